/*
 * Loads the current shop's details and the full list of service categories, lets the user edit the
 * shop's name, description, keywords, logo, location, certification and self-pickup flags, and
 * submits the edits. onCreate starts two requests. SelectShopImpl.getDetail answers through
 * shopSuccess, which fills the form. The category request feeds setAdapter. hashMap (category id
 * to name) is the shared selection state: shopSuccess seeds it, the check boxes built by
 * changeSecond add and remove entries, and setParam joins its keys into the range parameter.
 * upShopImpl gathers upload parameters as the user acts, and the dredge button checks them and
 * uploads.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ShopSetFirstAdapter;
import com.peltabex.remote.bean.SelectShopBean;
import com.peltabex.remote.bean.ServerTypeBean;
import com.peltabex.remote.bean.ServerTypeOne;
import com.peltabex.remote.bean.ServerTypeTwo;
import com.peltabex.remote.dao.MyShopListener;
import com.peltabex.remote.dao.SelectShopListener;
import com.peltabex.remote.impl.SelectShopImpl;
import com.peltabex.remote.impl.UpDateShopImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.CityData;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.GridViewHeight;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;
import com.peltabex.remote.utils.UriToUri;
import com.peltabex.remote.utils.XCFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 商铺设置
 * 
 */
public class ShopSetting extends BaseActivity implements SelectShopListener,
		CarmerUtils.PhotoListenter, MyShopListener {

	/**
	 * Holds one check box per second-level category of the first-level category picked last; its
	 * spacing is set in onCreate.
	 */
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	/**
	 * Selected categories, keyed by category id with the name as value. Map keys are unique, so an
	 * id that is checked again is stored only once.
	 */
	private HashMap<String, String> hashMap;
	@ViewInject(R.id.grid_first)
	private GridViewHeight grid_first;
	private ShopSetFirstAdapter firstAdapter;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.img_logo)
	private ImageView img_logo;
	@ViewInject(R.id.aut_button1)
	private RadioButton aut_button1;
	@ViewInject(R.id.aut_button2)
	private RadioButton aut_button2;
	@ViewInject(R.id.aut_group)
	private RadioGroup aut_group;
	@ViewInject(R.id.grd)
	private TextView grd;
	@ViewInject(R.id.zt_button1)
	private RadioButton zt_button1;
	@ViewInject(R.id.zt_button2)
	private RadioButton zt_button2;
	@ViewInject(R.id.zt_group)
	private RadioGroup zt_group;
	@ViewInject(R.id.city)
	private TextView city;// 服务地址
	@ViewInject(R.id.name)
	private EditText name;// 服务名称
	@ViewInject(R.id.content)
	private EditText content;// 服务介绍
	@ViewInject(R.id.keyword)
	private EditText keyword;// 关键字
	@ViewInject(R.id.vip_shop)
	private TextView vip_shop;
	/**
	 * Fetches the shop's current details; the results come back through shopSuccess, shopFailed or
	 * error.
	 */
	private SelectShopImpl shopImpl;
	/**
	 * Collects every upload parameter as the form changes and performs the update, reporting
	 * through myshopSuccess or myshopFailed.
	 */
	private UpDateShopImpl upShopImpl;
	private CarmerUtils carmerUtils;
	/**
	 * Shop returned by shopSuccess; it is null until then, so the upgrade button does nothing
	 * before the details load.
	 */
	private SelectShopBean Bean;
	/**
	 * Photo file path reported by CarmerUtils through getBitmap, read when the camera result
	 * (request code 1) arrives.
	 */
	private String path;
	private Bitmap bitmap;
	/**
	 * Comma-joined category ids, rebuilt from hashMap by setParam on every submit.
	 */
	private String ranges = "";// 服务类型
	/**
	 * lng, lat and dizhi start from the loaded shop and are replaced by the map picker's result.
	 */
	private String lng = "";// 经
	private String lat = "";// 纬
	private String dizhi = "";// 地址名称

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_settings);
		TitleUtis.setTitle(this, "商铺管理");
		// Injection must run before any @ViewInject field is used, so the layout spacing and
		// initData come after it.
		ViewUtils.inject(this);
		layout.setHorizontalSpacing(10);
		layout.setVerticalSpacing(10);
		// initData creates shopImpl before getServerType runs, which the retry listener in
		// NoNetReflash relies on.
		initData();
		getServerType();
	}

	/**
	 * 获取服务类别
	 */
	private void getServerType() {
		// This local map only carries the request action and is separate from the selection field
		// of the same name.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "news_news_all_service");
		NetCall.getInstance(this).get(
				hashMap,
				new UIReFlashHandle<ServerTypeBean>(
						new MyDataListener<ServerTypeBean>() {

							@Override
							public void onErrorNet(String msg) {
								// A network error shows the retry view instead of the form.
								NoNetReflash();
							}

							@Override
							public void onFailed(String msg) {
								// On failure only the loading state is cleared, so the category
								// grid stays empty.
								onDone();
							}

							@Override
							public void onSuccess(ServerTypeBean t) {
								setAdapter(t.getList());
							}
						}, ServerTypeBean.class));
	}

	/**
	 * 网络不好的时候-点击重新加载
	 */
	protected void NoNetReflash() {
		// Retry reloads both the categories and the shop details, because either request may be
		// the one that failed.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getServerType();
				shopImpl.getDetail(ShopSetting.this, ShopSetting.this);
			}
		});
	}

	/**
	 * 将服务类别添加到适配器
	 * 
	 * @param list
	 */
	protected void setAdapter(final ArrayList<ServerTypeOne> list) {
		// Builds the first-level grid; tapping an item highlights it through setIndex and rebuilds
		// the flow layout with that item's second-level list.
		firstAdapter = new ShopSetFirstAdapter(this, list,
				R.layout.shop_class_first_item);
		grid_first.setAdapter(firstAdapter);
		grid_first.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				firstAdapter.setIndex(position);
				// Old boxes are removed first, otherwise the boxes of every group tapped so far
				// would pile up; selections survive the switch because they live in hashMap.
				layout.removeAllViews();
				changeSecond(list.get(position).getList());
			}
		});
		onDone();
	}

	private void initData() {
		/* 设置带下划线的字体 */
		vip_shop.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		vip_shop.getPaint().setAntiAlias(true);// 抗锯齿
		// The loading state covers show until onDone is called by a success or failure callback.
		onLoading(show);
		hashMap = new HashMap<String, String>();
		shopImpl = new SelectShopImpl();
		shopImpl.getDetail(this, this);
		upShopImpl = new UpDateShopImpl();
		carmerUtils = new CarmerUtils(this, this);
		// Keeps msi_aut in step with the radio buttons: button1 gives "0" and button2 gives "1".
		// shopSuccess checks these buttons in code, which also fires this listener.
		aut_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.aut_button1: {// 是否认证（0：未认证；1：认证商铺）
					upShopImpl.setMsi_aut("0");
					break;
				}
				case R.id.aut_button2: {
					upShopImpl.setMsi_aut("1");
					break;
				}
				}
			}
		});
		// Same mapping for the self-pickup flag msi_zt: zt_button1 gives "0" and zt_button2 gives
		// "1".
		zt_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.zt_button1: {
					upShopImpl.setMsi_zt("0");
					break;
				}
				case R.id.zt_button2: {
					upShopImpl.setMsi_zt("1");
					break;
				}
				}
			}
		});
	}

	@OnClick({ R.id.service_agreement, R.id.dredge, R.id.city, R.id.img_logo,
			R.id.vip_shop })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip_shop: {// 升级商铺
			if (Bean == null) {
				break;
			}
			Intent intent = new Intent(this, ShopLevel.class);
			intent.putExtra("shop_id", Bean.getId());
			startActivity(intent);
			break;
		}
		// The chosen or captured image comes back through getBitmap and onActivityResult.
		case R.id.img_logo: {// 选择头像
			carmerUtils.show();
			break;
		}
		case R.id.service_agreement: {// 服务协议
			startActivity(new Intent(this, XieYiActivity.class));
			break;
		}
		case R.id.city: {// 获取位置
			Intent intent = new Intent(this, BaiduMapGetAddress.class);
			// Request code 100 matches the map branch of onActivityResult, which accepts only
			// result code 1.
			startActivityForResult(intent, 100);
			break;
		}
		case R.id.dredge: {// 开　通
			// setParam copies the form into upShopImpl first. Then all seven values below must be
			// non-empty; the description and icon are not checked. For example, an empty keyword
			// field gives the toast and no upload.
			setParam();
			if (!TextUtils.isEmpty(upShopImpl.getKeyword())
					&& !TextUtils.isEmpty(upShopImpl.getMsi_aut())
					&& !TextUtils.isEmpty(upShopImpl.getName())
					&& !TextUtils.isEmpty(upShopImpl.getRange())
					&& !TextUtils.isEmpty(upShopImpl.getLng())
					&& !TextUtils.isEmpty(upShopImpl.getLat())
					&& !TextUtils.isEmpty(upShopImpl.getDizhi())) {
				// The dialog is closed again in myshopSuccess or myshopFailed.
				showDialog();
				upShopImpl.upData(this, this);
			} else {
				ShowUtils.showToash(ShopSetting.this, "请填写以上完整内容");
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * 设置上传参数
	 */
	private void setParam() {
		// Reset on every call so that unchecked categories do not stay in the range.
		ranges = "";
		for (String key : hashMap.keySet()) {
			// Example: keys 3 and 7 give "3,7," here, and the trim below turns it into "3,7".
			// HashMap does not guarantee key order.
			ranges += key + ",";
		}
		if (!TextUtils.isEmpty(ranges)) {
			ranges = ranges.substring(0, ranges.length() - 1);
		}
		upShopImpl.setRange(ranges);
		// With no category selected, only the empty range is stored and the other fields keep
		// their earlier values, so the dredge check then fails on the range.
		if (TextUtils.isEmpty(ranges)) {
			ShowUtils.showToash(this, "请选择服务类别");
		} else {
			upShopImpl.setRange(ranges);
			upShopImpl.setName(ShowUtils.getText(name));
			upShopImpl.setMsi_rem(ShowUtils.getText(content));
			upShopImpl.setKeyword(ShowUtils.getText(keyword));
			// 获取位置信息
			upShopImpl.setLng(lng);
			// When no longitude is known, lat and dizhi are left unchanged and a toast asks for
			// the address again.
			if (TextUtils.isEmpty(upShopImpl.getLng())) {
				ShowUtils.showToash(this, "请重新选择地址");
			} else {
				upShopImpl.setLat(lat);
				upShopImpl.setDizhi(dizhi);// 获取到的地址
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {// 图片选择
		// Camera result: on OK the photo at path is added to the gallery, shown, and encoded as
		// the icon; otherwise the temporary file is deleted.
		if (requestCode == 1) {// 拍照
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(ShopSetting.this, path);
				img_logo.setImageBitmap(PictureUtil.getSmallBitmap(path));
				upShopImpl.setIcon(PictureUtil.bitmapToString(path));
			} else {
				PictureUtil.deleteTempFile(path);
			}
		} else if (requestCode == 2) {
			// Gallery result: data is null when the user backs out, and then the logo stays
			// unchanged.
			if (null != data) {
				bitmap = PictureUtil.getSmallBitmap(UriToUri
						.getImageAbsolutePath(this, data.getData()));
				img_logo.setImageBitmap(bitmap);
				upShopImpl.setIcon(PictureUtil.bitmapToString(bitmap));
			}
		} else if (requestCode == 100) {
			// The map picker's extras fill the location fields, and CityData resolves the region
			// id from the chengshi and city extras.
			if (resultCode == 1) {
				lng = data.getStringExtra("lng");
				lat = data.getStringExtra("lat");
				dizhi = data.getStringExtra("dizhi");
				city.setText(data.getStringExtra("dizhi"));
				upShopImpl.setQu_id(CityData.getCity(
						data.getStringExtra("chengshi"),
						data.getStringExtra("city"), this));
			}
		}
	}

	/**
	 * 流式布局
	 * 
	 */
	private void changeSecond(final ArrayList<ServerTypeTwo> arrayList) {
		for (int i = 0; i < arrayList.size(); i++) {
			// index is copied into a final local so that each listener removes or adds its own
			// entry.
			final int index = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.shop_class_second_item, null);
			final CheckBox text = (CheckBox) view.findViewById(R.id.text);
			text.setText(arrayList.get(i).getName());
			// Boxes whose id is already selected start checked. This runs before the listener is
			// attached, so restoring the state does not write to hashMap.
			for (String key : hashMap.keySet()) {
				if (key.equals(arrayList.get(i).getId())) {
					text.setChecked(true);
				}
			}
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean check) {
					if (check) {
						hashMap.put(arrayList.get(index).getId(), arrayList
								.get(index).getName());
					} else {
						hashMap.remove(arrayList.get(index).getId());
					}
				}
			});
			layout.addView(view);
		}
	}

	@Override
	public void shopSuccess(SelectShopBean bean, String msg) {
		Bean = bean;
		// Seeding hashMap with the shop's existing categories makes them start checked and be
		// submitted even when the user leaves them unchanged.
		for (int i = 0; i < bean.getList().size(); i++) {
			hashMap.put(bean.getList().get(i).getId(), bean.getList().get(i)
					.getName());
		}
		// "个人" maps to the uncertified value "0"; any other value maps to "1".
		if (bean.getMsi_aut().equals("个人")) {
			aut_button1.setChecked(true);
			upShopImpl.setMsi_aut("0");
		} else {
			aut_button2.setChecked(true);
			upShopImpl.setMsi_aut("1");
		}
		grd.setText(bean.getMsi_grd());// 等级
		if (bean.getMsi_zt().equals("0")) {// 是否自提　0：否；１：是
			zt_button1.setChecked(true);
			upShopImpl.setMsi_zt("0");
		} else {
			zt_button2.setChecked(true);
			upShopImpl.setMsi_zt("1");
		}
		ImageLoadUtils.showImg(this, bean.getImg(), img_logo);
		name.setText(bean.getTitle());
		content.setText(bean.getMsi_rem());
		city.setText(bean.getDizhi());
		// Keeping the loaded location lets a submit without a new map pick pass the lng, lat and
		// dizhi checks.
		dizhi = bean.getDizhi();
		lng = bean.getLng();
		lat = bean.getLat();
		keyword.setText(bean.getMsi_kwords());
		// 设置上传参数
		upShopImpl.setIcon("");
		upShopImpl.setKeyword(bean.getMsi_kwords());
		upShopImpl.setName(bean.getTitle());
		upShopImpl.setMsi_rem(bean.getMsi_rem());
		upShopImpl.setQu_id(bean.getQu_id());
		onDone();
	}

	@Override
	public void shopFailed(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		NoNetReflash();
	}

	@Override
	public void getBitmap(String str) {
		// Stores the file path the camera will write to, which onActivityResult reads under
		// request code 1.
		path = str;
	}

	@Override
	public void myshopSuccess(String msg) {
		ShowUtils.showToash(this, msg);
		// Stores the submitted name locally, returns result 1 to the caller, and closes this
		// screen.
		Config.setShopName(this, ShowUtils.getText(name));
		setResult(1);
		closeDialog();
		finish();
	}

	@Override
	public void myshopFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
