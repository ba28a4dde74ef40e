/*
 * Lets the user withdraw money to a saved bank account. On creation it shows a progress dialog and
 * requests the account list. bankSuccess preselects the first account, and the bank_show button
 * opens a picker whose onSelect replaces that choice; both paths set the shared id field and a
 * masked card number. The submit button checks amount, account and password, copies them into the
 * shared OutMoneyImpl through setParam, and sends the request. outSuccess sets result 1 and closes
 * the screen, while each failure callback only closes the dialog and shows the message.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.BankBean;
import com.peltabex.remote.dao.BankListListener;
import com.peltabex.remote.dao.OutMoneyListener;
import com.peltabex.remote.impl.BankListImpl;
import com.peltabex.remote.impl.OutMoneyImpl;
import com.peltabex.remote.utils.BankListSelect;
import com.peltabex.remote.utils.EdittextUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

public class OutputMoney extends BaseActivity implements BankListListener, BankListSelect.onSelectBank,
		OutMoneyListener {

	@ViewInject(R.id.money)
	private EditText money;
	@ViewInject(R.id.bank_name)
	private TextView bank_name;
	@ViewInject(R.id.bank_no)
	private TextView bank_no;
	@ViewInject(R.id.password)
	private EditText password;
	private ArrayList<BankBean> arrayList;
	private String id;
	private OutMoneyImpl outMoneyImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.output_money);
		TitleUtis.setTitle(OutputMoney.this, "提现");
		// Injection must follow setContentView so the annotated fields resolve, and must come
		// before initView, which already uses money.
		ViewUtils.inject(OutputMoney.this);
		initView();
	}

	private void initView() {
		EdittextUtil.setPricePoint(money);
		showDialog();
		// The dialog shown just before is closed in bankSuccess or bankFailed, whichever comes
		// back.
		new BankListImpl().upData(this, this);
		outMoneyImpl = new OutMoneyImpl();
	}

	@OnClick({ R.id.updata, R.id.bank_show })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			if (ShowUtils.isEmpty(money)) {
				ShowUtils.showToash(OutputMoney.this, "请输入提现金额");
			} else if (ShowUtils.isEmpty(id)) {
				ShowUtils.showToash(OutputMoney.this, "请选择提现账户信息");
			} else if (ShowUtils.isEmpty(password)) {
				ShowUtils.showToash(OutputMoney.this, "请输入支付密码");
			} else {
				showDialog();
				// The parameters must be copied into outMoneyImpl before upData sends the request.
				setParam();
				outMoneyImpl.upData(this, OutputMoney.this);
			}
			break;
		case R.id.bank_show:
			BankListSelect.showBank(this, arrayList, OutputMoney.this);
			break;
		default:
			break;
		}
	}

	private void setParam() {
		outMoneyImpl.setId(id);
		outMoneyImpl.setMoney(ShowUtils.getText(money));
		outMoneyImpl.setPassword(ShowUtils.getText(password));
	}

	@Override
	public void bankSuccess(ArrayList<BankBean> arrayList) {
		closeDialog();
		this.arrayList = arrayList;
		if (arrayList.size() > 0) {
			bank_name.setText(arrayList.get(0).getName());
			// Masks the account number: more than 11 characters keeps the first 4 and last 3, e.g.
			// 6222020200112233 becomes "6222 **** **** **** 233"; otherwise it keeps the first 3
			// and last 4, e.g. 1234567890 becomes "123 **** 7890".
			if (arrayList.get(0).getNo().length() > 11) {
				bank_no.setText(arrayList.get(0).getNo().substring(0, 4) + " **** **** **** "
						+ arrayList.get(0).getNo().substring(arrayList.get(0).getNo().length() - 3,
								arrayList.get(0).getNo().length()));
			} else {
				bank_no.setText(arrayList.get(0).getNo().substring(0, 3) + " **** "
						+ arrayList.get(0).getNo().substring(arrayList.get(0).getNo().length() - 4,
								arrayList.get(0).getNo().length()));
			}
			// The first account becomes the withdrawal target until onSelect replaces it.
			id = arrayList.get(0).getId();
		}
	}

	@Override
	public void bankFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(OutputMoney.this, msg);
	}

	@Override
	public void onSelect(BankBean bankBean) {
		bank_name.setText(bankBean.getName());
		// Same masking rule as in bankSuccess, so a picked account displays the same way as the
		// default one.
		if (bankBean.getNo().length() > 11) {
			bank_no.setText(bankBean.getNo().substring(0, 4) + " **** **** **** "
					+ bankBean.getNo().substring(bankBean.getNo().length() - 3, bankBean.getNo().length()));
		} else {
			bank_no.setText(bankBean.getNo().substring(0, 3) + " **** "
					+ bankBean.getNo().substring(bankBean.getNo().length() - 4, bankBean.getNo().length()));
		}
		id = bankBean.getId();
	}

	@Override
	public void outSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(OutputMoney.this, msg);
		// Result code 1 is returned to the caller only on a successful withdrawal.
		setResult(1);
		finish();
	}

	@Override
	public void outFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(OutputMoney.this, msg);
	}
}
