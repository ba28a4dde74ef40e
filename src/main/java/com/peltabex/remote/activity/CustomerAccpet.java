/*
 * Shows an order taken from the "bean" Parcelable extra and lets the user enter service content,
 * three amounts and a note, then submits them through CustomerOpenImpl.openOrder. onCreate fills
 * the read-only fields via setShow and hooks focus listeners that keep show_money equal to the sum
 * of the three amounts. The submit click opens a progress dialog. Because the activity is the
 * StringListener, onSuccess or onFailed closes that dialog, and success returns result code 1 to
 * the caller before finishing.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerDetailBean;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerOpenImpl;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class CustomerAccpet extends BaseActivity implements StringListener {

	@ViewInject(R.id.logo)
	private ImageView logo;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.card_01)
	private TextView card_01;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.fuwu_content)
	private EditText fuwu_content;
	@ViewInject(R.id.fuwu_money)
	private EditText fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private EditText jiaji_money;
	@ViewInject(R.id.qita_money)
	private EditText qita_money;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.beizhu)
	private EditText beizhu;
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;

	private CustomerDetailBean bean;
	private CustomerOpenImpl openImpl;

	private double totalMoney = 0;
	/**
	 * Action name handed to openOrder; CustomerChange sends the same string as a literal.
	 */
	public static final String ACTION = "spAjax_detail_openorder";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_accpet);
		// setShow reads every field from bean right after injection, so the activity must be
		// started with a "bean" extra.
		bean = getIntent().getParcelableExtra("bean");
		TitleUtis.setTitle(this, "服务受理下单");
		// Injection must run after setContentView and before any use of the annotated fields
		// below, which stay null until then.
		ViewUtils.inject(this);
		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);
		openImpl = new CustomerOpenImpl();
		setShow();
		changeMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			// Only the content field and the three amount fields are required; the note beizhu is
			// sent as it is, even when empty.
			if (ShowUtils.noEmpty(fuwu_content) && ShowUtils.noEmpty(fuwu_money)
					&& ShowUtils.noEmpty(jiaji_money) && ShowUtils.noEmpty(qita_money)) {
				showDialog();
				openImpl.setId(bean.getId());
				openImpl.setContent(ShowUtils.getText(fuwu_content));
				openImpl.setFuwu_money(ShowUtils.getText(fuwu_money));
				openImpl.setJiaji_money(ShowUtils.getText(jiaji_money));
				openImpl.setQita_money(ShowUtils.getText(qita_money));
				openImpl.setFw_des(ShowUtils.getText(beizhu));
				openImpl.openOrder(ACTION, this, this);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}

			break;
		}
	}

	/**
	 * Each listener fires on both gaining and losing focus, so the total is recomputed whenever
	 * the user enters or leaves any amount field.
	 */
	private void changeMoney() {
		fuwu_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();
			}
		});
		jiaji_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();
			}
		});
		qita_money.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				setTotalMoney();
			}
		});
	}

	/**
	 * Blank amounts are first rewritten to "0" so that every field parses. For example, 100, blank
	 * and 20.5 give 120.5. Amounts of 100, blank and blank display as "100.0", because the double
	 * is concatenated into a string.
	 */
	private void setTotalMoney() {
		totalMoney = 0;
		if (!ShowUtils.noEmpty(fuwu_money)) {
			fuwu_money.setText("0");
		}
		if (!ShowUtils.noEmpty(jiaji_money)) {
			jiaji_money.setText("0");
		}
		if (!ShowUtils.noEmpty(qita_money)) {
			qita_money.setText("0");
		}
		totalMoney = Double.parseDouble(ShowUtils.getText(fuwu_money))
				+ Double.parseDouble(ShowUtils.getText(jiaji_money))
				+ Double.parseDouble(ShowUtils.getText(qita_money));
		show_money.setText(totalMoney + "");
	}

	private void setShow() {
		ImageLoadUtils.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		card_01.setText(bean.getId());

		// Maps status codes 0 to 9 to labels; any other code leaves tag_text as the layout defined
		// it.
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
		// Result code 1 is set only on success, so the launching activity can tell a submitted
		// order from a back press, which yields the default cancelled result.
		setResult(1);
		finish();
	}

	@Override
	public void onFailed(String msg) {
		// The dialog is closed and the form is kept as entered, so the user can correct it and
		// submit again; the failure message is shown as a toast.
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
