/*
 * Hosts the "my services" screen as two fragments, the in-progress list and then the ended list.
 * It hands them, with the RadioGroup and the tab_content container, to MyCardTabAdapter.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MyCardTabAdapter;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 我的服务
 * 
 */
public class MyServerTab extends FragmentActivity {
	@ViewInject(R.id.group)
	private RadioGroup group;

	private ArrayList<Fragment> fragments;
	private MyCardTabAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_server_tab);

		TitleUtis.setTitle(this, "我的服务");

		ViewUtils.inject(this);

		initView();
	}

	private void initView() {
		fragments = new ArrayList<Fragment>();
		// The order here sets which fragment each tab position refers to in MyCardTabAdapter.
		fragments.add(new MyServerList());
		fragments.add(new MyServerNoList());

		adapter = new MyCardTabAdapter(this, fragments, group,
				R.id.tab_content);
	}
}
