/*
 * Opens the coupon screens' pickers and help pop-ups and reports a pick through a listener
 * interface. Dialog lists go through showList, which dismisses the dialog before passing the
 * tapped row to the caller's handler; the fixed-name lists go through showNames, whose ids are row
 * positions. Unit choices and help texts use PopupWindows dropped below an anchor view, each on a
 * white background. Nothing is kept between calls: every method builds its views anew.
 */
package com.peltabex.remote.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.adapter.ClassTypeAdapter;
import com.peltabex.remote.card.adapter.ShowCardAdapter;
import com.peltabex.remote.card.adapter.UnitBeanAdapter;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.card.bean.ShopServerBean;
import com.peltabex.remote.card.bean.UnitBean;

import java.util.ArrayList;

/**
 * The pickers and help texts of the coupon screens: lists in a dialog (service category, my
 * coupons, coupon range, state of my claimed coupons), the price units below their field, and
 * the help below the title bar.
 */
public class PopWindowUtils {

	public interface onSelectType {
		void onType(String name, String typeId);
	}

	public interface SelectUnitListener {
		void getSelect(int position, String unitName);
	}

	public interface onSelectCard {
		/** The label "name  ¥value", the amount it deducts, and the coupon's id. */
		void onCard(String label, String deduct, String cardId);
	}

	public interface onSelectFanwei {
		void onFanwei(String name, String id);
	}

	/**
	 * Has the same shape as onSelectFanwei; showMyApply adapts one to the other so showNames can
	 * serve both.
	 */
	public interface onSelectMyApply {
		void onFanwei(String name, String id);
	}

	public static void showCardHelp(Context context, View anchor) {
		showHelp(context, anchor, R.string.card_help);
	}

	public static void showServerHelp(Context context, View anchor) {
		showHelp(context, anchor, R.string.server_help);
	}

	public static void showClassType(Context context, final ArrayList<ShopServerBean> types, final onSelectType listener) {
		// The row position indexes types directly, so the adapter must show the list in its own
		// order.
		showList(context, new ClassTypeAdapter(context, types, R.layout.pop_text_item), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				listener.onType(types.get(position).getName(), types.get(position).getId());
			}
		});
	}

	public static void showMyCardList(Context context, final ArrayList<MyCardBean> cards, final onSelectCard listener) {
		showList(context, new ShowCardAdapter(context, cards, R.layout.pop_card_item), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MyCardBean card = cards.get(position);
				// With sic_name "A" and sic_val "10", the label is "A  ¥10" (two spaces) and
				// deduct is "10"; the value is passed on as a string.
				listener.onCard(card.getSic_name() + "  ¥" + card.getSic_val(), card.getSic_val(), card.getSic_bh());
			}
		});
	}

	/** Coupon range, sent as sic_lma: "0" or "1". */
	public static void showFanwei(Context context, onSelectFanwei listener) {
		// The order of this array fixes the ids: swapping the names would swap the values sent.
		showNames(context, new String[] { "全国", "同城" }, listener);
	}

	/** State of my claimed coupons, sent as sis_uzt: "0" in use, "1" paused. */
	public static void showMyApply(Context context, final onSelectMyApply listener) {
		showNames(context, new String[] { "使用中", "已暂停" }, new onSelectFanwei() {
			@Override
			public void onFanwei(String name, String id) {
				listener.onFanwei(name, id);
			}
		});
	}

	/** Names whose ids are their rows: "0", "1", ... */
	private static void showNames(Context context, final String[] names, final onSelectFanwei listener) {
		showList(context, new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names),
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// The position becomes the id, so tapping the second name gives id "1".
						listener.onFanwei(names[position], String.valueOf(position));
					}
				});
	}

	/** The units drop down below the anchor; a pick reports its row and its text "元/unit". */
	public static void showPop(Activity activity, View anchor, final ArrayList<UnitBean> units,
			final SelectUnitListener listener) {
		ListView list = new ListView(activity);
		list.setAdapter(new UnitBeanAdapter(activity, units, R.layout.pop_text_item));
		// As wide as the anchor and focusable (last argument), so it takes key input such as back
		// while shown.
		final PopupWindow pop = new PopupWindow(list, anchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.white)));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pop.dismiss();
				// Closed first, then reported; a unit named "kg" gives the text "元/kg".
				listener.getSelect(position, "元/" + units.get(position).getName());
			}
		});
		pop.showAsDropDown(anchor);
	}

	/**
	 * text is a string resource id, not a string; the pop-up spans the full width below the
	 * anchor.
	 */
	private static void showHelp(Context context, View anchor, int text) {
		TextView view = new TextView(context);
		int pad = ShowUtils.dip2px(context, 16);
		view.setPadding(pad, pad, pad, pad);
		view.setText(text);
		PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		pop.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.white)));
		pop.showAsDropDown(anchor);
	}

	/** A list in a dialog that closes on a pick, before the pick is reported. */
	private static void showList(Context context, ListAdapter adapter, final AdapterView.OnItemClickListener onPick) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		ListView list = new ListView(context);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Dismissed first, then the pick goes on with the original parent, view, position
				// and id unchanged.
				dialog.dismiss();
				onPick.onItemClick(parent, view, position, id);
			}
		});
		dialog.setContentView(list);
		dialog.show();
	}
}
