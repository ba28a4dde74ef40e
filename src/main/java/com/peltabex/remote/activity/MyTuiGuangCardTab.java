/*
 * Opens a screen titled "我的推广" that holds two promotion-card fragments, type "0" and type "1".
 * Both fragments, the radio group and the tab_content container are passed to
 * MyTuiGuangCardFragmentAdapter, which ties them together.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyTuiGuangCardFragmentAdapter;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class MyTuiGuangCardTab extends FragmentActivity {

	private ArrayList<Fragment> arrayList;
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	public int num;
	private MyTuiGuangCardFragmentAdapter adapter;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.my_tuiguang_card_tab);
		TitleUtis.setTitle(this, "我的推广");
		// Injection has to run after setContentView, because group and tab_content are looked up
		// in the layout that call inflates.
		ViewUtils.inject(this);
		initData();
	}

	private void initData()
	{
		arrayList = new ArrayList<Fragment>();
		arrayList.add(new MyTuiGuangCardNoUser());
		arrayList.add(new MyTuiGuangUser());
		adapter = new MyTuiGuangCardFragmentAdapter(this, arrayList, group,
				R.id.tab_content);	
	}

}
