/*
 * The constructor checks the starting button and shows its fragment before it registers itself as
 * the group's listener. After that, onCheckedChanged maps a checked id back to a button position,
 * and show() hides the current fragment and adds or shows the new one in one transaction. The
 * field current is the only state carried between calls.
 */
package com.peltabex.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment 切换适配器：RadioGroup 中第 i 个 RadioButton 对应第 i 个 Fragment，放进 containerId 所指的容器。
 * Fragment 第一次显示时才 add，之后只 show/hide。OnCheckListener.check(i) 在第 i 个 Fragment 显示（及 attach）之前调用。
 */
public class MyOrderFragmenAdapter implements RadioGroup.OnCheckedChangeListener {

	public interface OnCheckListener {
		void check(int index);
	}

	private FragmentActivity activity;
	private List<Fragment> fragments;
	private int containerId;
	private OnCheckListener listener;
	private List<RadioButton> radioButtons;
	/**
	 * Stays -1 until the first show(), so that call hides nothing; afterwards it holds the index
	 * of the fragment on screen.
	 */
	private int current = -1;

	/**
	 * radioButtons 为 null 时按顺序取 group 里的 RadioButton。
	 */
	public MyOrderFragmenAdapter(FragmentActivity activity, List<Fragment> fragments, RadioGroup group,
			int containerId, OnCheckListener listener, int index, List<RadioButton> radioButtons) {
		this.activity = activity;
		this.fragments = fragments;
		this.containerId = containerId;
		this.listener = listener;
		// Only direct children that are RadioButtons count here, so any other view inside the
		// group does not shift the positions.
		if (radioButtons == null) {
			radioButtons = new ArrayList<RadioButton>();
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				if (child instanceof RadioButton) {
					radioButtons.add((RadioButton) child);
				}
			}
		}
		this.radioButtons = radioButtons;
		// The button is checked before the listener is set, so this does not trigger
		// onCheckedChanged; index must lie within the button list or get throws.
		radioButtons.get(index).setChecked(true);
		show(index);
		group.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id with no matching button, such as the -1 from clearing the group, falls
		// through and is ignored.
		for (int i = 0; i < radioButtons.size(); i++) {
			if (radioButtons.get(i).getId() == checkedId) {
				show(i);
				return;
			}
		}
	}

	private void show(int index) {
		// Rechecking the tab already shown does nothing, and a button beyond the end of the
		// fragment list is ignored without calling the listener.
		if (index == current || index >= fragments.size()) {
			return;
		}
		if (listener != null) {
			listener.check(index);
		}
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			ft.hide(fragments.get(current));
		}
		Fragment fragment = fragments.get(index);
		if (fragment.isAdded()) {
			ft.show(fragment);
		} else {
			ft.add(containerId, fragment);
		}
		ft.commit();
		// Set only after the commit, so a call that returned early leaves the previous tab
		// current.
		current = index;
	}
}
