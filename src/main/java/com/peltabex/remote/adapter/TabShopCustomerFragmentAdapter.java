/*
 * Adds nothing to MyOrderFragmenAdapter: it passes no listener, starts on tab 0, and lets the
 * parent collect the RadioButtons from the group in child order.
 */
package com.peltabex.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import java.util.List;

/**
 * 与 MyOrderFragmenAdapter 相同的 Fragment 切换，不带选中回调，从第一个标签开始。
 */
public class TabShopCustomerFragmentAdapter extends MyOrderFragmenAdapter {

	public TabShopCustomerFragmentAdapter(FragmentActivity activity, List<Fragment> fragments, RadioGroup group, int containerId) {
		super(activity, fragments, group, containerId, null, 0, null);
	}
}
