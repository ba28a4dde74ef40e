/*
 * Lets a shop buy top-placement promotion, either for the shop in chosen categories or for service
 * products picked in another screen. Taps and check changes fill sarea, day, pay_type, type and
 * the category map, and each change reprices through getMoney into money_text and moeny. On
 * confirm, noEmpty validates and pay_type picks a route: "0" asks TempPayImpl for a sign, then
 * getSuccess runs PayMoney and success submits; "1" hands an order map to WXPayUtils; "2"
 * (password) and "3" (coupon) submit directly. Submission success, or the WeiXinPayReceiver
 * callback onUpData, finishes the activity.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.job_class_pdtbean;
import com.peltabex.remote.dao.StickProductListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.dao.job_class_pdtListener;
import com.peltabex.remote.dao.tuiguang_payListener;
import com.peltabex.remote.impl.StickProductImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.impl.job_class_pdtImpl;
import com.peltabex.remote.impl.tuiguang_payImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.XCFlowLayout;
import com.peltabex.remote.wxapi.WXPayUtils;
import com.peltabex.remote.wxapi.WeiXinPayReceiver;

import java.util.ArrayList;
import java.util.HashMap;

public class TuiGuangTop extends BaseActivity implements TextWatcher,
		tuiguang_payListener, StickProductListener, job_class_pdtListener,
		PayMoney.successLinter, TempPayListener, WeiXinPayReceiver.WeiXinPayReceiverListener {

	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.fanwei_text_1)
	private TextView fanwei_text_1;
	@ViewInject(R.id.fanwei_text_2)
	private TextView fanwei_text_2;
	@ViewInject(R.id.size)
	private TextView sizeText;
	@ViewInject(R.id.tuiguangquan)
	private TextView tuiguangquan;

	@ViewInject(R.id.day_show)
	private LinearLayout day_show;
	@ViewInject(R.id.day_text_1)
	private TextView day_text_1;
	@ViewInject(R.id.day_text_2)
	private TextView day_text_2;
	@ViewInject(R.id.day_text_3)
	private TextView day_text_3;
	@ViewInject(R.id.day_text_4)
	private EditText day_text_4;
	@ViewInject(R.id.money_text)
	private TextView money_text;

	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	@ViewInject(R.id.pay_1)
	private RadioButton pay_1;
	@ViewInject(R.id.pay_2)
	private RadioButton pay_2;
	@ViewInject(R.id.pay_3)
	private RadioButton pay_3;

	@ViewInject(R.id.type_group)
	private RadioGroup type_group;
	@ViewInject(R.id.type_button_1)
	private RadioButton type_button_1;
	@ViewInject(R.id.type_button_2)
	private RadioButton type_button_2;

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	@ViewInject(R.id.shop_show)
	private LinearLayout shop_show;
	@ViewInject(R.id.chanpin_show)
	private LinearLayout chanpin_show;
	@ViewInject(R.id.show_pc)
	private LinearLayout show_pc;
	@ViewInject(R.id.password_show)
	private LinearLayout password_show;
	@ViewInject(R.id.password_text)
	private EditText password_text;

	private Context context;

	@ViewInject(R.id.chanpin_text)
	private TextView chanpin_text;

	/**
	 * These two codes are what gets sent as the type field; the screen starts in shop mode.
	 */
	private String SHOPTYPE = "spsd";
	private String PRODUCTTYPE = "gssd";
	private String type = SHOPTYPE;

	/**
	 * Stays empty until an area is tapped, and noEmpty refuses to continue while it is empty.
	 */
	private String sarea = "";
	/**
	 * Null until a preset is tapped or digits are typed; getMoney yields "0" while it is null.
	 */
	private String day;
	private String stb_types = "";
	/**
	 * key_id and Orderid are filled only by getSuccess on the sign route, so the other routes
	 * submit them empty.
	 */
	private String key_id = "";
	private String pay_type = "";
	private String Orderid = "";
	/**
	 * Set from the coupon picker result (request 100).
	 */
	private String tuiguang_ids = "";

	/**
	 * Filled by the success callback after PayMoney completes.
	 */
	private String pay_id = "";
	/**
	 * Comes from the ServiceList result and is required in product mode.
	 */
	private String mpt_bhs = "";

	private tuiguang_payImpl tuiguangImpl;
	private job_class_pdtImpl classImpl;
	private ArrayList<job_class_pdtbean> data;
	/**
	 * Selected categories keyed by id with the name as value; the keys become stb_types.
	 */
	private HashMap<String, String> hashMap;
	private Intent intent;

	private StickProductImpl productImpl;
	/**
	 * mt (price) and tq (coupon total) are parsed on confirm so the coupon route can compare them.
	 */
	private double mt;
	private double tq;
	/**
	 * fanwei_text and day_text remember the currently selected area and day views so selectedFalse
	 * can deselect the previous one.
	 */
	private TextView fanwei_text;
	/**
	 * Product count from ServiceList; it multiplies the price in product mode, so the product
	 * total is 0 until products are chosen.
	 */
	private String size = "0";

	/**
	 * The amount actually charged; getMoney updates it together with money_text.
	 */
	private String moeny;
	private PayMoney payMoney;
	@ViewInject(R.id.xieyi_check)
	private CheckBox xieyi_check;

	private TempPayImpl payImpl;

	private TextView day_text;
	private WeiXinPayReceiver receiver;

	/**
	 * Views must be injected before initView touches them; the loading overlay stays until the
	 * category request calls onsuccess or onfail.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tuiguang_top);
		context = this;
		TitleUtis.setTitle(this, "置顶推广");
		ViewUtils.inject(this);
		onLoading(show);
		layout.setHorizontalSpacing(38);
		layout.setVerticalSpacing(38);
		classImpl = new job_class_pdtImpl();
		// The category list arrives asynchronously in onsuccess or onfail.
		classImpl.job_class_pdt(context, this);
		tuiguangImpl = new tuiguang_payImpl();
		productImpl = new StickProductImpl();
		payMoney = new PayMoney(this, this);
		payImpl = new TempPayImpl();
		initView();
		register();
	}

	/**
	 * Listens for "WeiXinPay" broadcasts so WeiXinPayReceiver can call onUpData; onDestroy
	 * unregisters it.
	 */
	private void register() {
		receiver = new WeiXinPayReceiver(this, this);
		IntentFilter filter = new IntentFilter("WeiXinPay");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	private void initView() {
		day_text_4.addTextChangedListener(this);
		chanpin_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		chanpin_text.getPaint().setAntiAlias(true);// 抗锯齿
		intent = new Intent();
		hashMap = new HashMap<String, String>();

		// Tapping the coupon radio also opens the coupon picker, whose reply is handled under
		// request 100 in onActivityResult.
		pay_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.setClass(TuiGuangTop.this, PromotionCoupons.class);
				startActivityForResult(intent, 100);
			}
		});

	}

	/**
	 * Copies the screen state into tuiguangImpl and submits the shop order. Category ids are
	 * comma-joined, e.g. keys "3" and "7" give "3,7" in HashMap order, and an empty map gives "".
	 */
	private void setParams() {
		tuiguangImpl.setMsi_bh(Config.getshopID(context));
		tuiguangImpl.setSarea(sarea);
		tuiguangImpl.setPay_type(pay_type);
		tuiguangImpl.setSdays(day);
		stb_types = "";
		for (String key : hashMap.keySet()) {
			stb_types += key + ",";
		}
		// 把最后一个逗号去掉
		if (!TextUtils.isEmpty(stb_types))
			stb_types = stb_types.substring(0, stb_types.length() - 1);
		tuiguangImpl.setStb_types(stb_types);
		tuiguangImpl.setType(type);
		tuiguangImpl.setKey_id(key_id);
		tuiguangImpl.setPay_id(pay_id);
		tuiguangImpl.setTuiguang_ids(tuiguang_ids);
		tuiguangImpl.setOrderid(Orderid);
		// Read at submit time; the field is shown only for pay_type "2".
		tuiguangImpl.setPassword(password_text.getText().toString());
		tuiguangImpl.tuiguang_pay(this, this);
	}

	@OnClick(value = { R.id.chanpin_text, R.id.day_text_1, R.id.day_text_2,
			R.id.day_text_3, R.id.day_text_4, R.id.fanwei_text_1,
			R.id.fanwei_text_2, R.id.sure, R.id.foget_password, R.id.xieyi })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.xieyi:
			intent.setClass(this, XieYiActivity.class);
			startActivity(intent);
			break;
		case R.id.chanpin_text:
			intent.setClass(this, ServiceList.class);
			startActivityForResult(intent, 1);
			break;
		// Area "0" costs 20 per day and area "1" costs 10, so area "0" for 3 days in shop mode
		// shows 60.0.
		case R.id.fanwei_text_1:
			sarea = "0";
			money_day = "20";
			fanwei_text_1.setSelected(true);
			fanwei_text = selectedFalse(fanwei_text, fanwei_text_1);
			money_text.setText(getMoney(money_day, day));
			break;
		case R.id.fanwei_text_2:
			sarea = "1";
			money_day = "10";
			fanwei_text_2.setSelected(true);
			fanwei_text = selectedFalse(fanwei_text, fanwei_text_2);
			money_text.setText(getMoney(money_day, day));
			break;
		case R.id.day_text_1:
			day = "1";
			day_text_1.setSelected(true);
			day_text = selectedFalse(day_text, day_text_1);
			// Clearing the custom field fires onTextChanged, but empty text is ignored there, so
			// the preset day survives.
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, day));
			break;
		case R.id.day_text_2:
			day = "3";
			day_text_2.setSelected(true);
			day_text = selectedFalse(day_text, day_text_2);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, day));
			break;
		case R.id.day_text_3:
			day = "5";
			day_text_3.setSelected(true);
			day_text = selectedFalse(day_text, day_text_3);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, day));
			break;
		// Tapping the custom field drops any preset day and shows 0 until digits are typed.
		case R.id.day_text_4:
			if (day_text != null) {
				day_text.setSelected(false);
				day_text = null;
				day = null;
				day_text_4.setFocusable(true);
				money_text.setText("0");
			}
			break;
		case R.id.foget_password: {
			startActivity(new Intent(this, PayForgetPassword.class));
			break;
		}
		case R.id.sure:
			// Both modes follow the same four routes; shop mode uses tuiguangImpl and the
			// categories, product mode uses productImpl and mpt_bhs.
			if (type.equals(SHOPTYPE)) {
				if (noEmpty()) {
					tq = Double.parseDouble(tuiguangquan.getText().toString());
					mt = Double.parseDouble(moeny);
					if (pay_type.equals("0")) {
						tuiguangImpl.setMoeny(moeny);
						// The sign route continues in getSuccess.
						payImpl.getSign("置顶推广", "", this);
					} else if (pay_type.equals("1")) {
						// The order goes out as a map; stb_types is rebuilt the same way setParams
						// builds it.
						HashMap<String, String> arrayMap = new HashMap<String, String>();
						arrayMap.put("action", "WxPay_tuiguang_paysuccess");
						arrayMap.put("type", type);
						arrayMap.put("mra_bh", Config.getUserID(context));
						arrayMap.put("total_fee", moeny);
						arrayMap.put("msi_bh", Config.getshopID(context));
						arrayMap.put("sarea", sarea);
						arrayMap.put("sdays", day);
						// 需要拼装字符串
						stb_types = "";
						for (String key : hashMap.keySet()) {
							stb_types += key + ",";
						}
						// 把最后一个逗号去掉
						if (!TextUtils.isEmpty(stb_types))
							stb_types = stb_types.substring(0,
									stb_types.length() - 1);
						arrayMap.put("stb_types", stb_types);

						WXPayUtils.payMoney(arrayMap, this);
					} else if (pay_type.equals("2")) {
						// The dialog shown here is closed by the failure callbacks.
						showDialog();
						tuiguangImpl.setMoeny(moeny);
						setParams();
					} else if (pay_type.equals("3")) {
						// The coupon route proceeds only when the coupon total covers the price,
						// e.g. a 50 coupon against a 60 price shows the shortfall dialog instead.
						if (tq >= mt) {
							new DeleteDialog(this, "确定要使用"
									+ tuiguangquan.getText().toString()
									+ "元的卡券吗？",
									new DeleteDialog.onSureLinstener() {
										@Override
										public void onSure() {
											tuiguangImpl.setMoeny(moeny);
											setParams();
										}
									}).show();
						} else if (tq < mt) {
							new DeleteDialog(this, "卡券总额不足以支付当前的费用！",
									new DeleteDialog.onSureLinstener() {
										@Override
										public void onSure() {
											sure.setSelected(false);
										}
									}).show();
						}

					}
				}
			} else if (type.equals(PRODUCTTYPE)) {
				if (noEmpty()) {
					tq = Double.parseDouble(tuiguangquan.getText().toString());
					mt = Double.parseDouble(moeny);
					if (pay_type.equals("0")) {
						productImpl.setMoeny(moeny);
						payImpl.getSign("置顶推广", "", this);
					} else if (pay_type.equals("1")) {
						HashMap<String, String> arrayMap = new HashMap<String, String>();
						arrayMap.put("action", "WxPay_tuiguang_paysuccess");
						arrayMap.put("type", type);
						arrayMap.put("mra_bh", Config.getUserID(context));
						arrayMap.put("total_fee", moeny);
						arrayMap.put("msi_bh", Config.getshopID(context));
						arrayMap.put("sarea", sarea);
						arrayMap.put("sdays", day);
						// Product orders carry mpt_bhs where shop orders carry stb_types.
						arrayMap.put("mpt_bhs", mpt_bhs);
						WXPayUtils.payMoney(arrayMap, this);
					} else if (pay_type.equals("2")) {
						showDialog();
						productImpl.setMoeny(moeny);
						setProductParams();
					} else if (pay_type.equals("3")) {
						if (tq >= mt) {
							new DeleteDialog(this, "确定要使用"
									+ tuiguangquan.getText().toString()
									+ "元的卡券吗？",
									new DeleteDialog.onSureLinstener() {
										@Override
										public void onSure() {
											productImpl.setMoeny(moeny);
											setProductParams();
										}
									}).show();
						} else if (tq < mt) {
							new DeleteDialog(this, "卡券总额不足以支付当前的费用！",
									new DeleteDialog.onSureLinstener() {
										@Override
										public void onSure() {
											sure.setSelected(false);
										}
									}).show();
						}

					}
				}
			}
			break;
		}
	}

	/**
	 * Radio ids don't match their codes: pay_1 gives "0", weixin "1", pay_2 "3" (coupon, shows
	 * show_pc) and pay_3 "2" (password, shows password_show). Only checked events act.
	 */
	@OnCompoundButtonCheckedChange(value = { R.id.type_button_1,
			R.id.type_button_2, R.id.weixin, R.id.pay_1, R.id.pay_2, R.id.pay_3 })
	private void onCheckChange(View v, boolean check) {
		switch (v.getId()) {
		case R.id.type_button_1:
			if (check) {
				type = SHOPTYPE;
				shop_show.setVisibility(View.VISIBLE);
				chanpin_show.setVisibility(View.GONE);
				// Repriced because product mode also multiplies by size.
				money_text.setText(getMoney(money_day, day));
			}
			break;
		case R.id.type_button_2:
			if (check) {
				type = PRODUCTTYPE;
				chanpin_show.setVisibility(View.VISIBLE);
				shop_show.setVisibility(View.GONE);
				money_text.setText(getMoney(money_day, day));
			}
			break;
		case R.id.pay_1:
			if (check) {
				pay_type = "0";
				password_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
			}
			break;
		case R.id.weixin:
			if (check) {
				pay_type = "1";
				password_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
			}
			break;
		case R.id.pay_2:
			if (check) {
				pay_type = "3";
				password_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.pay_3:
			if (check) {
				pay_type = "2";
				password_show.setVisibility(View.VISIBLE);
				show_pc.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Returns the new current selection and deselects the old view when it differs, so callers
	 * must store the result; passing the same view again returns it unchanged.
	 */
	private TextView selectedFalse(TextView index, TextView selected) {
		if (index != null && index != selected) {
			index.setSelected(false);
			index = selected;
		} else if (index == null) {
			index = selected;
		}
		return index;
	}

	private String money_day;

	/**
	 * Computes price × days in shop mode and price × days × size in product mode, e.g. price "10",
	 * day "5", size "2" gives "100.0". If either argument is null it returns "0" and leaves moeny
	 * as it was.
	 */
	private String getMoney(String money, String day) {
		String money_total = "0";
		if (money != null && day != null) {
			if (type.equals(SHOPTYPE)) {
				money_total = Double.parseDouble(money)
						* Double.parseDouble(day) + "";
				moeny = Double.parseDouble(money) * Double.parseDouble(day)
						+ "";
			} else {
				money_total = Double.parseDouble(money)
						* Double.parseDouble(day) * Double.parseDouble(size)
						+ "";
				moeny = Double.parseDouble(money) * Double.parseDouble(day)
						* Double.parseDouble(size) + "";
			}
		}
		return money_total;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only non-empty text updates day, so emptying the field keeps the last typed value.
		if (!TextUtils.isEmpty(day_text_4.getText().toString())) {
			day = day_text_4.getText().toString();
			money_text.setText(getMoney(money_day, day));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	// 获取推广分类成功
	@Override
	public void onsuccess(String msg) {
		// Builds the category checkboxes once the list has arrived.
		onDone();
		data = classImpl.getData();
		saveNameID(data);
	}

	/**
	 * Adds one checkbox per category to the flow layout and pre-checks those already in hashMap.
	 * Toggling a box adds or removes its id so hashMap always matches the checked boxes.
	 */
	private void saveNameID(final ArrayList<job_class_pdtbean> data) {
		for (int i = 0; i < data.size(); i++) {
			final int index = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.classtype_item, null);
			final CheckBox text = (CheckBox) view
					.findViewById(R.id.fenlei_text_1);
			text.setText(data.get(i).getName());
			for (String key : hashMap.keySet()) {
				if (key.equals(data.get(i).getId())) {
					text.setChecked(true);
				}
			}
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					if (isChecked) {
						text.setChecked(true);
						hashMap.put(data.get(index).getId(), data.get(index)
								.getName());
					} else {
						hashMap.remove(data.get(index).getId());
					}
				}
			});
			layout.addView(view);
		}
	}

	@Override
	public void onfail(String msg) {
		onDone();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void getSuccess(String key_id, String orderid) {
		onDone();
		Orderid = MD5Utils.getMD5Str(orderid);
		this.key_id = key_id;
		payMoney.pay("56异地-置顶推广", Double.parseDouble(money_text.getText()
				.toString()));
	}

	@Override
	public void error() {
		onDone();
		ShowUtils.showToash(this, "请求超时，请重试");
	}

	@Override
	public void success(String result, String pay_id) {
		this.pay_id = pay_id;
		if (type == SHOPTYPE) {
			setParams();
		} else if (type == PRODUCTTYPE) {
			setProductParams();
		}
	}

	@Override
	public void ontuiguang_paySuccess(String msg) {
		onDone();
		ShowUtils.showToash(context, msg);
		finish();
	}

	@Override
	public void ontuiguang_payFailed(String msg) {
		onDone();
		closeDialog();
		ShowUtils.showToash(context, msg);
	}

	/**
	 * Checks run in order and stop at the first failure, which shows its toast and returns false.
	 * The mode-specific check comes before the day, agreement, payment and area checks.
	 */
	private boolean noEmpty() {
		boolean is = false;
		if (type == SHOPTYPE) {
			if (hashMap.isEmpty()) {
				ShowUtils.showToash(this, "请选择推广分类");
				return is;
			}
		} else if (type == PRODUCTTYPE) {
			if (TextUtils.isEmpty(mpt_bhs)) {
				ShowUtils.showToash(this, "请选择推广服务产品");
				return is;
			}
		}
		if (TextUtils.isEmpty(day)) {
			ShowUtils.showToash(this, "请选择推广天数");
		} else if (!xieyi_check.isChecked()) {
			ShowUtils.showToash(this, "请同意《56异地服务协议》");
		} else if (TextUtils.isEmpty(pay_type)) {
			ShowUtils.showToash(this, "请选择支付方式");
		} else if (TextUtils.isEmpty(sarea)) {
			ShowUtils.showToash(this, "请选择推广区域");
		} else {
			is = true;
		}
		return is;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ServiceList replies with size and mpt_bhs, and the total is recomputed with the new
		// size.
		if (requestCode == 1 && resultCode == 1) {
			sizeText.setText(data.getStringExtra("size"));
			size = data.getStringExtra("size");
			money_text.setText(getMoney(money_day, day));
			mpt_bhs = data.getStringExtra("mpt_bhs");
		}
		if (requestCode == 100 && resultCode == 100) {
			tuiguang_ids = data.getStringExtra("id");
			// The coupon amount is read as an int and defaults to 0 when absent.
			tuiguangquan.setText(data.getIntExtra("money", 0) + "");
		}
	}

	/**
	 * The product-mode counterpart of setParams, sending mpt_bhs instead of categories.
	 */
	private void setProductParams() {
		productImpl.setKey_id(key_id);
		productImpl.setMpt_bhs(mpt_bhs);
		productImpl.setMsi_bh(Config.getshopID(context));
		productImpl.setOrderid(Orderid);
		productImpl.setPassword(password_text.getText().toString());
		productImpl.setPay_id(pay_id);
		productImpl.setPay_type(pay_type);
		productImpl.setSarea(sarea);
		productImpl.setSdays(day);
		productImpl.setTuiguang_ids(tuiguang_ids);
		productImpl.setType(type);
		productImpl.StickProduct(context, this);
	}

	@Override
	public void onSpSuccess(String msg) {
		onDone();
		ShowUtils.showToash(context, msg);
		finish();
	}

	@Override
	public void onSpFail(String msg) {
		onDone();
		// Closes the progress dialog so the user can retry.
		closeDialog();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void onUpData() {
		finish();
	}
}
