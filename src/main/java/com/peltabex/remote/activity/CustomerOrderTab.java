package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyOrderFragmenAdapter;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 客户预约: the customers' appointment orders in five tabs (one CustomerOrder list each), as
 * Customer_DemandOrderTab; the int extra "index" (0-4) picks the first tab.
 */
public class CustomerOrderTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.radio1)
	private RadioButton radio1;
	@ViewInject(R.id.radio2)
	private RadioButton radio2;
	@ViewInject(R.id.radio3)
	private RadioButton radio3;
	@ViewInject(R.id.radio4)
	private RadioButton radio4;
	@ViewInject(R.id.radio5)
	private RadioButton radio5;
	/** The selected tab; each list reads it when it attaches to pick its status filter. */
	public int num;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demand_order_tab);
		TitleUtis.setTitle(this, "客户预约");
		ViewUtils.inject(this);
		ArrayList<RadioButton> radioButtons = new ArrayList<RadioButton>();
		ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
		RadioButton[] radios = { radio1, radio2, radio3, radio4, radio5 };
		for (RadioButton radio : radios) {
			radioButtons.add(radio);
			arrayList.add(newList());
		}
		int index = getIntent().getIntExtra("index", 0);
		num = index;
		new MyOrderFragmenAdapter(this, arrayList, group, R.id.tab_content, this, index, radioButtons);
	}

	/** A list of one tab (CustomerEmployTab shows its own). */
	protected Fragment newList() {
		return new CustomerOrder();
	}

	@Override
	public void check(int index) {
		num = index;
	}
}
