/*
 * Shows a dialog that lists payment options and reports the chosen Item through a callback. It
 * also builds the fixed option lists that the dialog is usually given. showMoney inflates the list
 * layout, binds the supplied items through MoneyTypeAdapter and shows the dialog. It then wires
 * the back button and the row clicks. A row click passes the item at that position to the listener
 * before dismissing. getTwoMoneyType and getThreeMoneyType return fresh lists whose ids are the
 * string positions 0, 1 and 2.
 */
package com.peltabex.remote.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MoneyTypeAdapter;
import com.peltabex.remote.bean.Item;

import java.util.ArrayList;

public class ShowMoneyType {
	/**
	 * Callback for the row the user picks; showMoney accepts null here, in which case a pick only
	 * closes the dialog.
	 */
	public interface onSeleceMoneyType {
		public void onSelect(Item item);
	}

	/**
	 * context must be an Activity, because the window height is read through a cast to Activity.
	 * data must keep the order the adapter shows, since clicks index it by row position.
	 */
	public static void showMoney(final Context context, final ArrayList<Item> data, final onSeleceMoneyType linstener) {
		final View view = LayoutInflater.from(context).inflate(R.layout.select_classes, null);
		ListView list = (ListView) view.findViewById(R.id.list);
		MoneyTypeAdapter adapter = new MoneyTypeAdapter(context, data, R.layout.bank_show_item);
		list.setAdapter(adapter);
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText("请选择支付方式");
		LinearLayout back = (LinearLayout) view.findViewById(R.id.back);

		final Dialog dialog = new Dialog(context, R.style.transparentDialog);
		dialog.setContentView(view, new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		window.setWindowAnimations(R.style.AnimBottom);
		WindowManager.LayoutParams wl = window.getAttributes();

		wl.x = 0;
		wl.y = ((Activity) context).getWindowManager().getDefaultDisplay().getHeight();

		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		// Dialog height is the stored screen height divided by 1.5 and truncated; a 1920-pixel
		// screen gives 1280.
		wl.height = (int) (MyApplication.SCREEN_HEIGHT / 1.5);

		// Pushes the edited width, height and position back to the dialog's window.
		dialog.onWindowAttributesChanged(wl);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		// position indexes data directly, so row 2 of getThreeMoneyType yields the item with id
		// "2".
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (linstener != null) {
					linstener.onSelect(data.get(position));
				}
				dialog.dismiss();
			}
		});

	}

	/**
	 * Each call builds new Item objects, so a caller may change the returned list without
	 * affecting later calls.
	 */
	public static ArrayList<Item> getTwoMoneyType() {
		ArrayList<Item> data = new ArrayList<>();
		Item item = new Item();
		item.setId("0");
		item.setName("支付宝");
		data.add(item);

		Item item2 = new Item();
		item2.setId("1");
		item2.setName("微信");
		data.add(item2);

		return data;
	}

	public static ArrayList<Item> getThreeMoneyType() {
		ArrayList<Item> data = new ArrayList<>();
		Item item = new Item();
		item.setId("0");
		item.setName("支付宝");
		data.add(item);

		Item item2 = new Item();
		item2.setId("1");
		item2.setName("微信");
		data.add(item2);

		Item item3 = new Item();
		item3.setId("2");
		item3.setName("余额");
		data.add(item3);

		return data;
	}

}
