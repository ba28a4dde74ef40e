/*
 * Shows one customer's details, all read as string extras from the starting Intent, above three
 * tab fragments. onCreate sets the layout and title bar, binds the ViewInject fields, and then
 * runs initData. initData fills the header text and image and passes the fragments, the RadioGroup
 * and the tab_content container id to TabShopCustomerFragmentAdapter.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.TabShopCustomerFragmentAdapter;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class TabShopCustomerFragment extends FragmentActivity {
	@ViewInject(R.id.group)
	private RadioGroup group;
	@ViewInject(R.id.tab_content)
	private FrameLayout tab_content;
	public int num;
	private ArrayList<Fragment> arrayList;
	private TabShopCustomerFragmentAdapter adapter;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.city)
	private TextView city;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.xiaofeicishu)
	private TextView xfcsnumber;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.img)
	private CircularImage img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_customer_list_item_detail);
		TitleUtis.initSystemBar(this, R.color.title_color);
		TitleUtis.initTitle(this, "客户详情");
		// Runs after setContentView so the annotated views exist, and before initData reads them.
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		initview();
		arrayList = new ArrayList<Fragment>();
		arrayList.add(new TabShopCustomerFragmentA());
		arrayList.add(new TabShopCustomerFragmentB());
		arrayList.add(new TabShopCustomerFragmentC());
		// The list order sets the order A, B, C in which the fragments reach the adapter.
		adapter = new TabShopCustomerFragmentAdapter(TabShopCustomerFragment.this,arrayList, group, R.id.tab_content);
	}

	private void initview() {
		name.setText(getIntent().getStringExtra("name"));
		city.setText(getIntent().getStringExtra("city"));
		tel.setText(getIntent().getStringExtra("tel"));
		// The count and money extras are joined into the text as given; a missing extra appears as
		// the word null.
		xfcsnumber.setText("本店累计消费 " + getIntent().getStringExtra("xiaofeicishu")+ "次");
		money.setText("共"+getIntent().getStringExtra("money")+"元");
		time.setText(getIntent().getStringExtra("time"));
		ImageLoadUtils.showImg(this, getIntent().getStringExtra("img"), img);
	}
	
}
