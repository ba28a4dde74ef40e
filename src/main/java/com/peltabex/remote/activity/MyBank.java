/*
 * Adds a bank card. When the card field loses focus with text in it, BankNameImpl looks up the
 * card's bank. nameSuccess shows the bank name and stores its id in both bank_id and bankImpl, and
 * nameFailed clears bank_id. Submitting needs a stored bank_id and non-empty name, card and phone;
 * AddBankImpl then sends them with type "1", and on success the screen broadcasts through
 * MyBankReceiver and closes.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.AddBankLinstener;
import com.peltabex.remote.dao.BankNameListener;
import com.peltabex.remote.impl.AddBankImpl;
import com.peltabex.remote.impl.BankNameImpl;
import com.peltabex.remote.utils.MyBankReceiver;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class MyBank extends BaseActivity implements BankNameListener, AddBankLinstener {
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.card)
	private EditText card;
	@ViewInject(R.id.phone)
	private EditText phone;
	@ViewInject(R.id.bank_name)
	private TextView bank_name;

	private BankNameImpl nameImpl;
	private AddBankImpl bankImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_bank);
		TitleUtis.setTitle(this, "账户安全");
		ViewUtils.inject(this);
		bankImpl = new AddBankImpl();
		nameImpl = new BankNameImpl();
		// 卡号输入框失去焦点时查询所属银行
		card.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus) {
					if (ShowUtils.noEmpty(card)) {
						nameImpl.upData(ShowUtils.getText(card), MyBank.this);
					}
				}
			}
		});
		receiver = new MyBankReceiver(this);
	}

	private MyBankReceiver receiver;

	@OnClick({ R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// bank_id is null until a lookup succeeds and is reset after a failed one, so an
			// unrecognised card blocks submission.
			if (TextUtils.isEmpty(bank_id)) {
				ShowUtils.showToash(this, "请输入正确的银行卡帐号");
			} else {
				if (ShowUtils.noEmpty(name) && ShowUtils.noEmpty(card) && ShowUtils.noEmpty(phone)) {
					setParam();
					bankImpl.upData(this, this);
				}
			}
			break;
		}
	}

	private String bank_id;

	/**
	 * The bank id is not set here because bankImpl already holds it from nameSuccess.
	 */
	private void setParam() {
		bankImpl.setBank_phone(ShowUtils.getText(phone));
		bankImpl.setCard(ShowUtils.getText(card));
		bankImpl.setName(ShowUtils.getText(name));
		bankImpl.setType("1");
		bankImpl.setCityname("");
	}

	@Override
	public void nameSuccess(String bank_id, String name) {
		bank_name.setText(name);
		this.bankImpl.setBank_id(bank_id);
		this.bank_id = bank_id;
	}

	@Override
	public void nameFailed(String msg) {
		this.bank_id = null;
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void bankSuccess(String msg) {
		ShowUtils.showToash(this, msg);
		receiver.sendBroadCast();
		finish();
	}

	@Override
	public void bankFailed(String msg) {
		ShowUtils.showToash(this, msg);
	}
}
