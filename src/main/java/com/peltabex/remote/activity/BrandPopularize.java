/*
 * Collects a brand promotion order (category, region tier, day count and payment method) and
 * submits it. On creation it loads the categories through classImpl, and onsuccess adds one
 * checkbox per category to the flow layout. Region boxes set a per-day price and a status code,
 * and the day presets or the typed count set sdays. getMoney multiplies the two into moeny, which
 * money_text shows. The sure button runs noEmpty and then branches on pay_type; every branch
 * except WeChat ends in setParam, which loads all order fields into successImpl and submits, and
 * paySuccess closes the screen.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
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
import com.peltabex.remote.impl.job_class_pdtImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.XCFlowLayout;
import com.peltabex.remote.wxapi.WXPayUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description 填写品牌推广的内容
 */
public class BrandPopularize extends BaseActivity implements TextWatcher, job_class_pdtListener, TuiGuangPaySuccessListener, TempPayListener, PayMoney.successLinter {

	/**
	 * Holds one checkbox per loaded category; saveNameID adds them.
	 */
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;

	@ViewInject(R.id.password)
	private EditText password;

	/**
	 * Shows the coupon amount returned by PromotionCoupons; it is parsed into tq when paying.
	 */
	@ViewInject(R.id.tuiguangquan)
	private TextView tuiguangquan;

	/**
	 * 地方推广的布局
	 */
	// 地方推广的方式
	@ViewInject(R.id.quanguo_bt1)
	private RadioButton quanguo_bt1;
	@ViewInject(R.id.bendi_bt2)
	private RadioButton bendi_bt2;
	@ViewInject(R.id.chb_num1)
	private CheckBox chb_num1;
	@ViewInject(R.id.chb_num2)
	private CheckBox chb_num2;
	@ViewInject(R.id.chb_num3)
	private CheckBox chb_num3;
	@ViewInject(R.id.chb_num4)
	private CheckBox chb_num4;
	// 推广的天数
	@ViewInject(R.id.day_text_1)
	private TextView day_text_1;
	@ViewInject(R.id.day_text_2)
	private TextView day_text_2;
	@ViewInject(R.id.day_text_3)
	private TextView day_text_3;
	/**
	 * Custom day count; this activity watches it and copies non-empty text into sdays.
	 */
	@ViewInject(R.id.day_text_4)
	private EditText day_text_4;
	// 推广的支付方式
	@ViewInject(R.id.pay_1)
	private RadioButton pay_1;

	/**
	 * Coupon payment; a click also opens PromotionCoupons with request code 100.
	 */
	@ViewInject(R.id.pay_2)
	private RadioButton pay_2;
	@ViewInject(R.id.pay_3)
	private RadioButton pay_3;

	// 支付所要填写的内容
	@ViewInject(R.id.agree)
	private CheckBox agree;

