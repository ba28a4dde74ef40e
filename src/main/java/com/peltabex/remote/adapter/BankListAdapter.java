/*
 * Binds bank entries to rows that show a logo, the name, the last four characters of the number
 * and a delete button, and tints each row from the logo's colours. The logo is looked up in
 * BankListData by the part of the name before "-"; an entry with no path falls back to the yinlian
 * drawable. Delete taps report the row position to the listener given to the constructor.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.BankJsonBean;
import com.peltabex.remote.bean.bank;
import com.peltabex.remote.utils.BankListData;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class BankListAdapter extends CommonAdapter<bank> {
	private Context context;
	private onDeleListener itemdele;
	/**
	 * Scratch slot for the logo just decoded; each call to setMainColor receives its own
	 * reference.
	 */
	private Bitmap bitmap;

	public BankListAdapter(Context context, List<bank> data, int mItemLayoutId,
			onDeleListener itemdele) {
		super(context, data, mItemLayoutId);
		this.context = context;
		this.itemdele = itemdele;
	}

	@Override
	public void convert(final ViewHolder viewHolder, bank item, final int position) {
		final LinearLayout bg = viewHolder.getView(R.id.bg);
		ImageView img = viewHolder.getView(R.id.iv_img);
		TextView tv_name = viewHolder.getView(R.id.tv_name);
		TextView tv_no = viewHolder.getView(R.id.tv_bk_number);
		tv_name.setText(item.getName());
		TextView delect = viewHolder.getView(R.id.delect);
		BankJsonBean bankJsonBean = BankListData.getBank(context, item
				.getName().substring(0, item.getName().indexOf("-")));
		if (bankJsonBean.getPath() != null) {
			// Resolves the looked-up path as a drawable name within the com.peltabex.remote
			// package.
			int resID = context.getResources().getIdentifier(
					bankJsonBean.getPath(), "drawable",
					"com.peltabex.remote");
			img.setImageResource(resID);
			img.setImageAlpha(190);
			bitmap=BitmapFactory.decodeResource(
					context.getResources(), resID);
			setMainColor(bg, bitmap);
		} else {
			bitmap = BitmapFactory.decodeResource(
					context.getResources(), R.drawable.yinlian);
			img.setImageBitmap(bitmap);
			setMainColor(bg, bitmap);
		}
		String num=item.getNo();
		// Shows only the last four characters, e.g. 6222021234567890123 shows 0123.
		tv_no.setText(num.subSequence(num.length()-4, num.length()));
	    delect.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			if (itemdele!=null) {
				// Reports the position captured when this row was bound.
				itemdele.onDeleIem(position);
			}
		}
	});
	}

	private void setMainColor(final LinearLayout bg, final Bitmap bitmap) {
		// The tag records which bitmap this row is waiting on, for the check made when Palette
		// finishes.
		bg.setTag(R.id.bg, bitmap);
		// White is applied first, so a reused row does not keep the previous row's colour while
		// the palette is computed.
		bg.setBackgroundResource(R.color.white);
		Palette.generateAsync(bitmap, new Palette.PaletteAsyncListener() {
			@Override
			public void onGenerated(Palette palette) {
				// While Palette runs asynchronously the view may be rebound to another row. A
				// different tag means this result is stale, and it is dropped.
				if (bg.getTag(R.id.bg) != bitmap) {
					return;
				}
				Palette.Swatch vibrantSwatch = palette.getVibrantSwatch();
				// Without a vibrant swatch, the row stays white.
				if (vibrantSwatch != null) {
					bg.setBackgroundColor(vibrantSwatch.getRgb());
					bg.getBackground().setAlpha(190);
				}
			}
		});

	}
public interface onDeleListener {
		void onDeleIem(int position);
	}
}
