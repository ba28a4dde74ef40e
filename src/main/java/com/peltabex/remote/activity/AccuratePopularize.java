/*
 * Screen where a user picks what to promote (a product category or a set of service products), one
 * or more regions, a number of days and a payment method, sees a running total, and submits a paid
 * promotion order. Each region box, day choice, type switch or returned service selection calls
 * getMoney, which rebuilds stutasMap from the checkbox states and writes the total into moeny and
 * money_text. On submit, noEmpty joins the region codes into stutas and checks the form. The
 * pay_type branch then starts a signed external payment, hands a parameter map to WXPayUtils, or
 * fills successImpl (product) or serverImpl (service) directly through setParam or setParamServer.
 * The external path runs getSuccess, then PayMoney, then success before reaching that same
 * setParam step.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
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
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.dao.TuiGuangPaySuccessListener;
import com.peltabex.remote.dao.job_class_pdtListener;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.impl.TuiGuangPaySuccessImpl;
import com.peltabex.remote.impl.TuiGuangPaySuccessServerImpl;
import com.peltabex.remote.impl.job_class_pdtImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.XCFlowLayout;
import com.peltabex.remote.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 精准推广
 */
public class AccuratePopularize extends BaseActivity implements
		TextWatcher, job_class_pdtListener, TempPayListener,
		PayMoney.successLinter, TuiGuangPaySuccessListener {
	// 用户类型
	public static final String SHOPTYPE = "spjz";
	/**
	 * Type code for service-product promotion; it selects serverImpl, mpt_bhs and the size
	 * multiplier instead of stb_types.
	 */
	public static final String SERVERTYPE = "gsjz";
	@ViewInject(R.id.rg_tuiguang)
	private RadioGroup rg_tuiguang;// 推广类型
	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.chb_1)
	private CheckBox chb_1;
	@ViewInject(R.id.chb_2)
	private CheckBox chb_2;
	@ViewInject(R.id.chb_3)
	private CheckBox chb_3;
	@ViewInject(R.id.chb_4)
	private CheckBox chb_4;
	@ViewInject(R.id.chb_5)
	private CheckBox chb_5;
	@ViewInject(R.id.chb_6)
	private CheckBox chb_6;
	@ViewInject(R.id.chb_7)
	private CheckBox chb_7;
	@ViewInject(R.id.chb_8)
	private CheckBox chb_8;
	/**
	 * Changed only by type_button_1 and type_button_2; read by getMoney, noEmpty, the submit
	 * branch and success to choose product or service handling.
	 */
	private String type = SHOPTYPE;// 默认商品推广
	private String orderid = "";
	private String key_id = "";// 后台订单号（通过订单编号获得）
	private String pay_id = "";// 支付流水号(回调通过)
	/**
	 * Set by the payment radio buttons in OnCheckedChange; it stays empty until one is checked,
	 * and noEmpty rejects it while empty.
	 */
	private String pay_type = "";// 支付类型 0支付宝 1微信 2余额支付 3抵用卷推广
	/**
	 * Holds the id of the one checked category box built in saveNameID, or empty after that box is
	 * unchecked; required only for product promotion.
	 */
	private String stb_types = "";// 分类编号
	/**
	 * Rebuilt by noEmpty on each submit from the region codes in stutasMap.
	 */
	private String stutas = "";// 区域编号
	private String tuiguang_ids = "";// 优惠卷编号
	@ViewInject(R.id.mima_show)
	private LinearLayout mima_show;
	@ViewInject(R.id.xieyi_check)
	private CheckBox xieyi_check;
	@ViewInject(R.id.password)
	private EditText password;
	// 全国本地区域选择
	@ViewInject(R.id.quanguo_tuiguang)
	private LinearLayout quanguo_tuiguang;
	@ViewInject(R.id.bendi_tuiguang)
	private LinearLayout bendi_tuiguang;
	// 时间
	@ViewInject(R.id.day_text_1)
	private TextView day_text_1;
	@ViewInject(R.id.day_text_2)
	private TextView day_text_2;
	@ViewInject(R.id.day_text_3)
	private TextView day_text_3;
	@ViewInject(R.id.day_text_4)
	private EditText day_text_4;
	// 勾选区域
	@ViewInject(R.id.quanguo_bt1)
	private RadioButton quanguo_bt1;
	@ViewInject(R.id.bendi_bt2)
	private RadioButton bendi_bt2;
	@ViewInject(R.id.show)
	private LinearLayout show;// 读取布局
	/**
	 * Currently highlighted preset day view, or null when none is chosen or after the custom input
	 * is tapped; tracked through selectedFalse.
	 */
	private TextView day_text;// 选中的天数
	/**
	 * Day count as text: a preset value, the custom input text, or null; getMoney parses it with
	 * Integer.parseInt.
	 */
	private String sdays;// 天数
	/**
	 * Written by getMoney only when a positive total is computed; otherwise it keeps its earlier
	 * value.
	 */
	private String moeny;// 总计消费金额
	// 支付类型
	@ViewInject(R.id.pay_1)
	private RadioButton pay_1;
	@ViewInject(R.id.pay_2)
	private RadioButton pay_2;// 优惠卷
	@ViewInject(R.id.pay_3)
	private RadioButton pay_3;
	// 商品推广
	private TuiGuangPaySuccessImpl successImpl;
	// 服务推广
	private TuiGuangPaySuccessServerImpl serverImpl;

	@ViewInject(R.id.chanpin_text)
	private TextView chanpin_text;// 选择类别
	// 选中的分类
	private CheckBox textBox;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;// 分类的父控件
	// 类别请求
	private ArrayList<job_class_pdtbean> data;
	private job_class_pdtImpl classImpl;
	// 钱
	@ViewInject(R.id.money_text)
	private TextView money_text;
	@ViewInject(R.id.tuiguangquan)
	private TextView tuiguangquan;
	@ViewInject(R.id.chanpin_show)
	private LinearLayout chanpin_show;
	@ViewInject(R.id.size)
	private TextView sizeText;
	/**
	 * Number of service products returned by ServiceList, used as a multiplier for the service
	 * total; starting at "0", the service total is 0 until a selection returns.
	 */
	private String size = "0";// 大小
	/**
	 * Keys 1 to 8 match chb_1 to chb_8; getMoney puts or removes each key from its box state, so
	 * after each call the map mirrors the checked regions.
	 */
	private HashMap<Integer, String> stutasMap;// 是勾选的地点
	private int money_day;
	// 支付类型布局
	@ViewInject(R.id.show_pc)
	private LinearLayout show_pc;
	@ViewInject(R.id.type_button_1)
	private RadioButton type_button_1;
	@ViewInject(R.id.type_button_2)
	private RadioButton type_button_2;
	@ViewInject(R.id.day_show)
	private LinearLayout day_show;
	@ViewInject(R.id.tuiguang_show)
	private LinearLayout tuiguang_show;
	@ViewInject(R.id.agree)
	private CheckBox agree;
	private String mpt_bhs = "";// 服务品种
	private TempPayImpl tempPayImpl;
	/**
	 * Coupon amount and order total, parsed on each submit and compared for pay_type "3".
	 */
	private double tq, mt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ViewUtils.inject binds the annotated fields, and injection
		// must come before initView, which uses them; onLoading(show) starts the loading state
		// that onsuccess or onfail end with onDone.
		setContentView(R.layout.accurate_popularize);
		TitleUtis.setTitle(this, "精准推广(网页端)");
		ViewUtils.inject(this);
		onLoading(show);
		initView();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		// 时间
		day_text_4.addTextChangedListener(this);
		// 选择类别
		chanpin_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		// 消除毛边
		chanpin_text.getPaint().setAntiAlias(true);
		// Created before the category request and before any getMoney call, since getMoney writes
		// into it.
		stutasMap = new HashMap<Integer, String>();
		// 请求类型接口
		classImpl = new job_class_pdtImpl();
		// Asynchronous category request; its result arrives in onsuccess, which builds the
		// category boxes, or in onfail.
		classImpl.job_class_pdt(AccuratePopularize.this, this);
		// 支付成功实现类 商品推广
		successImpl = new TuiGuangPaySuccessImpl();
		tempPayImpl = new TempPayImpl();
		// 服务推广
		serverImpl = new TuiGuangPaySuccessServerImpl();
		// One Intent reused for every coupon tap; request code 100 is matched in onActivityResult.
		final Intent intent = new Intent();
		pay_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				intent.setClass(AccuratePopularize.this,
						PromotionCoupons.class);
				startActivityForResult(intent, 100);
			}
		});
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 */
	@OnClick({ R.id.xieyi, R.id.foget_password, R.id.sure, R.id.day_text_1,
			R.id.day_text_2, R.id.day_text_3, R.id.day_text_4, R.id.chb_1,
			R.id.chb_2, R.id.chb_3, R.id.chb_4, R.id.chb_5, R.id.chb_6,
			R.id.chb_7, R.id.chb_8, R.id.chanpin_text })
	private void OnClick(View view) {
		// A CheckBox has already toggled when its click arrives, so the region cases below let
		// getMoney see the new selection.
		switch (view.getId()) {
		case R.id.chanpin_text:// 商品类别
			Intent intent = new Intent();
			intent.setClass(AccuratePopularize.this, ServiceList.class);
			startActivityForResult(intent, 1);
			break;
		// 推广区域
		case R.id.chb_1:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_2:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_3:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_4:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_5:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_6:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_7:
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.chb_8:
			money_text.setText(getMoney(money_day, sdays));
			break;
		// 时间
		case R.id.day_text_1:
			// Preset day: mark this view, unselect the previous one through selectedFalse and
			// clear the custom input. Clearing fires onTextChanged with empty text, which is
			// ignored, so sdays stays "1"; with one region at 5 per day the total shown is 5.
			sdays = "1";
			day_text_1.setSelected(true);
			day_text = selectedFalse(day_text, day_text_1);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.day_text_2:
			sdays = "3";
			day_text_2.setSelected(true);
			day_text = selectedFalse(day_text, day_text_2);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.day_text_3:
			sdays = "5";
			day_text_3.setSelected(true);
			day_text = selectedFalse(day_text, day_text_3);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day, sdays));
			break;
		case R.id.day_text_4:
			// Tapping the custom field while a preset is highlighted drops the preset and sets
			// sdays to null, so the total shows 0 until digits are typed.
			if (day_text != null) {
				// 点击输入栏的时候判断是否有选择
				day_text.setSelected(false);
				day_text = null;
				sdays = null;
				day_text_4.setFocusable(true);
				money_text.setText("0");
			}
			break;
		case R.id.foget_password:// 支付密码找回
			startActivity(new Intent(AccuratePopularize.this,
					PayForgetPassword.class));
			break;
		case R.id.xieyi:// 查看协议
			startActivity(new Intent(AccuratePopularize.this,
					XieYiActivity.class));
			break;
		case R.id.sure:
			// Product branch; the service branch below mirrors it with serverImpl, setParamServer
			// and mpt_bhs in place of successImpl, setParam and stb_types.
			if (type.equals(SHOPTYPE)) {
				// noEmpty also rebuilds stutas, which each payment path below sends.
				if (noEmpty()) {
					// 卡券金额
					tq = Double.parseDouble(tuiguangquan.getText().toString());
					// 判断是否够费用
					mt = Double.parseDouble(moeny);
					// External payment: store the total, then request a sign; getSuccess continues
					// with PayMoney, and success ends by calling setParam.
					if (pay_type.equals("0")) {// 支付宝支付
						successImpl.setMoeny(moeny);
						tempPayImpl.getSign("精准推广", "", this);
					} else if (pay_type.equals("1")) {// 微信支付
						// Request map for WXPayUtils carrying type, user and shop ids, total,
						// days, category id and the joined region codes.
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("action", "WxPay_tuiguang_paysuccess");
						map.put("type", type);
						map.put("mra_bh", Config.getUserID(this));
						map.put("total_fee", moeny);
						map.put("msi_bh", Config.getshopID(this));
						map.put("sdays", sdays);
						map.put("stb_types", stb_types);
						map.put("stutas", stutas);
						WXPayUtils.payMoney(map, this);
					} else if (pay_type.equals("2")) {// 余额支付
						// Balance payment: showDialog first, then setParam sends the text of the
						// password field shown for this method; payFailed closes the dialog.
						showDialog();
						// 设置金钱
						successImpl.setMoeny(moeny);
						// 设置参数
						setParam();
					} else if (pay_type.equals("3")) {// 卡卷优惠
						// 对比金额
						if (tq >= mt) {
							// The coupon must cover the total, and an equal amount counts as
							// enough. Example: coupon 50 against a total of 45 asks for
							// confirmation, while coupon 40 shows the shortfall message. On
							// confirm, the coupon value, not moeny, becomes the amount sent.
							new DeleteDialog(this, "确定要使用"
									+ tuiguangquan.getText().toString() + "元的卡券吗？",
									new DeleteDialog.onSureLinstener() {

										@Override
										public void onSure() {
											// 设置金钱
											successImpl.setMoeny(tuiguangquan
													.getText().toString());
											// 设置参数
											setParam();
										}
									}).show();
						} else if (tq < mt) {
							new DeleteDialog(this,
									"卡券总额不足以支付当前的费用！",
									new DeleteDialog.onSureLinstener() {

										@Override
										public void onSure() {
											// Dismissing the shortfall message only clears the
											// button's selected state; no order is sent.
											sure.setSelected(false);
										}
									}).show();
						}
					}
				}
			} else {
				// For services noEmpty requires mpt_bhs instead of stb_types.
				if (noEmpty()) {
					tq = Double.parseDouble(tuiguangquan.getText().toString());
					// 判断是否够费用
					mt = Double.parseDouble(moeny);
					if (pay_type.equals("0")) {// 支付宝支付
						serverImpl.setMoeny(moeny);
						//点击支付
						tempPayImpl.getSign("精准推广", "", this);
					} else if (pay_type.equals("1")) {// 微信支付
						HashMap<String, String> map = new HashMap<String, String>();
						map.put("action", "WxPay_tuiguang_paysuccess");
						map.put("type", type);// gsjz
						map.put("mra_bh", Config.getUserID(this));
						map.put("total_fee", moeny);
						map.put("msi_bh", Config.getshopID(this));
						map.put("sdays", sdays);
						map.put("mpt_bhs", mpt_bhs);
						map.put("stutas", stutas);
						WXPayUtils.payMoney(map, this);
					} else if (pay_type.equals("2")) {// 余额支付
						showDialog();
						// 设置金钱
						serverImpl.setMoeny(moeny);
						setParamServer();
					} else if (pay_type.equals("3")) {// 卡卷优惠
						// 对比金额
						if (tq >= mt) {
							new DeleteDialog(this, "确定要使用"
									+ tuiguangquan.getText().toString() + "元的卡券吗？",
									new DeleteDialog.onSureLinstener() {

										@Override
										public void onSure() {
											// 设置金钱
											serverImpl.setMoeny(tuiguangquan
													.getText().toString());
											// 设置参数
											setParamServer();
										}
									}).show();
						} else if (tq < mt) {
							new DeleteDialog(this,
									"卡券总额不足以支付当前的费用！",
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

		default:
			break;
		}
	}

	/**
	 * checked的点击事件
	 * 
	 * @param view
	 */
	@OnCompoundButtonCheckedChange({ R.id.type_button_1, R.id.type_button_2,
									R.id.quanguo_bt1, R.id.bendi_bt2, R.id.pay_1, R.id.weixin,
									R.id.pay_2, R.id.pay_3 })
	private void OnCheckedChange(View view, boolean isChecked) {
		// Type switches clear stutasMap and recompute at once, so getMoney refills the map from
		// the boxes and applies the new type's formula.
		switch (view.getId()) {
		case R.id.type_button_1:// 商品推广
			if (isChecked) {
				stutasMap.clear();
				tuiguang_show.setVisibility(View.VISIBLE);
				chanpin_show.setVisibility(View.GONE);
				type = SHOPTYPE;
				money_text.setText(getMoney(money_day, sdays));
			}
			break;
		case R.id.type_button_2:// 服务产品
			if (isChecked) {
				stutasMap.clear();
				tuiguang_show.setVisibility(View.GONE);
				chanpin_show.setVisibility(View.VISIBLE);
				type = SERVERTYPE;
				money_text.setText(getMoney(money_day, sdays));
			}
			break;
		// 推广区域
		case R.id.quanguo_bt1:
			if (isChecked) {
				// Nationwide and local groups exclude each other: switching hides one panel and
				// unchecks the other group's four boxes. setChecked does not fire the OnClick
				// handler, so the total is recomputed explicitly here.
				stutasMap.clear();
				quanguo_tuiguang.setVisibility(View.VISIBLE);
				bendi_tuiguang.setVisibility(View.GONE);
				// 1.将下面的选中状态为清空
				chb_5.setChecked(false);
				chb_6.setChecked(false);
				chb_7.setChecked(false);
				chb_8.setChecked(false);
				money_day = 0;
				// 2.将面板上的钱恢复
				money_text.setText(getMoney(money_day, sdays));
			}
			break;
		case R.id.bendi_bt2:
			if (isChecked) {
				stutasMap.clear();
				quanguo_tuiguang.setVisibility(View.GONE);
				bendi_tuiguang.setVisibility(View.VISIBLE);
				// 1.将上面的选中状态为清空
				chb_1.setChecked(false);
				chb_2.setChecked(false);
				chb_3.setChecked(false);
				chb_4.setChecked(false);
				money_day = 0;
				// 2.将面板上的钱恢复
				money_text.setText(getMoney(money_day, sdays));
			}
			break;
		// 支付类型
		case R.id.pay_1:// 支付宝
			// Radio-to-code mapping: pay_1 gives "0", weixin "1", pay_2 "3", pay_3 "2". Only "2"
			// shows the password row mima_show, and only "3" shows the coupon row show_pc.
			if (isChecked) {
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
				pay_type = "0";
			}
			break;
		case R.id.weixin:// 微信支付
			if (isChecked) {
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
				pay_type = "1";
			}
			break;
		case R.id.pay_2:// 优惠卷推广
			if (isChecked) {
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.VISIBLE);
				pay_type = "3";
			}
			break;
		case R.id.pay_3:// 余额支付
			if (isChecked) {
				mima_show.setVisibility(View.VISIBLE);
				show_pc.setVisibility(View.GONE);
				pay_type = "2";
			}
			break;

		}
	}

	/**
	 * 取消上一个选中项，返回新的选中项
	 */
	private TextView selectedFalse(TextView selected, TextView view) {
		// Three cases: with no previous selection the new view is returned; a different previous
		// view is deselected and the new one returned; tapping the same view returns it unchanged.
		// The caller has already selected the new view.
		if (selected != null && selected != view) {
			selected.setSelected(false);
			return view;
		} else if (selected == null) {
			return view;
		}
		return selected;
	}

	/**
	 * 计算推广费用并记录勾选的区域
	 * 
	 * @param day
	 */
	private String getMoney(int money, String day) {
		// The per-day rate is summed afresh from the boxes: 5 each for chb_1 to chb_3, 10 for
		// chb_4, 2 each for chb_5 to chb_7, 5 for chb_8.
		int money_day = 0;
		String total = "0";
		// Each box also puts or removes its region code in stutasMap under its own number, keeping
		// the map in step with the boxes.
		if (chb_1.isChecked()) {// 全国钱
			money_day = money_day + 5;
			stutasMap.put(1, "QGB");
		} else {
			stutasMap.remove(1);
			money_day = money_day + 0;
		}
		if (chb_2.isChecked()) {
			money_day = money_day + 5;
			stutasMap.put(2, "QGC");
		} else {
			stutasMap.remove(2);
			money_day = money_day + 0;
		}
		if (chb_3.isChecked()) {
			money_day = money_day + 5;
			stutasMap.put(3, "QGD");
		} else {
			stutasMap.remove(3);
			money_day = money_day + 0;
		}
		if (chb_4.isChecked()) {
			money_day = money_day + 10;
			stutasMap.put(4, "QGA");
		} else {
			stutasMap.remove(4);
			money_day = money_day + 0;
		}
		// 本地钱
		if (chb_5.isChecked()) {
			money_day = money_day + 2;
			stutasMap.put(5, "BSB");
		} else {
			stutasMap.remove(5);
			money_day = money_day + 0;
		}
		if (chb_6.isChecked()) {
			money_day = money_day + 2;
			stutasMap.put(6, "BSC");
		} else {
			stutasMap.remove(6);
			money_day = money_day + 0;
		}
		if (chb_7.isChecked()) {
			money_day = money_day + 2;
			stutasMap.put(7, "BSD");
		} else {
			stutasMap.remove(7);
			money_day = money_day + 0;
		}
		if (chb_8.isChecked()) {
			money_day = money_day + 5;
			stutasMap.put(8, "BSA");
		} else {
			stutasMap.remove(8);
			money_day = money_day + 0;
		}
		// A total is computed only when at least one region is checked and days are set; otherwise
		// "0" is returned.
		if (money_day > 0) {
			if (day != null) {
				// Example: chb_1 and chb_4 checked give 15 per day; with sdays "3" the product
				// total is 45, and a service total with size "2" is 90.
				if (type.equals(SHOPTYPE)) {
					int m = money_day;
					// Integer.parseInt throws NumberFormatException for day text that is not a
					// number or does not fit in an int.
					int d = Integer.parseInt(day);
					int count = m * d;
					moeny = "" + count;
					total = "" + count;
				} else {
					int m = money_day;
					int d = Integer.parseInt(day);
					int s = Integer.parseInt(size);
					int count = m * d * s;
					moeny = "" + count;
					total = "" + count;
				}
			}
		}
		return total;
	}

	/**
	 * 文本监听
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text is skipped, so clearing the field after a preset tap leaves that preset's
		// sdays in place; any other text becomes sdays and the total is recomputed.
		if (!TextUtils.isEmpty(day_text_4.getText().toString())) {
			sdays = day_text_4.getText().toString();
			money_text.setText(getMoney(money_day, sdays));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	/**
	 * 请求类型成功
	 */
	@Override
	public void onsuccess(String result) {
		onDone();
		// Ends the loading state and builds one checkbox per returned category.
		data = classImpl.getData();
		// 添加数据
		saveNameID(data);
	}

	/**
	 * 请求类型失败
	 */
	@Override
	public void onfail(String error) {
		// Ends the loading state and shows the request error.
		onDone();
		ShowUtils.showToash(this, error);
	}

	/**
	 * 保存名称和id
	 * 
	 * @param datas
	 */
	private void saveNameID(ArrayList<job_class_pdtbean> datas) {
		// An empty list adds nothing; each entry gets its own inflated CheckBox, and its index is
		// captured for the listener.
		for (int i = 0; i < datas.size(); i++) {
			final int index = i;
			View itemView = LayoutInflater.from(AccuratePopularize.this)
					.inflate(R.layout.classtype_item, null);
			final CheckBox text = (CheckBox) itemView
					.findViewById(R.id.fenlei_text_1);
			text.setText(datas.get(i).getName());
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					// Unchecking the previous box inside checkedFalse fires that box's listener,
					// which sets stb_types to empty; assigning the new id after the call keeps
					// that clearing from wiping it out.
					if (isChecked) {
						text.setChecked(true);
						textBox = checkedFalse(textBox, text);
						stb_types = datas.get(index).getId();
					} else {
						// Unchecking the only checked box leaves no category, so noEmpty rejects a
						// product submit.
						stb_types = "";
					}
				}
			});
			// The same 10dp spacing is set again on each pass before the item is added.
			layout.setHorizontalSpacing(ShowUtils.dip2px(
					AccuratePopularize.this, 10.0F));
			layout.setVerticalSpacing(ShowUtils.dip2px(
					AccuratePopularize.this, 10.0F));
			layout.addView(itemView);
		}
	}

	/**
	 * 选中的填false传进来的是新点击的
	 */
	private CheckBox checkedFalse(CheckBox selected, CheckBox view) {
		// Same three cases as selectedFalse, applied to category boxes.
		if (selected != null && selected != view) {
			selected.setChecked(false);
			return view;
		} else if (selected == null) {
			return view;
		}
		return selected;
	}

	/**
	 * 设置传递的参数
	 */
	private void setParam() {
		// Copies the form and payment state into successImpl; tui receives this activity, which
		// implements TuiGuangPaySuccessListener, so the outcome comes back through paySuccess or
		// payFailed.
		successImpl.setType(type);
		// orderid and key_id are set only in getSuccess and pay_id only in success; balance and
		// coupon payments send whatever these hold, empty unless an earlier external attempt set
		// them.
		successImpl.setOrderid(orderid);
		successImpl.setKey_id(key_id);
		successImpl.setPay_id(pay_id);
		successImpl.setPassword(ShowUtils.getText(password));
		successImpl.setPay_type(pay_type);
		successImpl.setMsi_bh(Config.getshopID(this));
		successImpl.setSdays(sdays);
		successImpl.setStb_types(stb_types);
		successImpl.setStutas(stutas);
		successImpl.setTuiguang_ids(tuiguang_ids);
		successImpl.tui(this, this);
	}

	/**
	 * 判断是否有空的栏目 拼接区域
	 */
	private boolean noEmpty() {
		boolean flag = true;
		// stutas is reset on every call so old codes do not carry over; with two regions checked
		// it becomes two codes joined by one comma, since the trailing comma is cut.
		stutas = "";
		if (stutasMap.size() > 0) {
			for (Integer key : stutasMap.keySet()) {
				stutas = stutas + stutasMap.get(key) + ",";
			}
			stutas = stutas.substring(0, stutas.length() - 1);
		}
		// Checks run in order and stop at the first problem, each with its own toast: target, then
		// region, days, payment method and agreement.
		if (type.equals("spjz")) {
			if (TextUtils.isEmpty(stb_types)) {
				flag = false;
				ShowUtils.showToash(this, "请选择推广分类");
			}
		} else {
			if (TextUtils.isEmpty(mpt_bhs)) {
				flag = false;
				ShowUtils.showToash(this, "请选择推广服务产品");
			}
		}
		if (flag) {
			if (TextUtils.isEmpty(stutas)) {
				flag = false;
				ShowUtils.showToash(this, "请选择推广区域");
			} else if (TextUtils.isEmpty(sdays)) {
				flag = false;
				ShowUtils.showToash(this, "请选择推广天数");
			} else if (TextUtils.isEmpty(pay_type)) {
				flag = false;
				ShowUtils.showToash(this, "请选择支付方式");
			} else if (!agree.isChecked()) {
				flag = false;
				ShowUtils.showToash(this, "请同意《示例应用服务协议》");
			}
		}
		return flag;
	}

	/**
	 * 支付宝支付相关接口
	 * 
	 * @param oder_id
	 * @param pay_id
	 */
	@Override
	public void getSuccess(String oder_id, String pay_id) {
		// Callback from tempPayImpl.getSign: the returned order id becomes key_id and the MD5 hash
		// of pay_id becomes orderid, then PayMoney opens with moeny parsed as a double.
		key_id = oder_id;
		orderid = MD5Utils.getMD5Str(pay_id);
		PayMoney money = new PayMoney(this, this);
		money.pay("示例应用-精准推广", Double.parseDouble(moeny));
	}

	@Override
	public void error() {
	}

	/**
	 * 界面打开 支付宝
	 * 
	 * @param moeny
	 * @param pay_id
	 */
	@Override
	public void success(String moeny, String pay_id) {
		// Callback from PayMoney: the reported pay_id is stored before setParam or setParamServer
		// copies it into the impl, so this assignment must come first.
		this.pay_id = pay_id;
		if (type.equals("spjz")) {
			setParam();
		} else {
			setParamServer();
		}
	}

	@Override
	public void paySuccess(String result) {
		// On success the message is shown and the screen closes.
		onDone();
		ShowUtils.showToash(this, result);
		finish();
	}

	@Override
	public void payFailed(String reason) {
		onDone();
		// Closes the dialog opened by showDialog for balance payment so the user can retry.
		closeDialog();
		ShowUtils.showToash(this, reason);
	}

	/**
	 * 抵用卷选择 Activity返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from chanpin_text to ServiceList; the returned size is shown and used at
		// once as the service multiplier.
		if (resultCode == 1 && requestCode == 1) {// 服务产品反回
			sizeText.setText(data.getStringExtra("size"));
			size = data.getStringExtra("size");
			money_text.setText(getMoney(money_day, sdays));
			// 服务产品的ids
			mpt_bhs = data.getStringExtra("mpt_bhs");
		}
		// Request 100 comes from the pay_2 listener; the coupon id goes to tuiguang_ids and its
		// amount to tuiguangquan, which submit parses as tq. A missing amount extra shows 0.
		if (requestCode == 100 && resultCode == 100) {// 抵用券
			tuiguang_ids = data.getStringExtra("id");
			tuiguangquan.setText(data.getIntExtra("money", 0) + "");
		}
	}

	/**
	 * 设置传递的参数
	 */
	private void setParamServer() {
		// Same as setParam but for serverImpl, sending mpt_bhs through setMtp_bhs in place of
		// stb_types.
		serverImpl.setType(type);
		serverImpl.setOrderid(orderid);
		serverImpl.setKey_id(key_id);
		serverImpl.setPay_id(pay_id);
		serverImpl.setPassword(ShowUtils.getText(password));
		serverImpl.setPay_type(pay_type);
		serverImpl.setMsi_bh(Config.getshopID(this));
		serverImpl.setSdays(sdays);
		serverImpl.setStutas(stutas);
		serverImpl.setTuiguang_ids(tuiguang_ids);
		serverImpl.setMtp_bhs(mpt_bhs);
		serverImpl.tui(this, this);
	}
}
