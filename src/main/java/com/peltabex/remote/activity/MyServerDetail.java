/*
 * Shows the detail of one of the user's services, loaded by ServerDetailImpl with the id from the
 * Intent. The activity is its own ServerDetailListener, so the outcome arrives through
 * shopDetailSuccess, shopDetailFailed or error. The title's right button opens ChangeServer for a
 * result, and a result code of 1 triggers a reload. Tapping the image opens the full-screen viewer
 * on the imgs list, which each successful load refills.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.ServerDetailBean;
import com.peltabex.remote.dao.ServerDetailListener;
import com.peltabex.remote.impl.ServerDetailImpl;
import com.peltabex.remote.utils.ExpandTextView;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * 我的服务详情
 * 
 */
public class MyServerDetail extends BaseActivity implements
		ServerDetailListener {
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.number)
	private TextView number;
	@ViewInject(R.id.tel)
	private TextView tel;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;
	@ViewInject(R.id.content_01)
	private TextView content_01;
	@ViewInject(R.id.show)
	private LinearLayout show;

	private String id;
	private ServerDetailImpl detailImpl;
	/**
	 * This list holds the URLs passed to the full-screen viewer. It stays empty until the first
	 * successful load, so a tap on the image before then passes an empty list.
	 */
	private ArrayList<String> imgs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_server_detail);
		TitleUtis.setTitle(this, "服务详情", "编辑");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		imgs = new ArrayList<String>();
		id = getIntent().getStringExtra("id");
		detailImpl = new ServerDetailImpl();
		onLoading(show);
		detailImpl.getData(this, id, this);
	}

	@OnClick({ R.id.title_right, R.id.img })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_right:
			Intent intent = new Intent(this, ChangeServer.class);
			intent.putExtra("id", id);
			// Request code 1 must match the check in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		case R.id.img:
			ImageLoadUtils.bigImage(this, imgs, 0);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The editor has to return result code 1 for a reload. Unlike the error retry, this reload
		// is not preceded by onLoading.
		if (requestCode == 1 && resultCode == 1) {
			detailImpl.getData(this, id, this);
		}
	}

	@Override
	public void shopDetailSuccess(ServerDetailBean bean) {
		ImageLoadUtils.showImg(this, bean.getImg(), img);
		titles.setText(bean.getTitle());
		name.setText(bean.getShop_title());
		time.setText(bean.getTime());
		number.setText(bean.getTotal());
		tel.setText(bean.getTel());
		// The price is placed between fixed words, so a pri of 50 shows 服务费50元起.
		money.setText("服务费" + bean.getPri() + "元起");
		address.setText(bean.getDizhi());
		expandable_text.setText(bean.getMsi_rem());
		content_01.setText(bean.getShoprem());
		// The list is replaced on every successful load, including reloads after editing.
		imgs.clear();
		// Only the single main image is kept, so the viewer always opens at index 0 of a list with
		// one element.
		imgs.add(bean.getImg());
		onDone();
	}

	@Override
	public void shopDetailFailed(String msg) {
		// The failure message is only toasted; no retry listener is set on this path.
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A retry shows the loading state again and repeats the same id request, with this
				// activity as listener.
				onLoading(show);
				detailImpl.getData(MyServerDetail.this, id, MyServerDetail.this);
			}
		});
	}

}
