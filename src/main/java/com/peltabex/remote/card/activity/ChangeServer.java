/*
 * Edits an existing merchant offer item. On creation it starts four requests, for the item's saved
 * details, the unit list, the category list and the card list, and then fills the form from the
 * details. Popups, time dialogs and the photo helper write plain String fields (type, priceId,
 * mtm_qbh, mtm_dk, imgString) and the hashMap of ticked offer options, while two radio groups set
 * mtp_cat and shopstate. The confirm button runs setParam, which validates in a fixed order,
 * copies every value into changeImpl and uploads. On addSuccess the screen returns result 1 and
 * finishes.
 */
package com.peltabex.remote.card.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.card.bean.ServerDetailBean;
import com.peltabex.remote.card.bean.ShopServerBean;
import com.peltabex.remote.card.bean.UnitBean;
import com.peltabex.remote.card.net.AddServerListener;
import com.peltabex.remote.card.net.ChangeServerImpl;
import com.peltabex.remote.card.net.GetServerDetailImpl;
import com.peltabex.remote.card.net.GetServerDetailListener;
import com.peltabex.remote.card.net.MyCardImpl;
import com.peltabex.remote.card.net.MyCardListener;
import com.peltabex.remote.card.net.ServeUnitImpl;
import com.peltabex.remote.card.net.ServerUnitListener;
import com.peltabex.remote.card.net.ShopServerImpl;
import com.peltabex.remote.card.net.ShopServerListener;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.PopWindowUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TimeUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UriToUri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @Description 修改服务项目
 */
