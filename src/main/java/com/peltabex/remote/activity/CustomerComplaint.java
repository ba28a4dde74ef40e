package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.OrderTouSuListener;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.impl.OrderTouSuImpl;
import com.peltabex.remote.impl.TouSuDetailImpl;
import com.peltabex.remote.utils.ShowUtils;

/**
 * 投诉 of the appointment order "id", as CustomerEmployComplain: an existing complaint
 * (spAjax_tousu_detail) is shown read-only, else the text is sent (spAjax_detail_tousu).
 */
public class CustomerComplaint extends DialogBaseActivity implements OrderTouSuListener, ShowPingjiaListener {
	@ViewInject(R.id.complaint)
	private LinearLayout complaint;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.content)
	private EditText content;
	private OrderTouSuImpl suImpl;
	private TouSuDetailImpl detailImpl;
	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_complaint);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		suImpl = new OrderTouSuImpl();
		suImpl.setAction("spAjax_detail_tousu");
		suImpl.setId(id);
		suImpl.setTdh_cat("1");
		suImpl.setPdm_cat("1");
		detailImpl = new TouSuDetailImpl();
		detailImpl.setAction("spAjax_tousu_detail");
		detailImpl.show(id, "2", "1", this);
	}

	@OnClick({ R.id.complaint, R.id.text_return })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_return:
			finish();
			break;
		case R.id.complaint:
			if (TextUtils.isEmpty(ShowUtils.getText(content))) {
				ShowUtils.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				suImpl.setContent(ShowUtils.getText(content));
				suImpl.tousu(this, this);
			}
			break;
		}
	}

	@Override
	public void tousuSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		finish();
	}

	@Override
	public void tousuFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void showSuccess() {
		content.setText(detailImpl.getContent());
		content.setEnabled(false);
		complaint.setVisibility(View.GONE);
		title.setText("您已经投诉过了");
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.show(id, "2", "1", CustomerComplaint.this);
			}
		});
	}
}
