/*
 * Shows the review state of three verification kinds (personal, company and non-profit) and opens
 * the matching form screen for each one. initView starts PersonImpl's load, and its callbacks
 * personSuccess, personFailed or error update the screen. Each child screen is started with
 * request code 1, and a result code of 1 coming back reloads the data so the labels refresh.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.PersonListener;
import com.peltabex.remote.impl.PersonImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 实名认证
 */
public class RealName extends BaseActivity implements PersonListener {
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.personal_text)
	private TextView personal_text;
	@ViewInject(R.id.company_text)
	private TextView company_text;
	@ViewInject(R.id.nonprofit_text)
	private TextView nonprofit_text;
	private PersonImpl personImpl;
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.real_name);
		TitleUtis.setTitle(this, "实名认证");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
		personImpl = new PersonImpl();
		onLoading(show);
		personImpl.getData(this, this);
	}

	@OnClick({ R.id.personal, R.id.company_name, R.id.nonprofit })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal:
			intent.setClass(this, PersonalName.class);
			// Passes the raw status and the label now shown, so the child screen can open in the
			// matching state.
			intent.putExtra("tag", personImpl.getMra_rzt());
			intent.putExtra("tag_name", ShowUtils.getText(personal_text));
			startActivityForResult(intent, 1);
			break;
		case R.id.company_name:
			intent = new Intent(this, CompanyName.class);
			intent.putExtra("tag", personImpl.getMra_mzt());
			intent.putExtra("tag_name", company_text.getText().toString());
			startActivityForResult(intent, 1);
			break;
		case R.id.nonprofit:
			intent = new Intent(this, Nonprofit.class);
			intent.putExtra("tag", personImpl.getMra_fzt());
			intent.putExtra("tag_name", nonprofit_text.getText().toString());
			startActivityForResult(intent, 1);
			break;

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 from a child reloads the data; any other result leaves the labels as
		// they are.
		if (requestCode == 1 && resultCode == 1) {
			personImpl.getData(this, this);
		}
	}

	@Override
	public void personSuccess() {
		// Each status string maps to a label: empty is not submitted, "0" under review, "1"
		// verified and "2" not passed. Any other value keeps the earlier text. equals is called on
		// each getter's result, so the getters must not return null here.
		if (personImpl.getMra_rzt().equals("")) {
			personal_text.setText("未提交");
		} else if (personImpl.getMra_rzt().equals("0")) {
			personal_text.setText("审核中");
		} else if (personImpl.getMra_rzt().equals("1")) {
			personal_text.setText("已认证");
		} else if (personImpl.getMra_rzt().equals("2")) {
			personal_text.setText("未通过");
		}
		if (personImpl.getMra_mzt().equals("")) {
			company_text.setText("未提交");
		} else if (personImpl.getMra_mzt().equals("0")) {
			company_text.setText("审核中");
		} else if (personImpl.getMra_mzt().equals("1")) {
			company_text.setText("已认证");
		} else if (personImpl.getMra_mzt().equals("2")) {
			company_text.setText("未通过");
		}
		if (personImpl.getMra_fzt().equals("")) {
			nonprofit_text.setText("未提交");
		} else if (personImpl.getMra_fzt().equals("0")) {
			nonprofit_text.setText("审核中");
		} else if (personImpl.getMra_fzt().equals("1")) {
			nonprofit_text.setText("已认证");
		} else if (personImpl.getMra_fzt().equals("2")) {
			nonprofit_text.setText("未通过");
		}
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button shows the loading state again and repeats the same load.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				personImpl.getData(RealName.this, RealName.this);
			}
		});
	}

	@Override
	public void personFailed() {
		// A failed load clears the loading state and closes the dialog but does not show the error
		// layout.
		onDone();
		closeDialog();
	}

}
