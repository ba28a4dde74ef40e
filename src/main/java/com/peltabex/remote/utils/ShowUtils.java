/*
 * Static helpers that share no state. The TextView checks trim first, so a field of blanks counts
 * as empty. The picker puts two equal lists in a dialog; the left adapter holds the chosen
 * category's index, and a right-hand click reads that index back to find the picked bean.
 */
package com.peltabex.remote.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peltabex.remote.R;
import com.peltabex.remote.adapter.SelectBigType;
import com.peltabex.remote.adapter.SelectType;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.bean.SecondServerBean;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Small view helpers: toasts, reading and checking input fields, units, money text, and the
 * two-column picker of a service category.
 */
public class ShowUtils {

	public interface onSelectClassListener {
		void onSelect(String name, String id);
	}

	public static void showToash(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The field's text without surrounding blanks. */
	public static String getText(TextView view) {
		return view.getText().toString().trim();
	}

	public static boolean noEmpty(TextView view) {
		return !isEmpty(view);
	}

	public static boolean isEmpty(TextView view) {
		return getText(view).length() == 0;
	}

	/**
	 * Unlike the TextView forms, this one also takes null as empty.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.trim().length() == 0;
	}

	/** Colours the first n characters of the view's text red. */
	public static void setTextRed(TextView view, int n) {
		SpannableString text = new SpannableString(view.getText());
		// The end is clamped, so an n past the text's length colours the whole text.
		text.setSpan(new ForegroundColorSpan(Color.RED), 0, Math.min(n, text.length()),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		view.setText(text);
	}

	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before the cast rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 +
		// 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** An amount with two decimals, e.g. 19.5 gives "19.50". */
	public static String getMoney(double money) {
		// Locale.US keeps a dot as the decimal separator whatever the device language, e.g. 0.5
		// gives "0.50".
		return String.format(Locale.US, "%.2f", money);
	}

	/**
	 * Categories on the left, the chosen category's sub-categories on the right; picking a
	 * sub-category closes the dialog and reports its name and id.
	 */
	public static void show(Activity activity, final ArrayList<FirstServerBean> data,
			final onSelectClassListener listener) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(activity);
		ListView one = new ListView(activity);
		ListView two = new ListView(activity);
		// Width 0 with weight 1 on both lists splits the row evenly, each list 360 dp tall.
		layout.addView(one, new LinearLayout.LayoutParams(0, dip2px(activity, 360), 1));
		layout.addView(two, new LinearLayout.LayoutParams(0, dip2px(activity, 360), 1));
		final SelectBigType bigType = new SelectBigType(activity, data, R.layout.city_list_item);
		// The right list starts on the first category's sub-categories, or on an empty list when
		// there are no categories.
		final SelectType type = new SelectType(activity,
				data.isEmpty() ? new ArrayList<SecondServerBean>() : data.get(0).getList(),
				R.layout.city_list_item);
		one.setAdapter(bigType);
		two.setAdapter(type);
		one.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				bigType.setIndex(position);
				// Clears the right-hand highlight before its data is swapped for the newly chosen
				// category's list.
				type.setIndex(-1);
				type.onDataChange(data.get(position).getList());
			}
		});
		two.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The category comes from the left adapter's stored index, so that index must
				// match the list the right side shows.
				SecondServerBean bean = data.get(bigType.getIndex()).getList().get(position);
				// The dialog is dismissed before the listener runs.
				dialog.dismiss();
				listener.onSelect(bean.getName(), bean.getId());
			}
		});
		dialog.setContentView(layout);
		dialog.show();
	}
}
