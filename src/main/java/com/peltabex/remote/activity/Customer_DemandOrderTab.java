/*
 * Tab screen for customer demand orders: five radio buttons in group and five CustomerdemandOrder
 * fragments are handed to MyOrderFragmenAdapter, which shows them in tab_content. The starting tab
 * comes from the "index" extra, default 0. This activity is passed to the adapter as its
 * OnCheckListener, and check records the tab the adapter reports in the public field num, for
 * other code to read.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyOrderFragmenAdapter;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 客户需求列表框架
 * 
 */
public class Customer_DemandOrderTab extends FragmentActivity implements MyOrderFragmenAdapter.OnCheckListener {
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
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	private ArrayList<RadioButton> radioButtons;
	/** fragment 集合 */
	private ArrayList<Fragment> arrayList;
	/** fragment转换适配器 */
	private MyOrderFragmenAdapter adapter;
	/**
	 * 选中的条目 num
	 */
	public int num;
	private int index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demand_order_tab);
		TitleUtis.setTitle(this, "客户需求");
		ViewUtils.inject(this);
		initData();
	}

	/**
	 * The buttons radio1 to radio5 and the five fragments are built in the same order, so a tab
	 * and its page share a position.
	 */
	private void initData() {
		radioButtons = new ArrayList<RadioButton>();
		radioButtons.add(radio1);
		radioButtons.add(radio2);
		radioButtons.add(radio3);
		radioButtons.add(radio4);
		radioButtons.add(radio5);
		index = getIntent().getIntExtra("index", 0);
		// num starts equal to the start tab so it holds a value before the adapter first calls
		// check.
		num = index;
		arrayList = new ArrayList<Fragment>();
		// Five separate instances of the same fragment class; here nothing tells them apart but
		// their position in the list.
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		arrayList.add(new CustomerdemandOrder());
		adapter = new MyOrderFragmenAdapter(this, arrayList, group, R.id.tab_content, this, index, radioButtons);
	}

	@Override
	public void check(int index) {
		// The parameter shadows the field, so index stays the starting tab and only num follows
		// later selections.
		num = index;
	}

}
