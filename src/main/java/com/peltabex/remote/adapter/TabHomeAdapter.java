package com.peltabex.remote.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * TabHome's tabs: the same fragment switching as MyOrderFragmenAdapter, starting on tab 0, which
 * reports each switch with the group to the CheckChangeListener.
 */
public class TabHomeAdapter extends MyOrderFragmenAdapter {

	public interface CheckChangeListener {
		void onCheck(RadioGroup radioGroup, int index);
	}

	public TabHomeAdapter(FragmentActivity activity, ArrayList<Fragment> fragments, final RadioGroup group,
			int containerId, final CheckChangeListener listener) {
		super(activity, fragments, group, containerId, index -> listener.onCheck(group, index), 0, null);
	}

	/** Switches to the tab of the given button by checking it. */
	public void onFragmentActivity(RadioButton button, int index) {
		button.setChecked(true);
	}
}
