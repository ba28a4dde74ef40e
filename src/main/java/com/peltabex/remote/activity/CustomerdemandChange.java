/*
 * Lets the provider revise the quote on an existing order, using the same layout and request as
 * the accept screen; only the title differs. onCreate reads the parcelled order, fills the header
 * from it, and keeps a running total of the three amount fields through focus listeners. The
 * change bar checks the form and sends all values through openImpl; success finishes with result
 * code 1, and failure shows the server message and keeps the form.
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
import com.peltabex.remote.bean.CustomerdemandOrderBeandetail;
import com.peltabex.remote.dao.grAjax_detail_openorderListener;
import com.peltabex.remote.impl.grAjax_detail_openorderImpl;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class CustomerdemandChange extends BaseActivity implements grAjax_detail_openorderListener {
	@ViewInject(R.id.accpet)
	private LinearLayout accpet;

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

	@ViewInject(R.id.tag_text)
	private TextView tag_text;

	private CustomerdemandOrderBeandetail bean;

	private grAjax_detail_openorderImpl openImpl;

	private double totalMoney = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.deal_with_customer_demand);

		// A parcelable "bean" extra is required, because setShow and onClick use it with no null
		// check.
		bean = getIntent().getParcelableExtra("bean");

		// The view fields are null until injection, so every later step in onCreate depends on
		// this call coming first.
		ViewUtils.inject(this);

		TitleUtis.setTitle(this, "您正在修改订单");

		EdittextUtil.setPricePoint(fuwu_money);
		EdittextUtil.setPricePoint(jiaji_money);
		EdittextUtil.setPricePoint(qita_money);

		openImpl = new grAjax_detail_openorderImpl();

		setShow();

		changeMoney();
	}

	@OnClick({ R.id.accpet })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.accpet:
			// All three amounts and the content must be non-empty, but the remark is not checked.
			// Amount fields that setTotalMoney has already set to "0" count as filled.
			if (!ShowUtils.noEmpty(fuwu_content) || !ShowUtils.noEmpty(fuwu_money) || !ShowUtils.noEmpty(jiaji_money) || !ShowUtils.noEmpty(qita_money)) {
				ShowUtils.showToash(this, "请填写以上完整内容");
				return;
			}
			// Opened before the request and closed by whichever callback answers.
			showDialog();
			// The order id comes from the parcelled bean, and the other values are read fresh from
			// the form on every tap.
			openImpl.setId(bean.getId());
			openImpl.setContent(ShowUtils.getText(fuwu_content));
			openImpl.setFuwu_money(ShowUtils.getText(fuwu_money));
			openImpl.setJiaji_money(ShowUtils.getText(jiaji_money));
			openImpl.setQita_money(ShowUtils.getText(qita_money));
			openImpl.setFw_des(ShowUtils.getText(beizhu));
			openImpl.grAjax_detail_openorder(this, this);

			break;
		default:
			break;
		}
	}

	/**
	 * hasFocus is not checked, so both gaining and losing focus recompute the total.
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
	 * Blank amounts are replaced with "0" before parsing. For example, "50.5", "10" and blank show
	 * "60.5", while whole amounts such as "50" and "10" show "60.0".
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
		totalMoney = Double.parseDouble(ShowUtils.getText(fuwu_money)) + Double.parseDouble(ShowUtils.getText(jiaji_money)) + Double.parseDouble(ShowUtils.getText(qita_money));
		show_money.setText(totalMoney + "");
	}

	private void setShow() {
		ImageLoadUtils.showImg(this, bean.getLogo(), logo);
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getTwn_city());
		content.setText("客户需求:" + bean.getTwm_des());
		time.setText(bean.getTwm_fbtime());
		name.setText(bean.getService_acct());
		card_01.setText(bean.getId());
		// 状态 0待受理 1待支付 2已支付 3待收款 4已收款 5已退单 6已撤销 7待退款 8TA已投诉 9已退款
		switch (bean.getTwm_zt()) {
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

		// Status codes outside 0 to 9 leave the tag text as it was.
		default:
			break;
		}
	}

	@Override
	public void grAjax_detail_openordersuccess(String msg) {
		closeDialog();
		// Result code 1 marks a completed change for the calling screen; leaving by back gives the
		// cancelled result instead.
		setResult(1);
		finish();
	}

	@Override
	public void grAjax_detail_openorderfail(String msg) {
		closeDialog();
		// The activity stays open with the user's input, so the message can be acted on and the
		// form resent.
		ShowUtils.showToash(this, msg);
	}
}
