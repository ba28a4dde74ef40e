/*
 * Shows the user's withdrawal accounts in a titleless dialog built from the select_classes layout,
 * with one BankAdapter row per BankBean. A tap on a row closes the dialog and passes that row's
 * bean to the caller's onSelect, while the back view only closes it.
 */
package com.peltabex.remote.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.adapter.BankAdapter;
import com.peltabex.remote.bean.BankBean;

import java.util.ArrayList;

/**
 * The list of the user's withdrawal accounts; a tap reports the account and closes it.
 */
public class BankListSelect {

	public interface onSelectBank {
		void onSelect(BankBean bankBean);
	}

	public static void showBank(Activity activity, final ArrayList<BankBean> banks, final onSelectBank listener) {
		View view = LayoutInflater.from(activity).inflate(R.layout.select_classes, null);
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		((TextView) view.findViewById(R.id.title)).setText("请选择提现账户");
		view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ListView list = (ListView) view.findViewById(R.id.list);
		list.setAdapter(new BankAdapter(activity, banks, R.layout.bank_show_item));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The dialog is dismissed before the callback, so a listener that opens another
				// screen finds this one already gone. The position indexes banks, the same list
				// the adapter shows.
				dialog.dismiss();
				listener.onSelect(banks.get(position));
			}
		});
		dialog.show();
	}
}
