/*
 * Lets the provider review a customer order passed in the launching intent, edit its service, rush
 * and other fees, and submit the quote. setShow fills the views from the bean, then a text watcher
 * on each fee field calls showMoney on every edit to reparse the cached fees and rewrite the
 * displayed total. The accept click sends those cached values through openImpl. The discount
 * zhekou is divided by 10 and applies only to the service fee, so a value of 8 charges 80% of it.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerEmployDetailBean;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerEmployOpenImpl;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class CustomerEmployChange extends BaseActivity implements
		StringListener {
	/**
	 * Action name passed to openOrder for the quote request.
	 */
	public static final String ACTION = "rcAjax_detail_openorder";
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;
	@ViewInject(R.id.logo)
	private ImageView logo;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.card_01)
	private TextView card_01;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	@ViewInject(R.id.qita_money)
	private EditText qita_money;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.zhekou)
	private TextView zhekouText;
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	@ViewInject(R.id.zhekou_show)
	private LinearLayout zhekouShow;
	/**
	 * Discount taken from the bean; setShow turns an empty value into "0", and zero or below means
	 * no discount.
	 */
	private String zhekou;
	@ViewInject(R.id.del_money)
	private TextView delMoney;
	private CustomerEmployOpenImpl openImpl;
	/**
	 * These hold the fees parsed by the latest showMoney call; onClick submits them instead of
	 * reading the fields again.
	 */
	private double fuwuMoney = 0;
	private double jiajiMoney = 0;
	private double qitaMoney = 0;
	private double totalMoney=0;
	private CustomerEmployDetailBean bean;
	/**
	 * US symbols keep '.' as the decimal separator, so the formatted total parses back with
	 * Double.parseDouble in onClick and fees are always sent in one form.
	 */
	DecimalFormat df=new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_employ_accpet);
		// The order must arrive as a Parcelable extra under "bean"; it is read before injection
		// but the views are used only after it.
		bean = getIntent().getParcelableExtra("bean");
		zhekou=bean.getZhekou();
		// Injection has to run before any view field is touched, so setPricePoint and setShow come
		// after it.
		ViewUtils.inject(this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		openImpl = new CustomerEmployOpenImpl();
		setShow();
		// Listeners are attached after setShow fills the fields; showMoney then reads the prefilled
		// fees once, so that a quote sent unchanged keeps them.
		changeMoney();
		showMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			// Reads the total that showMoney wrote, e.g. "0.00" when all three fee fields are
			// empty, which blocks the submit.
			if(Double.parseDouble(ShowUtils.getText(show_money))<=0){
				ShowUtils.showToash(this, "输入的订单金额必须大于0");
				return;
			}
			if (!ShowUtils.noEmpty(fuwu_content)) {
				ShowUtils.showToash(this, "请填写以上完整内容");
				return;
			} else {
				showDialog();
				openImpl.setId(bean.getId());
				openImpl.setContent(ShowUtils.getText(fuwu_content));
				// Fees are formatted to two decimals, e.g. 12.5 is sent as "12.50".
				openImpl.setFuwu_money(df.format(fuwuMoney)+"");
				openImpl.setJiaji_money(df.format(jiajiMoney)+"");
				openImpl.setQita_money(df.format(qitaMoney)+"");
				openImpl.setFw_des(ShowUtils.getText(beizhu));
				if (Double.parseDouble(zhekou)>0) {
					// With zhekou "8" and a service fee of 100, 100/10*8 sends "80.00"; without a
					// discount the full fee is sent.
					openImpl.setZhekou_money(df.format((fuwuMoney/10*Double.parseDouble(zhekou)))+"");
				} else {
					openImpl.setZhekou_money(df.format(fuwuMoney)); 
				}
				openImpl.setZhekou(zhekou);
				// The outcome arrives in onSuccess or onFailed on this activity, and both close
				// the dialog shown above.
				openImpl.openOrder(ACTION, this, this);
				break;
			}
		}
	}

	private void changeMoney() {
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		// Each of the three watchers recalculates on every change, so the total follows the fields
		// as they are typed.
		fuwu_money.addTextChangedListener(new TextWatcher() {

					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
						showMoney();
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {

					}
				});
		jiaji_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		qita_money.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				showMoney();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
	private void showMoney(){
		// Resetting first makes a cleared field count as zero instead of keeping its previous
		// value.
		fuwuMoney = 0;
		jiajiMoney = 0;
		qitaMoney = 0;
		if (ShowUtils.noEmpty(fuwu_money)) {
			fuwuMoney = Double.parseDouble(ShowUtils.getText(fuwu_money));
		}
		if (ShowUtils.noEmpty(jiaji_money)) {
			jiajiMoney = Double.parseDouble(ShowUtils.getText(jiaji_money));
		}
		if (ShowUtils.noEmpty(qita_money)) {
			qitaMoney = Double.parseDouble(ShowUtils.getText(qita_money));
		}
		if (Double.parseDouble(zhekou)>0) {
			totalMoney=(jiajiMoney + qitaMoney);
			// the discount applies to the service fee only
			double money=fuwuMoney / 10 * Double.parseDouble(zhekou);
			delMoney.setText(df.format(fuwuMoney-money));
			show_money.setText(df.format(totalMoney+money)	+ "");
		} else {
			// Without a discount the total is simply the sum of all three fees.
			totalMoney=(jiajiMoney + qitaMoney);
			show_money
					.setText(df.format(totalMoney + fuwuMoney)
							+ "");
		}
	}
	private void setShow() {
		// An empty discount becomes "0" here, and every later parseDouble of zhekou relies on
		// that.
		if(TextUtils.isEmpty(zhekou)){
			zhekou="0";
		}
		if (Double.parseDouble(zhekou) > 0) {
			zhekouShow.setVisibility(View.VISIBLE);
			zhekouText.setText(zhekou);
			// Shows the amount saved, fee*(10-zhekou)/10, the same figure showMoney computes as
			// fuwuMoney-money; e.g. 100 at zhekou 8 gives "20.00".
			delMoney.setText(df.format(Double.parseDouble(bean.getFuwu_money()) * (10-Double.parseDouble(zhekou)) / 10) );
		} else {
			zhekouShow.setVisibility(View.GONE);
		}
		ImageLoadUtils.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		card_01.setText(bean.getId());
		fuwu_content.setText(bean.getService_content());
		// Setting these fees triggers no recalculation, because the watchers are added only after
		// setShow returns.
		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());
		qita_money.setText(bean.getQita_money());
		show_money.setText(bean.getShow_money());
		// Maps the order status code to its label; codes outside 0 to 9 leave tag_text as the
		// layout set it.
		switch (bean.getTeo_sta()) {
		case 0:
			tag_text.setText("待受理");
			break;
		case 1:
			tag_text.setText("待支付");
			break;
		case 2:
			tag_text.setText("已支付");
			break;
		case 3:
			tag_text.setText("待收款");
			break;
		case 4:
			tag_text.setText("已收款");
			break;
		case 5:
			tag_text.setText("已退单");
			break;
		case 6:
			tag_text.setText("已撤销");
			break;
		case 7:
			tag_text.setText("待退款");
			break;
		case 8:
			tag_text.setText("TA已投诉");
			break;
		case 9:
			tag_text.setText("已退款");
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Result code 1 tells the calling screen that the quote was submitted successfully.
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
