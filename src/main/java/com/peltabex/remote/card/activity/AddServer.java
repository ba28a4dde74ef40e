/*
 * Lets a shop post a discounted service. It starts three loads (service categories, price units
 * and the shop's cards), and the user fills in name, description, price, dates, image and up to
 * four discount options. The setParam method then checks everything and submits it through
 * AddServerImpl. Loaded lists and picker choices reach fields such as serverBeans, unitBeans,
 * cardBeans, type, priceId and mtm_qbh through listener callbacks, and setParam reads them only
 * when the sure button is pressed. A successful submit sets result code 1 and finishes the
 * activity.
 */
package com.peltabex.remote.card.activity;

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
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.activity.XieYiActivity;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.card.bean.ShopServerBean;
import com.peltabex.remote.card.bean.UnitBean;
import com.peltabex.remote.card.net.AddServerImpl;
import com.peltabex.remote.card.net.AddServerListener;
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
import java.util.Set;

/**
 * 
 * @function	发布商家服务
 */
public class AddServer extends BaseActivity implements ShopServerListener,
		PopWindowUtils.onSelectType, ServerUnitListener, PopWindowUtils.SelectUnitListener,
		AddServerListener, CarmerUtils.PhotoListenter, MyCardListener {

	@ViewInject(R.id.category)
	private TextView category;
	@ViewInject(R.id.shoptype)
	private RadioGroup shopType;
	@ViewInject(R.id.shopcontent)
	private EditText shopContent;
	@ViewInject(R.id.shopsername)
	private EditText serverName;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.down)
	private LinearLayout down;
	@ViewInject(R.id.title)
	private LinearLayout title;
	@ViewInject(R.id.start_time)
	private TextView startTime;
	@ViewInject(R.id.end_time)
	private TextView endTime;
	@ViewInject(R.id.img_logo)
	private ImageView imgLogo;
	@ViewInject(R.id.youhui_01)
	private CheckBox youhui01;
	@ViewInject(R.id.youhui_02)
	private CheckBox youhui02;
	@ViewInject(R.id.youhui_03)
	private CheckBox youhui03;
	@ViewInject(R.id.youhui_04)
	private CheckBox youhui04;
	@ViewInject(R.id.text_01)
	private TextView text01;
	@ViewInject(R.id.zhekou)
	private EditText zhekou;
	@ViewInject(R.id.text_02)
	private TextView text02;
	@ViewInject(R.id.text_03)
	private TextView text03;
	@ViewInject(R.id.text_04)
	private TextView text04;
	@ViewInject(R.id.total_money)
	private EditText totalMoney;
	@ViewInject(R.id.del_money)
	private EditText delMoney;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.lowprice)
	private EditText lowprice;
	@ViewInject(R.id.card_id)
	private TextView cardText;
	@ViewInject(R.id.rgshopstate)
	private RadioGroup stateGroup;

	/**
	 * Category list from serverSuccess; stays null until it arrives, and the category popup is not
	 * opened while it is null.
	 */
	private ArrayList<ShopServerBean> serverBeans;
	private Context context = this;
	private ShopServerImpl serverImpl;
	private String msi_bh;
	private String mra_bh;
	/**
	 * Set to "0" or "1" by the shopType radio group; empty until the user picks, which makes
	 * setParam stop at its first check.
	 */
	private String mtp_cat = "";
	private String type = ""; // 商品类型
	/**
	 * Text form of the picked unit's list position, so picking the first unit gives "0", which
	 * still passes the non-empty check in setParam.
	 */
	private String priceId = ""; // 价格单位ID
	private ArrayList<UnitBean> unitBeans;
	private ServeUnitImpl selectunitImpl;
	/**
	 * Int handed back by the most recent date picker callback and passed into the end-time picker;
	 * starts at 3, while the start picker is always opened with 0.
	 */
	private int num = 3;
	private AddServerImpl addServerImpl;
	private CarmerUtils carmerUtils;
	private String path;
	/**
	 * String form of the chosen picture from PictureUtil.bitmapToString; empty until
	 * onActivityResult gets an image, and setParam will not submit while it is empty.
	 */
	private String imgString = "";
	/**
	 * Filled only by the card popup callback; setParam requires it when the first discount box is
	 * checked.
	 */
	private String mtm_qbh = ""; // 卡券编号
	private String mtm_dk = ""; // 抵扣金额

	private ArrayList<MyCardBean> cardBeans;
	private MyCardImpl cardImpl;
	/**
	 * Sent as is if the state radio group is never touched, so the default is "0".
	 */
	private String shopstate="0";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_server);
		initView();
		initData();
		setYouhui();
	}

	/**
	 * Keys 0 to 3 match the four discount boxes, and an entry exists only while its box is
	 * checked; setParam joins the values into the cats string.
	 */
	private HashMap<Integer, String> hashMap;

	private void setYouhui() {
		stateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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
		hashMap = new HashMap<Integer, String>();

		youhui01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
		youhui02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					hashMap.put(1, "1");
					text01.setTextColor(getResources().getColor(
							R.color.title_color));
					text02.setTextColor(getResources().getColor(
							R.color.title_color));
				} else {
					hashMap.remove(1);
					// Unchecking clears the discount input, because setParam sends zhekou whether
					// or not this box is checked.
					zhekou.setText("");
					text01.setTextColor(getResources().getColor(
							R.color.color77));
					text02.setTextColor(getResources().getColor(
							R.color.color77));
				}
			}
		});
		youhui03.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
					hashMap.remove(2);
					// Both amount inputs are cleared for the same reason: setParam always sends
					// totalMoney and delMoney.
					totalMoney.setText("");
					delMoney.setText("");
					text03.setTextColor(getResources().getColor(
							R.color.color77));
					text04.setTextColor(getResources().getColor(
							R.color.color77));
				}
			}
		});

		youhui04.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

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
		// The shop ID read here is later passed to every loader and to the submit.
		msi_bh = Config.getshopID(context);
		mra_bh = Config.getUserID(context);
		ViewUtils.inject(this);
		TitleUtis.setTitle(this, "发布商家优惠项目 ");
		// The same price-input rule is applied to all four numeric fields.
		EdittextUtil.setPricePoint(lowprice);
		EdittextUtil.setPricePoint(zhekou);
		EdittextUtil.setPricePoint(totalMoney);
		EdittextUtil.setPricePoint(delMoney);
	}

	public void initData() {
		carmerUtils = new CarmerUtils(this, this);
		addServerImpl = new AddServerImpl();

		// onLoading(show) comes before the loads; the category and card callbacks call onDone,
		// while the unit callbacks only store the list or show a toast.
		onLoading(show);
		selectunitImpl = new ServeUnitImpl();
		selectunitImpl.selectUnit(this, this);
		serverImpl = new ShopServerImpl();
		serverImpl.getServer(msi_bh, this);

		cardImpl = new MyCardImpl();
		cardImpl.getList(msi_bh, "", this);

		shopType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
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
	@OnClick({ R.id.xieyi,R.id.sure, R.id.title_right, R.id.category,
			R.id.text, R.id.card_id, R.id.start_time, R.id.end_time,
			R.id.img_logo })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xieyi:
			startActivity(new Intent(this,XieYiActivity.class));
			break;
		case R.id.sure:
			setParam();
			break;

		case R.id.title_right:
			PopWindowUtils.showServerHelp(context, title);
			break;
		case R.id.category:
			// Each popup opens only once its list has loaded; a tap before then does nothing.
			if (serverBeans != null)
				PopWindowUtils.showClassType(context, serverBeans, this);
			break;
		case R.id.text:
			if (unitBeans != null)
				PopWindowUtils.showPop(this, down, unitBeans, this);
			break;
		case R.id.card_id:
			if (cardBeans != null)
				PopWindowUtils.showMyCardList(context, cardBeans,
						new PopWindowUtils.onSelectCard() {

							@Override
							public void onCard(String imgUrl, String mcm_dk,
									String mcm_bh) {
								// The chosen card's number and deduction value are kept for
								// setParam, and the label shows the first string the callback
								// returns.
								mtm_qbh = mcm_bh;
								mtm_dk = mcm_dk;
								cardText.setText(imgUrl);
							}
						});
			break;
		case R.id.start_time:
			// The callback stores the returned int in num, so the end picker opens with the value
			// from this pick.
			TimeUtils.showTime(this, 0, new TimeUtils.TimeListener() {

				@Override
				public void getTime(String time, int num) {
					startTime.setText(time);
					AddServer.this.num = num;
				}
			});

			break;
		case R.id.end_time:
			TimeUtils.showTime(this, num, new TimeUtils.TimeListener() {

				@Override
				public void getTime(String time, int num) {
					String begin = ShowUtils.getText(startTime);
					// When getDate(begin, time) returns true, the end time is rejected with a
					// toast and neither endTime nor num changes.
					if (TimeUtils.getDate(begin, time)) {
						ShowUtils.showToash(context, "请选择开始时间以后的日期");
					} else {
						endTime.setText(time);
						AddServer.this.num = num;
					}
				}
			});

			break;
		case R.id.img_logo:
			carmerUtils.show();
			break;

		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 uses the file path saved earlier by getBitmap; code 2 uses the URI in the
		// returned intent.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				PictureUtil.galleryAddPic(this, path);
				imgLogo.setImageBitmap(PictureUtil.getSmallBitmap(path));
				imgString = PictureUtil.bitmapToString(path);

			} else {
				// Any result other than RESULT_OK deletes the file at path, so imgString keeps its
				// previous value.
				PictureUtil.deleteTempFile(path);
			}
		} else if (requestCode == 2 && null != data) {
			// The returned URI is turned into an absolute path before the scaled bitmap is built;
			// a null intent skips this branch.
			Bitmap photo = PictureUtil.getSmallBitmap(UriToUri
					.getImageAbsolutePath(this, data.getData()));
			imgString = PictureUtil.bitmapToString(photo);
			imgLogo.setImageBitmap(photo);
		}
	}

	public void setParam() {
		// Joins the checked box values with a trailing comma, so with the second and fourth boxes
		// checked the string holds "1," and "3," one after the other, in the map's iteration
		// order.
		String cats = "";
		Set<Map.Entry<Integer, String>> set = hashMap.entrySet();
		for (Map.Entry<Integer, String> entry : set) {
			String value = entry.getValue();
			cats = cats + value + ",";
		}

		// The checks run in order and only the first failure is shown; nothing is sent until every
		// base field is filled.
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
		} else if (ShowUtils.isEmpty(imgString)) {
			ShowUtils.showToash(context, "请添加服务图片");
		} else {

			// The discount checks run after the base checks, and each return leaves the dialog
			// unshown.
			if (youhui01.isChecked()) {
				if (ShowUtils.isEmpty(mtm_qbh)) {
					ShowUtils.showToash(context, "请选择优惠劵");
					return;
				} else {
					addServerImpl.setMtm_qbh(mtm_qbh);
					addServerImpl.setMtm_dk(mtm_dk);
				}
			} else {
				// The card fields are cleared when the box is unchecked because the same
				// addServerImpl instance is reused across submit attempts.
				addServerImpl.setMtm_qbh("");
				addServerImpl.setMtm_dk("");
			}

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

			// The dialog opened here is closed by addSuccess or addFailed.
			showDialog();
			addServerImpl.setMsi_bh(msi_bh);
			addServerImpl.setMra_bh(mra_bh);
			addServerImpl.setMtp_cat(mtp_cat);
			addServerImpl.setLowpay(ShowUtils.getText(lowprice)); // 设置最低价格
			addServerImpl.setMtp_met(priceId);
			addServerImpl.setType(type);
			addServerImpl.setName(ShowUtils.getText(serverName));
			addServerImpl.setContent(ShowUtils.getText(shopContent));
			addServerImpl.setImg(imgString);
			addServerImpl.setMtp_ktime(ShowUtils.getText(startTime)); // 开始时间
			addServerImpl.setMtp_etime(ShowUtils.getText(endTime));// 结束时间
			addServerImpl.setMtm_cats(cats);
			addServerImpl.setMtm_zk(ShowUtils.getText(zhekou));
			addServerImpl.setMtm_mj(ShowUtils.getText(totalMoney));
			addServerImpl.setMtm_jm(ShowUtils.getText(delMoney));
			addServerImpl.setShopstate(shopstate);
			addServerImpl.upData(AddServer.this);
		}
	}

	@Override
	public void error() {
		onError();
		// Retry reissues all three loads, because error does not say which one failed.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				serverImpl.getServer(msi_bh, AddServer.this);
				selectunitImpl.selectUnit(AddServer.this, AddServer.this);
				cardImpl.getList(msi_bh, "", AddServer.this);
			}
		});
	}

	@Override
	public void serverFailed(String msg) {
		ShowUtils.showToash(context, msg);
		onDone();
	}

	@Override
	public void serverSuccess(ArrayList<ShopServerBean> arrayList) {
		serverBeans = arrayList;
		onDone();
	}

	@Override
	public void onType(String type, String servertype) {
		category.setText(type);
		this.type = servertype;
	}

	@Override
	public void onSussecc(ArrayList<UnitBean> arrayList) {
		unitBeans = arrayList;
	}

	@Override
	public void onFail(String msg) {
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void getSelect(int position, String unit) {
		text.setText(unit);
		// The position is stored as text, so position 2 gives "2".
		priceId = position + "";
	}

	@Override
	public void addSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(context, msg);
		// Result code 1 tells the calling screen that a service was posted.
		setResult(1);
		finish();
	}

	@Override
	public void addFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void getBitmap(String path) {
		// Keeps the file path so that request code 1 in onActivityResult can read, show or delete
		// the image.
		this.path = path;
	}

	@Override
	public void listSuccess(ArrayList<MyCardBean> arrayList) {
		cardBeans = arrayList;
		onDone();
	}

	@Override
	public void listFailed(String msg) {
		ShowUtils.showToash(context, msg);
		onDone();
	}

}