public class ChangeServer extends BaseActivity implements
		ShopServerListener, PopWindowUtils.onSelectType,
		ServerUnitListener, PopWindowUtils.SelectUnitListener,
		AddServerListener, CarmerUtils.PhotoListenter, GetServerDetailListener,
		MyCardListener {

	/**
	 * Alias of this activity, passed to toasts, popups and the Config lookups.
	 */
	private Context context = this;
	// 商家ID
	private String msi_bh;
	@ViewInject(R.id.category)
	private TextView category;
	@ViewInject(R.id.shopsername)
	private EditText serverName;

	@ViewInject(R.id.shopcontent)
	private EditText shopContent;

	@ViewInject(R.id.lowprice)
	private EditText lowprice;

	@ViewInject(R.id.text)
	private TextView text;

	@ViewInject(R.id.start_time)
	private TextView startTime;

	@ViewInject(R.id.end_time)
	private TextView endTime;

	@ViewInject(R.id.img_logo)
	private ImageView imgLogo;

	private CarmerUtils carmerUtils;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.down)
	private LinearLayout down;
	@ViewInject(R.id.title)
	private LinearLayout title;

	@ViewInject(R.id.shoptype)
	private RadioGroup shopType;

	/**
	 * User ID read from Config in initView and sent with the upload.
	 */
	private String mra_bh;
	/**
	 * Holds "0" or "1", set by the st1/st2 radio buttons or by detailSuccess; while it stays
	 * empty, setParam stops with the category toast.
	 */
	private String mtp_cat = "";
	// 单位选择
	private ArrayList<UnitBean> unitBeans;
	// 服务类别选择
	private ArrayList<ShopServerBean> serverBeans;

	private ServeUnitImpl selectunitImpl;
	private ShopServerImpl serverImpl;
	private GetServerDetailImpl detailImpl;
	private MyCardImpl cardImpl;

	// 我的卡列表
	private ArrayList<MyCardBean> cardBeans;
	// 修改普通商家服务或商品
	private ChangeServerImpl changeImpl;

	@ViewInject(R.id.text_01)
	private TextView text01;
	@ViewInject(R.id.text_02)
	private TextView text02;
	@ViewInject(R.id.text_03)
	private TextView text03;
	@ViewInject(R.id.text_04)
	private TextView text04;

	@ViewInject(R.id.zhekou)
	private EditText zhekou;
	@ViewInject(R.id.total_money)
	private EditText totalMoney;
	@ViewInject(R.id.del_money)
	private EditText delMoney;
	@ViewInject(R.id.card_id)
	private TextView cardText;

	@ViewInject(R.id.youhui_01)
	private CheckBox youhui01;
	@ViewInject(R.id.youhui_02)
	private CheckBox youhui02;
	@ViewInject(R.id.youhui_03)
	private CheckBox youhui03;
	@ViewInject(R.id.youhui_04)
	private CheckBox youhui04;

	@ViewInject(R.id.btn1)
	private RadioButton btn1;
	@ViewInject(R.id.btn2)
	private RadioButton btn2;
	@ViewInject(R.id.st1)
	private RadioButton st1;
	@ViewInject(R.id.st2)
	private RadioButton st2;

	@ViewInject(R.id.rgshopstate)
	private RadioGroup stateGroup;

	/**
	 * Keys 0 to 3 mirror the four offer checkboxes and each value is the same digit as text, so
	 * setParam can join the ticked options.
	 */
	private HashMap<Integer, String> hashMap;

	/**
	 * Category id taken from the category popup (onType) or from the detail's mtp_id; empty blocks
	 * setParam.
	 */
	private String type = "";
	/**
	 * Unit id as text, set by getSelect (for example 5 becomes "5") or by the detail's danwei
	 * value.
	 */
	private String priceId = "";
	/**
	 * Photo file path handed over by getBitmap and used when request code 1 returns.
	 */
	private String path;
	/**
	 * Starts at 3 and is passed to each time picker as its second argument, then replaced by the
	 * numTime value each accepted pick returns.
	 */
	private int num = 3;
	/**
	 * Encoded picture sent as the image; it stays empty unless a new photo is taken or picked.
	 */
	private String imgString = "";

	/**
	 * Card id for the coupon option, seeded from the detail and replaced when a card is chosen in
	 * the popup.
	 */
	private String mtm_qbh = "";
	// 抵扣
	private String mtm_dk = "";

	private String mtp_bh;
	/**
	 * "0" or "1", following btn1/btn2, and overwritten with the detail's mtp_zt.
	 */
	private String shopstate = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initView must inject the views before initData attaches listeners and starts the
		// requests. setYouhui then creates hashMap, which the checkbox listeners and detailSuccess
		// write into.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_server);
		initView();
		initData();
		setYouhui();
	}

	private void setYouhui() {
		stateGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// btn1 maps to "0" and btn2 to "1"; any other id leaves shopstate
						// unchanged.
						switch (checkedId) {
						case R.id.btn1:
							shopstate = "0";
							break;
						case R.id.btn2:
							shopstate = "1";
							break;
						default:
							break;
						}
					}
				});
		// hashMap is created only here, so the checkbox listeners below and detailSuccess both
		// depend on this method having run.
		hashMap = new HashMap<Integer, String>();
		youhui01
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							hashMap.put(0, "0");
						} else {
							hashMap.remove(0);
						}
					}
				});

		youhui02
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							hashMap.put(1, "1");
							// Ticking the discount option brightens its two labels. Unticking it
							// removes key 1 and clears zhekou, so an unticked discount is uploaded
							// as empty text.
							text01.setTextColor(getResources().getColor(
									R.color.title_color));
							text02.setTextColor(getResources().getColor(
									R.color.title_color));
						} else {
							hashMap.remove(1);
							zhekou.setText("");
							text01.setTextColor(getResources().getColor(
									R.color.color77));
							text02.setTextColor(getResources().getColor(
									R.color.color77));
						}

					}
				});
		youhui03
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							hashMap.put(2, "2");
							text03.setTextColor(getResources().getColor(
									R.color.title_color));
							text04.setTextColor(getResources().getColor(
									R.color.title_color));
						} else {
							// Unticking the spend-threshold option clears both amount fields as
							// well as removing key 2.
							hashMap.remove(2);
							totalMoney.setText("");
							delMoney.setText("");
							text03.setTextColor(getResources().getColor(
									R.color.color77));
							text04.setTextColor(getResources().getColor(
									R.color.color77));
						}

					}
				});

		youhui04
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							hashMap.put(3, "3");
						} else {
							hashMap.remove(3);
						}

					}
				});
	}

	public void initView() {
		// Item id from the launching Intent extra "id"; detailImpl.getDetail loads this item and
		// the upload sends it back as mtp_bh.
		mtp_bh = getIntent().getStringExtra("id");
		msi_bh = Config.getshopID(context);
		mra_bh = Config.getUserID(context);
		// Fills every @ViewInject field; the price-input setup below uses those fields, so it must
		// come after this call.
		ViewUtils.inject(this);
		TitleUtis.setTitle(this, "修改商家优惠项目 ");
		EdittextUtil.setPricePoint(lowprice);
		EdittextUtil.setPricePoint(zhekou);
		EdittextUtil.setPricePoint(totalMoney);
		EdittextUtil.setPricePoint(delMoney);

	}

	public void initData() {
		carmerUtils = new CarmerUtils(this, this);
		changeImpl = new ChangeServerImpl();
		// 加载数据
		onLoading(show);
		// The four requests start together without waiting on each other. onDone is called by the
		// detail, category and card callbacks, on success and on failure alike, but not by the
		// unit callbacks.
		detailImpl = new GetServerDetailImpl();
		detailImpl.getDetail(mtp_bh, this);
		selectunitImpl = new ServeUnitImpl();
		selectunitImpl.selectUnit(this, this);
		serverImpl = new ShopServerImpl();
		serverImpl.getServer(msi_bh, this);
		cardImpl = new MyCardImpl();
		cardImpl.getList(msi_bh, "", this);

		shopType
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// st1 maps to "0" and st2 to "1"; detailSuccess ticks the matching button,
						// which calls back here with the same value.
						switch (checkedId) {
						case R.id.st1:
							mtp_cat = "0";
							break;
						case R.id.st2:
							mtp_cat = "1";
							break;
						default:
							break;
						}
					}
				});

	}

	@OnClick({ R.id.sure, R.id.title_right, R.id.category, R.id.text,
			R.id.card_id, R.id.start_time, R.id.end_time, R.id.img_logo })
	public void onClick(View v) {

		// Only the ids listed in @OnClick reach this switch.
		switch (v.getId()) {
		case R.id.sure:
			// 确定上传数据
			setParam();
			break;

		case R.id.title_right:
			// 商家特牌说明
			PopWindowUtils.showServerHelp(context, title);
			break;

		// Each popup opens only after its list has arrived; before that, or after a failed load,
		// tapping does nothing.
		case R.id.category:
			// 选择服务类别or商品类别
			if (serverBeans != null)
				PopWindowUtils.showClassType(context, serverBeans, this);
			break;

		case R.id.text:
			// 选择单位
			if (unitBeans != null)
				PopWindowUtils.showPop(this, down, unitBeans, this);
			break;

		case R.id.card_id:
			// 我的卡列表
			if (cardBeans != null) {
				// The chosen card fills mtm_qbh and mtm_dk, which setParam sends only while the
				// coupon option is ticked.
				PopWindowUtils.showMyCardList(context, cardBeans,
						new PopWindowUtils.onSelectCard() {

							@Override
							public void onCard(String name, String money,
									String cardId) {
								// 获取卡号和金额
								mtm_qbh = cardId;
								// 抵扣金额
								mtm_dk = money;
								cardText.setText(name);

							}
						});
			}
			break;

		case R.id.start_time:
			// 选择开始时间
			TimeUtils.showTime(this, 0, new TimeUtils.TimeListener() {

				@Override
				public void getTime(String time, int numTime) {
					startTime.setText(time);
					// The returned numTime is kept so that the end-time picker receives it.
					num = numTime;
				}
			});
			break;

		case R.id.end_time:
			// 选择结束时间
			TimeUtils.showTime(this, num, new TimeUtils.TimeListener() {

				@Override
				public void getTime(String time, int numTime) {
					// When TimeUtils.getDate rejects the pair, the toast asks for a date after the
					// start, and endTime and num stay as they were.
					if (TimeUtils.getDate(ShowUtils.getText((startTime)),
							time))
						ShowUtils.showToash(context, "请选择开始时间以后的日期");
					else {
						endTime.setText(time);
						num = numTime;
					}
				}
			});
			break;

		case R.id.img_logo:
			// 选择相片
			carmerUtils.show();

		default:

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Code 1 is the camera path stored through getBitmap: on RESULT_OK the photo is shown and
		// encoded, otherwise its temp file is deleted.
		if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				PictureUtil.galleryAddPic(this, path);
				imgLogo.setImageBitmap(PictureUtil.getSmallBitmap(path));
				imgString = PictureUtil.bitmapToString(path);
			} else {
				PictureUtil.deleteTempFile(path);
			}
		} else if (requestCode == 2) {
			// Code 2 is a gallery pick and checks only that data is non-null, not resultCode.
			if (data != null) {
				String filePath = UriToUri.getImageAbsolutePath(this,
						data.getData());
				Bitmap bitmap = PictureUtil.getSmallBitmap(filePath);
				imgString = PictureUtil.bitmapToString(bitmap);
				imgLogo.setImageBitmap(bitmap);
			}
		}
	}

	/**
	 * 传入参数
	 * 
	 * @Description 设置参数
	 */
	public void setParam() {
		// Joins the map values, each with a trailing comma, in the map's iteration order; for
		// example, options 1 and 3 ticked give the values "0" and "2", joined as "0,2,".
		String cats = "";
		for (Map.Entry<Integer, String> map : hashMap.entrySet()) {
			cats += map.getValue() + ",";
		}

		// Checks run top to bottom and only the first failing field shows its toast, so nothing is
		// uploaded until all of them pass.
		if (TextUtils.isEmpty(mtp_cat)) {
			ShowUtils.showToash(context, "请选择产品类别");

		} else if (TextUtils.isEmpty(type)) {
			ShowUtils.showToash(context, "请选择产品类型");

		} else if (ShowUtils.isEmpty(serverName)) {
			ShowUtils.showToash(context, "请输入产品名称");
		} else if (ShowUtils.isEmpty(shopContent)) {
			ShowUtils.showToash(context, "请输入基本情况");
		} else if (ShowUtils.isEmpty(lowprice)) {
			ShowUtils.showToash(context, "请输入产品价格");

		} else if (TextUtils.isEmpty(priceId)) {
			ShowUtils.showToash(context, "请选择产品单位");

		} else if (ShowUtils.isEmpty(startTime)) {
			ShowUtils.showToash(context, "请选择开始时间");
		} else if (ShowUtils.isEmpty(endTime)) {
			ShowUtils.showToash(context, "请选择结束时间");

		} else {
			// With the coupon ticked, a card id is required and is sent with its amount; otherwise
			// both values are sent empty.
			if (youhui01.isChecked()) {
				if (ShowUtils.isEmpty(mtm_qbh)) {
					ShowUtils.showToash(context, "请选择优惠劵");
					return;
				} else {
					changeImpl.setMtm_qbh(mtm_qbh);
					changeImpl.setMtm_dk(mtm_dk);
				}

			} else {
				changeImpl.setMtm_qbh("");
				changeImpl.setMtm_dk("");
			}
			// The discount and threshold fields need text only while their boxes are ticked; their
			// current text is sent either way.
			if (youhui02.isChecked()) {
				if (ShowUtils.isEmpty(zhekou)) {
					ShowUtils.showToash(context, "请输入折扣");
					return;
				}
			}
			if (youhui03.isChecked()) {
				if (ShowUtils.isEmpty(totalMoney)
						|| ShowUtils.isEmpty(delMoney)) {
					ShowUtils.showToash(context, "请输入完整的满减金额信息");
					return;
				}
			}
			// This dialog is closed by addSuccess or addFailed, whichever the upload reports.
			showDialog();
			changeImpl.setMtp_bh(mtp_bh);
			changeImpl.setMsi_bh(msi_bh);
			changeImpl.setMra_bh(mra_bh);
			changeImpl.setMtp_cat(mtp_cat);
			changeImpl.setLowpay(ShowUtils.getText(lowprice));
			changeImpl.setMtp_met(priceId);
			changeImpl.setType(type);
			changeImpl.setName(ShowUtils.getText(serverName));
			changeImpl.setContent(ShowUtils.getText(shopContent));
			changeImpl.setImg(imgString);
			changeImpl.setMtp_ktime(ShowUtils.getText(startTime));
			changeImpl.setMtp_etime(ShowUtils.getText(endTime));
			// Ticked offer options as built above, such as "0,2,".
			changeImpl.setMtm_cats(cats);
			changeImpl.setMtm_zk(ShowUtils.getText(zhekou));
			changeImpl.setMtm_mj(ShowUtils.getText(totalMoney));
			changeImpl.setMtm_jm(ShowUtils.getText(delMoney));
			changeImpl.setShopstate(shopstate);
			changeImpl.upData(this);
		}

	}

	/**
	 * 加载失败
	 */
	@Override
	public void error() {

		onError();
		// The error button reruns all four requests, the same calls initData makes, after showing
		// the loading view again.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				serverImpl.getServer(msi_bh, ChangeServer.this);
				selectunitImpl.selectUnit(ChangeServer.this, ChangeServer.this);
				detailImpl.getDetail(mtp_bh, ChangeServer.this);
				cardImpl.getList(msi_bh, "", ChangeServer.this);
			}
		});

	}

	/**
	 * 商家服务获取失败
	 */
	@Override
	public void serverFailed(String msg) {
		ShowUtils.showToash(context, msg);
		onDone();

	}

	/**
	 * 服务类别获取成功
	 */
	@Override
	public void serverSuccess(ArrayList<ShopServerBean> serverList) {
		// Kept for the category popup, which stays closed while this is null.
		serverBeans = serverList;
		onDone();

	}

	/**
	 * 选择服务项目类别
	 */
	@Override
	public void onType(String name, String type) {
		category.setText(name);
		this.type = type;
	}

	/**
	 * 单位列表获取成功
	 */
	@Override
	public void onSussecc(ArrayList<UnitBean> unitList) {

		// Stored for the unit popup; this callback does not call onDone.
		unitBeans = unitList;
	}

	/**
	 * 单位列表获取失败
	 */
	@Override
	public void onFail(String msg) {
		ShowUtils.showToash(this, msg);
	}

	/**
	 * 选择单位类型
	 */
	@Override
	public void getSelect(int type, String typename) {
		text.setText(typename);
		// From here on the unit label shows only typename, without the "元/" prefix that
		// detailSuccess adds.
		priceId = type + "";
	}

	/**
	 * 提交成功
	 */
	@Override
	public void addSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(context, msg);
		// Hands result code 1 to the launching screen before closing.
		setResult(1);
		finish();

	}

	/**
	 * 提交失败
	 */
	@Override
	public void addFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(context, msg);

	}

	@Override
	public void getBitmap(String path) {
		// Stored so that onActivityResult can show, encode or delete this file for request code 1.
		this.path = path;

	}

	@Override
	public void detailSuccess(ServerDetailBean bean) {
		// Calls equals directly on the value returned by getMtp_cat; only "0" and "1" tick a radio
		// button.
		mtp_cat = bean.getMtp_cat();
		if (mtp_cat.equals("0")) {
			st1.setChecked(true);
		} else if (mtp_cat.equals("1")) {
			st2.setChecked(true);
		}
		category.setText(bean.getSci_name());
		type = bean.getMtp_id();
		serverName.setText(bean.getTitle());
		shopContent.setText(bean.getContent());
		lowprice.setText(bean.getPrice());
		text.setText("元/" + bean.getDanweiname());
		priceId = bean.getDanwei();

		// Each option is ticked only when its cat field holds its own digit. setChecked also runs
		// the listener, which stores the same key again and restores the label colours.
		if (TextUtils.equals(bean.getMtm_cat0(), "0")) {
			hashMap.put(0, "0");
			youhui01.setChecked(true);
			cardText.setText(bean.getMtm_name0() + "  ¥" + bean.getMtm_dk0());
		}

		if (TextUtils.equals(bean.getMtm_cat1(), "1")) {
			hashMap.put(1, "1");
			youhui02.setChecked(true);
			zhekou.setText(bean.getMtm_zk());
		}
		if (TextUtils.equals(bean.getMtm_cat2(), "2")) {
			hashMap.put(2, "2");
			youhui03.setChecked(true);
			totalMoney.setText(bean.getMtm_mj());
			delMoney.setText(bean.getMtm_jm());
		}
		if (TextUtils.equals(bean.getMtm_cat3(), "3")) {
			hashMap.put(3, "3");
			youhui04.setChecked(true);
		}

		startTime.setText(bean.getKtime());
		endTime.setText(bean.getEtime());

		PictureUtil.showImg(context, bean.getImg(), imgLogo);

		if (TextUtils.equals(bean.getMtp_zt(), "0")) {
			btn1.setChecked(true);
		} else {
			btn2.setChecked(true);
		}
		// Takes the raw mtp_zt value, after the radio buttons have been set from it.
		shopstate = bean.getMtp_zt();

		// Seeds the coupon card and amount, so an unchanged coupon passes setParam's check without
		// the card popup.
		mtm_qbh = bean.getMtm_qbh0();
		mtm_dk = bean.getMtm_dk0();

		onDone();

	}

	@Override
	public void detailFailed(String msg) {
		ShowUtils.showToash(context, msg);
		onDone();
	}

	/**
	 * 获取我的卡列表成功
	 */
	@Override
	public void listSuccess(ArrayList<MyCardBean> cardList) {
		// Kept for the card popup; until it arrives, tapping the card field does nothing.
		cardBeans = cardList;
		onDone();

	}

	/**
	 * 获取我的卡列表失败
	 */
	@Override
	public void listFailed(String msg) {
		ShowUtils.showToash(context, msg);
		onDone();
	}
}
