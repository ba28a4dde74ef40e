/*
 * Shows the details of one order, picked by the "id" intent extra, and lets a logged-in user
 * accept it by entering text. initData starts the detail request, and detailSuccess fills the
 * views. It also collects the image URLs for the full-screen viewer and hands the address and
 * coordinates to MapViewLayout, which can call back onGps to open BaiduMapGpsLayout. Accepting
 * goes through OnClick, then danImpl.upData, then jieSuccess or jieFailed. On success a dialog is
 * shown and the screen closes itself two seconds later. error() arms a retry button that repeats
 * the detail request.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.MakeMoneyDetailAdapter;
import com.peltabex.remote.bean.MakeMoneyDetailBean;
import com.peltabex.remote.dao.MakeMoneyDetailListener;
import com.peltabex.remote.dao.MakeMoneyJieDanListener;
import com.peltabex.remote.impl.MakeMoneyDetailImpl;
import com.peltabex.remote.impl.MakeMoneyJieDanImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ExpandTextView;
import com.peltabex.remote.utils.GridViewHeight;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class MakeMoneyDetail extends BaseActivity implements
		MakeMoneyDetailListener, MakeMoneyJieDanListener, MapViewLayout.OnGpsClickListener {

	@ViewInject(R.id.map_img)
	private ImageView map_img;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.canyu)
	private TextView canyu;
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.shiming)
	private TextView shiming;
	@ViewInject(R.id.titles)
	private TextView titles;
	@ViewInject(R.id.vis)
	private TextView vis;
	@ViewInject(R.id.acct)
	private TextView acct;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.phone)
	private TextView phone;
	@ViewInject(R.id.zt)
	private TextView zt;
	@ViewInject(R.id.imgs)
	private GridViewHeight imgs;
	@ViewInject(R.id.expandable_text)
	private ExpandTextView expandable_text;

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.order_receiving)
	private Button order_receiving;

	/**
	 * Taken from the intent and sent with both the detail request and the accept request.
	 */
	private String id;
	private MakeMoneyDetailImpl detailImpl;
	private MakeMoneyJieDanImpl danImpl;
	private JieDanSuccessDialog dialog;
	/**
	 * lng, lat and dizhi stay null until detailSuccess stores them, and onGps forwards whatever
	 * they hold.
	 */
	private String lng;
	private String lat;
	private String dizhi;

	/**
	 * Filled in the same order as the list given to the grid adapter, so a grid position is also
	 * an index here.
	 */
	private ArrayList<String> arrayList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.make_money_detail);
		TitleUtis.setTitle(this, "接单详情");
		ViewUtils.inject(this);
		// Must be read before initData, because initData sends it with the detail request.
		id = getIntent().getStringExtra("id");
		initData();
	}

	@Override
	protected void onDestroy() {
		// The map view's own destroy is forwarded before the activity finishes tearing down.
		mapView.onDestroy();
		super.onDestroy();
	}

	private void initData() {
		// The loading state on the show layout lasts until detailSuccess or detailFailed calls
		// onDone.
		onLoading(show);
		arrayList = new ArrayList<String>();
		detailImpl = new MakeMoneyDetailImpl();
		detailImpl.getData(id, this);
		danImpl = new MakeMoneyJieDanImpl();
		// Built once here and reused each time jieSuccess runs.
		dialog = new JieDanSuccessDialog(this);
	}

	@OnClick(R.id.order_receiving)
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.order_receiving:
			// A user who is not logged in is sent to Login and no request is made.
			if (Config.isLogin(this)) {
				// Empty content only triggers a toast; the accept request needs this text.
				if (ShowUtils.noEmpty(content)) {
					// The progress dialog is closed by closeDialog in either jieSuccess or
					// jieFailed.
					showDialog();
					danImpl.upData(id, this, ShowUtils.getText(content), this);

				} else {
					ShowUtils.showToash(this, "请填写以上完整内容");
				}

			} else {
				startActivity(new Intent(this, Login.class));
			}
			break;
		}

	}

	@Override
	public void detailSuccess(MakeMoneyDetailBean bean) {
		ImageLoadUtils.showImg(this, bean.getImage(), img);
		canyu.setText(bean.getCanyu());
		titles.setText(bean.getTitle());
		// A value of 0 gets the "not verified" label; any other value gets the "verified" label.
		if (bean.getShiming() == 0) {
			shiming.setText("未实名认证");
		} else {
			shiming.setText("实名认证");
		}
		vis.setText(bean.getVis());
		acct.setText(bean.getMra_acct());
		time.setText(bean.getTime());
		address.setText(bean.getDizhi());
		phone.setText(bean.getPhone());
		expandable_text.setText(bean.getDescribe());

		// Only codes 0 to 3 have a label; any other code leaves zt's text unchanged.
		switch (bean.getTwm_zt()) {
		case 0:
			zt.setText("待办");
			break;
		case 1:
			zt.setText("正在办理");
			break;
		case 2:
			zt.setText("完成");
			break;
		case 3:
			zt.setText("撤销");
			break;

		}

		for (int i = 0; i < bean.getList().size(); i++) {
			arrayList.add(bean.getList().get(i).getImgurl());
		}

		MakeMoneyDetailAdapter adapter = new MakeMoneyDetailAdapter(this,
				bean.getList(), R.layout.img_item);
		imgs.setAdapter(adapter);
		// Loading ends here, before the map setup, so the page shows even while the map preview is
		// still pending.
		onDone();
		imgs.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Because arrayList and the adapter come from the same bean list, position 2 opens
				// the third URL.
				ImageLoadUtils.bigImage(MakeMoneyDetail.this, arrayList,
						position);
			}
		});
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		// If lat or lng is empty, map_show is hidden. Otherwise a snapshot and a GPS button
		// appear, and that button calls onGps on this activity.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img,
				map_show, this);

	}

	@Override
	public void detailFailed(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void jieSuccess(String msg) {
		closeDialog();
		dialog.show();
		// Message 1 arrives after 2000 ms and calls finish, so the success dialog stays visible
		// for two seconds.
		handler.sendEmptyMessageDelayed(1, 2000);
	}

	@Override
	public void jieFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Only what == 1 closes the screen; any other message is ignored.
			switch (msg.what) {
			case 1:
				finish();
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void error() {
		onError();
		// The retry button restores the loading state and re-sends the same id, so the result
		// comes back through detailSuccess or detailFailed again.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getData(id, MakeMoneyDetail.this);
			}
		});
	}

	@Override
	public void onGps() {
		Intent intent = new Intent(MakeMoneyDetail.this,
				BaiduMapGpsLayout.class);
		// The keys "lat", "lng" and "dizhi" carry the values stored by detailSuccess.
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}
}