	/**
	 * Handed to onLoading while categories load; onsuccess and onfail call onDone.
	 */
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.day_show)
	private LinearLayout day_show;
	@ViewInject(R.id.sure)
	private Button sure;

	/**
	 * 支付的方式的布局
	 */
	@ViewInject(R.id.mima_show)
	private LinearLayout mima_show;
	/**
	 * Visible only while coupon payment (pay_2) is chosen.
	 */
	@ViewInject(R.id.show_pc)
	private LinearLayout show_pc;

	// 推广的位置
	@ViewInject(R.id.money_check)
	private LinearLayout money_check;
	@ViewInject(R.id.money_check_2)
	private LinearLayout money_check_2;

	// 推广的价格
	@ViewInject(R.id.money_text)
	private TextView money_text;

	// 推广的点
	private CheckBox checkBox;
	// 推广的天数
	private TextView day_text;
	// 推广的分类
	private CheckBox textBox;

	// 同意协议
	@ViewInject(R.id.xieyi_check)
	private CheckBox xieyi_check;
	// 1天的价格
	private int money_day;
	// 实际要交纳的钱数
	private String moeny;
	// 推广的天数
	private String sdays;
	// 获得金额
	private double tq;
	/**
	 * The order total as a double, compared with tq in the coupon branch.
	 */
	private double mt;
	// 品牌推广
	private String type = "sppp";
	/**
	 * Filled by getSuccess from the TempPayImpl reply; stays "" for the other payment types.
	 */
	private String orderid = "";
	private String key_id = "";
	/**
	 * Set by success once PayMoney completes.
	 */
	private String pay_id = "";
	// 支付方式
	private String pay_type = "";
	// 推广的分类id
	private String stb_types = "";
	// 推广的位置
	private String stutas = "";
	/**
	 * Coupon id from the PromotionCoupons result, passed on in setParam.
	 */
	private String tuiguang_ids = "";
	private job_class_pdtImpl classImpl;
	private ArrayList<job_class_pdtbean> data;
	private TuiGuangPaySuccessImpl successImpl;
	private TempPayImpl tempPayImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_popularize);
		TitleUtis.setTitle(this, "品牌推广(网站)");
		// Must run after setContentView and before initview, which uses the injected views.
		ViewUtils.inject(this);
		onLoading(show);
		initview();
	}

	private void initview() {
		day_text_4.addTextChangedListener(this);
		classImpl = new job_class_pdtImpl();
		// The category list arrives asynchronously at onsuccess or onfail.
		classImpl.job_class_pdt(this, this);
		successImpl = new TuiGuangPaySuccessImpl();
		tempPayImpl=new TempPayImpl();
		// A single Intent is reused for every coupon click.
		final Intent intent=new Intent();
		pay_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				intent.setClass(BrandPopularize.this, PromotionCoupons.class);
				startActivityForResult(intent, 100);
			}
		});
	}

	/**
	 * Example: chb_num2 is checked (50 per day) and day_text_2 is tapped, so sdays becomes "3" and
	 * money_text shows 150.
	 */
	@OnClick({ R.id.day_text_1, R.id.day_text_2, R.id.day_text_3, R.id.day_text_4, R.id.chb_1, R.id.chb_2, R.id.xieyi, R.id.foget_password, R.id.sure })
	private void OnCklick(View v) {
		switch (v.getId()) {
		case R.id.day_text_1:
			sdays = "1";
			day_text_1.setSelected(true);
			// Clears the highlight of the previously chosen preset.
			day_text = getTextViewSelectedFase(day_text, day_text_1);
			// Clearing the custom field fires onTextChanged with empty text, which is ignored, so
			// the preset sdays survives.
			day_text_4.setText("");
			money_text.setText(getMoney(money_day + "", sdays));
			break;
		case R.id.day_text_2:
			sdays = "3";
			day_text_2.setSelected(true);
			day_text = getTextViewSelectedFase(day_text, day_text_2);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day + "", sdays));
			break;
		case R.id.day_text_3:
			sdays = "5";
			day_text_3.setSelected(true);
			day_text = getTextViewSelectedFase(day_text, day_text_3);
			day_text_4.setText("");
			money_text.setText(getMoney(money_day + "", sdays));
			break;
		// Switching to a typed day count drops the preset highlight and its sdays and shows 0.
		// sdays is set again when digits are typed.
		case R.id.day_text_4:
			// Acts only when a preset is selected; otherwise the tap changes nothing.
			if (day_text != null) {
				day_text.setSelected(false);
				day_text = null;
				sdays = null;
				day_text_4.setFocusable(true);
				money_text.setText("0");
			}
			break;

		case R.id.foget_password:// 忘记密码
			startActivity(new Intent(BrandPopularize.this, PayForgetPassword.class));
			break;
		case R.id.xieyi:// 协议
			startActivity(new Intent(BrandPopularize.this, XieYiActivity.class));
			break;
		case R.id.sure:// 支付费用
			// Nothing is paid unless category, region, days, payment method and agreement are all
			// set.
			if (noEmpty()) {
					tq=Double.parseDouble(tuiguangquan.getText().toString());
					mt=Double.parseDouble(moeny);
					// The pay_type codes come from OnCheckChange: "0" pay_1, "1" weixin, "2" pay_3
					// (password), "3" pay_2 (coupon).
					if(pay_type.equals("0")){
						// 设置支付时要使用的金额
						successImpl.setMoeny(moeny);
						// The reply arrives at getSuccess, which starts PayMoney.
						tempPayImpl.getSign("品牌推广", "",
								BrandPopularize.this);
					}else if(pay_type.equals("1")){
						// WeChat gets its own field map; orderid, key_id and tuiguang_ids are not
						// included.
						HashMap<String, String> arrayMap=new HashMap<>();
						arrayMap.put("action", "WxPay_tuiguang_paysuccess");
						arrayMap.put("type", type);
						arrayMap.put("mra_bh", Config.getUserID(this));
						arrayMap.put("total_fee", moeny);
						arrayMap.put("msi_bh", Config.getshopID(this));
						arrayMap.put("sdays", sdays);
						arrayMap.put("stb_types", stb_types);
						arrayMap.put("stutas", stutas);
						WXPayUtils.payMoney(arrayMap,this);
					}else if(pay_type.equals("2")){
						// Password payment charges moeny; setParam reads the password field.
						showDialog();
						successImpl.setMoeny(moeny);
						setParam();	
					}else if(pay_type.equals("3")){
						// The coupon must cover the total. On confirm, the recorded amount is the
						// coupon's value rather than moeny.
						if(tq>=mt){
							new DeleteDialog(this, "确定要使用"+tuiguangquan.getText().toString()+"元的卡券吗？", new DeleteDialog.onSureLinstener() {
								@Override
								public void onSure() {
									successImpl.setMoeny(tuiguangquan.getText().toString());
									setParam();	
								}
							}).show();
						}else if(tq<mt){
							new DeleteDialog(this, "卡券总额不足以支付当前的费用！", new DeleteDialog.onSureLinstener() {
								@Override
								public void onSure() {
									// Confirming the shortage notice only deselects the sure
									// button; nothing is submitted.
									sure.setSelected(false);
								}
							}).show();
						}
					}
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// PromotionCoupons must reply with code 100; a missing money extra shows 0.
		if(requestCode==100&&resultCode==100){
			tuiguang_ids=data.getStringExtra("id");
			tuiguangquan.setText(data.getIntExtra("money", 0)+"");
		}
	}

	/**
	 * Unchecking a box here runs its else branch, so the region radios also reset money_day and
	 * stutas when they clear a checked box in the hidden panel.
	 */
	@OnCompoundButtonCheckedChange({ 
		R.id.quanguo_bt1, R.id.bendi_bt2, R.id.pay_1, R.id.pay_2,
			R.id.pay_3, R.id.chb_num1, R.id.chb_num2 ,R.id.chb_num3,R.id.chb_num4,R.id.weixin})
	private void OnCheckChange(View v, boolean check) {
		switch (v.getId()) {
		case R.id.quanguo_bt1:
			if(check){
				money_check.setVisibility(View.VISIBLE);
				money_check_2.setVisibility(View.GONE);
				chb_num3.setChecked(false);
				chb_num4.setChecked(false);
				money_text.setText("0");
			}
			break;
		case R.id.bendi_bt2:
			if(check){
				money_check.setVisibility(View.GONE);
				money_check_2.setVisibility(View.VISIBLE);
				money_text.setText(getMoney(money_day + "", sdays));
				chb_num1.setChecked(false);
				chb_num2.setChecked(false);
				money_text.setText("0");
			}
			break;
		// Each payment radio sets which panels show and records its pay_type code.
		case R.id.pay_1:
			if(check){
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
				pay_type="0";
			}
			break;
		case R.id.weixin:
			if(check){
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.GONE);
				pay_type="1";
			}
			break;
		case R.id.pay_2:
			if(check){
				mima_show.setVisibility(View.GONE);
				show_pc.setVisibility(View.VISIBLE);
				pay_type="3";
			}
			break;
		case R.id.pay_3:
			if (check) {
				mima_show.setVisibility(View.VISIBLE);
				show_pc.setVisibility(View.GONE);
				pay_type="2";
			}
			break;
		// Prices per day: QGE 100, QGF 50 on the national panel, BSF 30, BSE 20 on the local one.
		case R.id.chb_num1:
			if (check) {
				chb_num1.setChecked(true);
				// checkedFalse unchecks the previous box, and its else branch zeroes money_day and
				// empties stutas. The new values must therefore be assigned after this call.
				checkBox = checkedFalse(checkBox, chb_num1);
				money_day = 100;
				stutas = "QGE";
				money_text.setText(getMoney(money_day + "", sdays));
			} else {
				money_day = 0;
				money_text.setText(getMoney(money_day + "", sdays));
				stutas = "";
			}
			break;
		case R.id.chb_num2:
			if (check) {
				chb_num2.setChecked(true);
				checkBox = checkedFalse(checkBox, chb_num2);
				stutas = "QGF";
				money_day = 50;
				money_text.setText(getMoney(money_day + "", sdays));
			} else {
				money_day = 0;
				money_text.setText(getMoney(money_day + "", sdays));
				stutas = "";
			}
			break;
		case R.id.chb_num3:
			if (check) {
				chb_num3.setChecked(true);
				checkBox = checkedFalse(checkBox, chb_num3);
				money_day = 30;stutas = "BSF";
				money_text.setText(getMoney(money_day + "", sdays));
			} else {
				money_day = 0;
				money_text.setText(getMoney(money_day + "", sdays));
				stutas = "";
			}
			break;
		case R.id.chb_num4:
			if (check) {
				chb_num4.setChecked(true);
				checkBox = checkedFalse(checkBox, chb_num4);
				money_day = 20;stutas = "BSE";
				money_text.setText(getMoney(money_day + "", sdays));
			} else {
				money_day = 0;
				money_text.setText(getMoney(money_day + "", sdays));
				stutas = "";
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 获得点击的天数
	 * 
	 * @param index
	 *            点击的时间
	 * @param selected
	 *            现在要点击的时间
	 * @return 当前选中的天数控件
	 */
	private TextView getTextViewSelectedFase(TextView index, TextView selected) {
		// A first pick or a repeat pick just returns selected; otherwise the old view is
		// unhighlighted first.
		if (index == null || index == selected) {
			index = selected;
		} else {
			index.setSelected(false);
			index = selected;
		}
		return index;
	}

	/**
	 * 获取钱数
	 * 
	 * @param num1
	 *            位置金额
	 * @param num2
	 *            天数
	 * @return
	 */
	private String getMoney(String num1, String num2) {
		// A null argument returns "0" and leaves moeny unchanged. Otherwise the product is stored
		// in moeny, e.g. "50" and "3" give "150".
		if (num1 == null || num2==null) {
			return "0";
		}
		moeny=Integer.parseInt(num1) * Integer.parseInt(num2)+"";
		return Integer.parseInt(num1) * Integer.parseInt(num2) + "";
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Empty text is skipped, so the clearing done by the presets keeps their sdays.
		if (!TextUtils.isEmpty(day_text_4.getText().toString())) {
			sdays = day_text_4.getText().toString();
			money_text.setText(getMoney(money_day + "", sdays));
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onsuccess(String msg) {
		onDone();
		// The category list is read from classImpl only after it reports success.
		data = classImpl.getData();
		saveNameID(data);
	}

	@Override
	public void onfail(String msg) {
		onDone();
		ShowUtils.showToash(this, msg);
	}

	/**
	 * The categories act as single choice: textBox tracks the checked one and stb_types holds its
	 * id.
	 */
	private void saveNameID(final ArrayList<job_class_pdtbean> data) {
		for (int i = 0; i < data.size(); i++) {
			final int index = i;
			View view = LayoutInflater.from(this).inflate(R.layout.classtype_item, null);
			final CheckBox text = (CheckBox) view.findViewById(R.id.fenlei_text_1);
			text.setText(data.get(i).getName());
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						text.setChecked(true);
						// Unchecking the previous box sets stb_types to "" through its listener,
						// so the new id must be assigned afterwards.
						textBox = checkedFalse(textBox, text);
						stb_types = data.get(index).getId();
					} else {
						stb_types = "";
					}
				}
			});
			// Spacing is reset on each pass with the same 10dp values.
			layout.setHorizontalSpacing(ShowUtils.dip2px(BrandPopularize.this, 10));
			layout.setVerticalSpacing(ShowUtils.dip2px(BrandPopularize.this, 10));
			layout.addView(view);
		}
	}

	@Override
	public void paySuccess(String msg) {
		onDone();
		ShowUtils.showToash(this, msg);
		// A successful submission closes the screen.
		finish();
	}

	@Override
	public void payFailed(String msg) {
		onDone();
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void getSuccess(String key_id,String orderid) {
		this.key_id=key_id;
		this.orderid=orderid;
		PayMoney payMoney=new PayMoney(this, this);
		payMoney.pay("56异地-品牌推广", Double.parseDouble(moeny));
	}

	@Override
	public void error() {
		
	}

	@Override
	public void success(String result,String pay_id) {
		this.pay_id=pay_id;
		setParam();
	}

	/**
	 * 设置控件的切换 并将之前的选中空间咋选中的状态下切换
	 * 
	 * @param index
	 *            被选中的控件
	 * @param selected
	 *            点击右的控件
	 * @return 返回选中的控件
	 */
	private CheckBox checkedFalse(CheckBox index, CheckBox selected) {
		// Same swap as getTextViewSelectedFase, but for checkboxes. Unchecking the old box
		// triggers that box's listener.
		if (index == null || index == selected) {
			index = selected;
		} else {
			index.setChecked(false);
			index = selected;
		}
		return index;
	}
	
	/**
	 * 提交推广的支付信息
	 */
	private void setParam() {
		// Every field is sent whatever the payment type; fields not used by the type stay "", e.g.
		// orderid outside pay_1.
		successImpl.setType(type);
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
	 * Checks run in a fixed order and only the first missing item is shown.
	 */
	private boolean noEmpty() {
		boolean status = false;
		if (TextUtils.isEmpty(stb_types)) {
			ShowUtils.showToash(this, "请选择推广分类");
		} else if (TextUtils.isEmpty(stutas)) {
			ShowUtils.showToash(this, "请选择推广区域");
		} else if (TextUtils.isEmpty(sdays)) {
			ShowUtils.showToash(this, "请选择推广天数");
		} else if (TextUtils.isEmpty(pay_type)) {
			ShowUtils.showToash(this, "请选择支付方式");
		} else if (agree.isChecked() == false) {
			ShowUtils.showToash(this, "请同意《56异地服务协议》");
		} else {
			status = true;
		}
		return status;
	}

}
