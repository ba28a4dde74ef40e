/*
 * Builds the help list from two string-array resources, pairing each entry of help_name with the
 * help_answer entry at the same index, and shows them through HelpAdapter.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.HelpAdapter;
import com.peltabex.remote.bean.HelpBean;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class HelpCenter extends BaseActivity {

	@ViewInject(R.id.list)
	private ListView list;
	private HelpAdapter adapter;
	private ArrayList<HelpBean> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_center);
		TitleUtis.setTitle(this, "帮助中心");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// getList must run first because it creates the arrayList the adapter is given.
		getList();
		adapter = new HelpAdapter(this, arrayList, R.layout.help_item);
		list.setAdapter(adapter);
	}

	private void getList() {
		arrayList = new ArrayList<HelpBean>();
		String[] name = getResources().getStringArray(R.array.help_name);
		String[] answer = getResources().getStringArray(R.array.help_answer);
		// The loop length comes from help_name, so help_answer needs at least as many entries, or
		// indexing throws ArrayIndexOutOfBoundsException.
		int length = name.length;
		for (int i = 0; i < length; i++) {
			HelpBean bean = new HelpBean();
			bean.setName(name[i]);
			bean.setAnswer(answer[i]);
			arrayList.add(bean);
		}
	}
}
