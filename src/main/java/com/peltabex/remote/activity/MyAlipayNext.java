/*
 * Second step after MyAlipay: it collects a name and a card number and submits them through
 * AddBankImpl, together with the phone and code from the intent extras. On success it shows the
 * server message, sends MyBankReceiver's broadcast and closes; on failure it only shows the
 * message.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.AddBankLinstener;
import com.peltabex.remote.impl.AddBankImpl;
import com.peltabex.remote.utils.MyBankReceiver;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

public class MyAlipayNext extends BaseActivity implements AddBankLinstener {
	@ViewInject(R.id.name)
	private EditText name;
	@ViewInject(R.id.card)
	private EditText card;
	private AddBankImpl bankImpl;
	private String phone;
	private MyBankReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_alipay_next);
		TitleUtis.setTitle(this, "账户安全");
		phone = getIntent().getStringExtra("phone");
		bankImpl = new AddBankImpl();
		ViewUtils.inject(this);
		receiver = new MyBankReceiver(this);
	}

	@OnClick({ R.id.updata })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// Both fields must be non-empty before setParam fills bankImpl and the request is
			// sent.
			if (ShowUtils.noEmpty(name) && ShowUtils.noEmpty(card)) {
				setParam();
				bankImpl.upData(this, this);
			}
			break;
		}
	}

	private void setParam() {
		// A fixed bank_id of "1" and type "2" are sent here, unlike MyBank, which sends type "1"
		// and a bank id it looked up; the city name goes empty.
		bankImpl.setBank_id("1");
		bankImpl.setBank_phone(phone);
		bankImpl.setCard(ShowUtils.getText(card));
		bankImpl.setName(ShowUtils.getText(name));
		bankImpl.setType("2");
		bankImpl.setCityname("");
		bankImpl.setCode(getIntent().getStringExtra("code"));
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
