package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.TabHomeAdapter;
import com.peltabex.remote.bean.AppBean;
import com.peltabex.remote.dao.MessageCountLinstenr;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.UpDataAppListener;
import com.peltabex.remote.impl.MessageCountImpl;
import com.peltabex.remote.impl.MessageListImpl;
import com.peltabex.remote.impl.UpDataAppImpl;
import com.peltabex.remote.utils.BadgeView;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ShowUtils;

import java.util.ArrayList;

/**
 * Hosts four fragment tabs. Their list order gives the indexes that onCheck (2) and
 * dispatchKeyEvent (0) rely on.
 */
public class TabHome extends FragmentActivity implements TabHomeAdapter.CheckChangeListener,
		MessageCountLinstenr, UpDataAppListener, BDLocationListener, StringListener {

	@ViewInject(R.id.tab_group)
	private RadioGroup tab_group;

	@ViewInject(R.id.tab_01)
	private RadioButton tab_01;

	@ViewInject(R.id.bt)
	private Button bt;

	private ArrayList<Fragment> fragments;
	private TabHomeAdapter adapter;
	private int index;

	private UpDataAppImpl appImpl;

	private MessageCountImpl countImpl;

	private BadgeView badgeView;

	private String localVersion;
 
	private MessageListImpl messageList;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_home);
		ViewUtils.inject(this);

		initView();
		getCity();
	}

	private void initView() {
		try {
			// If this lookup fails, localVersion stays null. Any server version then differs, so
			// the update dialog always opens.
			localVersion = getVersionName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		countImpl = new MessageCountImpl();
		// The unread count is requested only when a user id is stored.
		if (!TextUtils.isEmpty(Config.getUserID(this))) {
			countImpl.getData(this, this);
		}
		badgeView = new BadgeView(this, bt);
		fragments = new ArrayList<Fragment>();
		// Index 0: TabHomeActivity01. Index 1: TabHomeOrder. Index 2: ServerMessage. Index 3:
		// TabHomeInfo.
		fragments.add(new TabHomeActivity01());
		fragments.add(new TabHomeOrder());
		fragments.add(new ServerMessage());
		fragments.add(new TabHomeInfo());
		adapter = new TabHomeAdapter(this, fragments, tab_group,
				R.id.tab_content, this);

		Bundle bundle = getIntent().getBundleExtra("detail");

		// When launched with a "detail" bundle, this opens MessageDetail with its "id" and skips
		// the update check and the message list fetch, so messageList stays null.
		if (bundle != null) {
			String name = bundle.getString("id");
			Intent intent = new Intent(this, MessageDetail.class);

			intent.putExtra("id", name);
			startActivity(intent);
		} else {

			appImpl = new UpDataAppImpl();

			appImpl.getApp(this);
			messageList = new MessageListImpl();
			messageList.getData(this, "0", "0", this);
		}

	}

	@Override
	public void onCheck(RadioGroup radioGroup, int index) {
		this.index = index;
		// Opening tab 2 hides the unread badge.
		if (index == 2) {
			badgeView.hide();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean back = false;
		// Back pressed on any tab other than 0 switches to tab 0 and consumes the key. On tab 0
		// the key gets default handling.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& event.getAction() == KeyEvent.ACTION_DOWN && index != 0) {
			adapter.onFragmentActivity(tab_01, 0);
			back = true;
		} else {
			back = super.dispatchKeyEvent(event);
		}
		return back;
	}

	@Override
	public void countSuccess(int user_wei, int user_count, int wei, int count,
			String msg) {
		// The badge shows user_wei + wei, and user_count and count are ignored. Totals 1 to 98 are
		// shown as-is, 99 or more as "99+" (e.g. 40 + 70 = 110 gives "99+"), and 0 or less hides
		// the badge.
		if (user_wei + wei > 0) {
			if (user_wei + wei < 99) {
				badgeView.setText((user_wei + wei) + "");
			} else {
				badgeView.setText("99+");
			}
			badgeView.setBadgePosition(2);
			badgeView.setTextSize(8);
			badgeView.show();
		} else {
			badgeView.hide();
		}

	}

	@Override
	public void countFailed(String msg) {
		ShowUtils.showToash(this, msg);

	}

	@Override
	public void success(AppBean bean) {

		// Any difference triggers the dialog, not only a newer version: server "1.2" against local
		// "1.3" still prompts.
		if (!bean.getVersion().equals(localVersion)) {
			Intent intent = new Intent(this, AppUpDialog.class);
			intent.putExtra("text", bean.getDescription());
			intent.putExtra("url", bean.getUrl());
			intent.putExtra("banben", bean.getVersion());
			startActivityForResult(intent, 1);
		}

	}

	@Override
	public void failed(String msg) {
		ShowUtils.showToash(this, msg);

	}

	private String getVersionName() throws Exception {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		// getPackageName()是你当前类的包名
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		return packInfo.versionName;
	}

	private LocationClient mLocClient;
	private String location_name;

	private void getCity() {
		mLocClient = new LocationClient(this);

		mLocClient.registerLocationListener(this);
		// 位置客户端选项
		LocationClientOption option = new LocationClientOption();
		// 设置定位坐标类型
		option.setCoorType("bd09ll");
		// 设置是否需要地址信息，默认为无地址
		option.setIsNeedAddress(true);
		// 设置是否需要地址描述
		option.setIsNeedLocationDescribe(true);
		// 设置是否需要周边poi信息
		option.setIsNeedLocationPoiList(true);
		// 设置定位模式
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		// 设置是否打开GPS
		option.setOpenGps(true);
		// 设置扫描间隔(ms)
		option.setScanSpan(0);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	@Override
	public void onConnectHotSpotMessage(String wifidString, int errorString) {

	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		// A type other than a GPS, network, offline or cached fix clears the stored latitude and
		// longitude to empty strings and keeps the previously stored city. A fix stores the city
		// and both coordinates as decimal strings.
		int locType = bdLocation.getLocType();
		if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
				&& locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
			Config.setLat(this, "");
			Config.setLng(this, "");
		} else {
			location_name = bdLocation.getCity();
			Config.setLocationCity(this, bdLocation.getCity());
			Config.setLat(this, bdLocation.getLatitude() + "");
			Config.setLng(this, bdLocation.getLongitude() + "");
		}
	}

	@Override
	public void onSuccess(String msg) {

		// Only the first entry of the list fetched with ("0", "0") is checked. ConfimDialog opens
		// only when its getMes_sta() is 0.
		if (messageList.getArrayList() != null
				&& messageList.getArrayList().size() > 0) {
			if (messageList.getArrayList().get(0).getMes_sta() == 0) {
				Intent intent = new Intent();
				intent.setClass(this, ConfimDialog.class);
				intent.putExtra("name", messageList.getArrayList().get(0)
						.getMes_send());
				intent.putExtra("text", messageList.getArrayList().get(0)
						.getMes_con());
				intent.putExtra("id", messageList.getArrayList().get(0).getId());
				startActivity(intent);
			}

		}

	}

	@Override
	public void onFailed(String msg) {

	}

}
