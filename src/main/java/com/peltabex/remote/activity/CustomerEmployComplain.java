/*
 * Lets the customer file a complaint about an order, or shows the one already filed. onCreate puts
 * the show layout into its loading state and asks detailImpl for an existing complaint. If one
 * comes back, showSuccess fills in its text, disables editing and hides the submit button; a
 * failure simply reveals the empty form. Submitting sends the typed text through suImpl, whose
 * action, id and category codes are all set in onCreate.
 */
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

public class CustomerEmployComplain extends DialogBaseActivity implements
		OrderTouSuListener, ShowPingjiaListener {
	@ViewInject(R.id.complaint)
	private LinearLayout complaint;
	@ViewInject(R.id.title)
	private TextView title;
	@ViewInject(R.id.show)
	private LinearLayout show;
	protected String ACTION = "rcAjax_detail_tousu";
	protected String SHOWACTION = "rcAjax_tousu_detail";
	private OrderTouSuImpl suImpl;
	@ViewInject(R.id.content)
	private EditText content;
	private TouSuDetailImpl detailImpl;
	private String id;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_complaint);
		id=getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		suImpl = new OrderTouSuImpl();
		// Submission parameters are fixed here, so only the content is added at click time.
		suImpl.setAction(ACTION);
		suImpl.setId(id);
		suImpl.setTdh_cat("1");
		suImpl.setPdm_cat("1");
		detailImpl = new TouSuDetailImpl();
		detailImpl.setAction(SHOWACTION);
		// The retry in error reuses these same arguments, keeping both lookups identical.
		detailImpl.show(id, "2", "1", this);
	}

	@OnClick({ R.id.complaint, R.id.text_return })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.text_return:
			finish();
			break;
		case R.id.complaint:
			// Blank input is refused with a toast and nothing is sent.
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
		// On success the screen closes; on failure it stays open so the text can be sent again.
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
		// No earlier complaint was found, so the form stays editable.
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.show(id, "2", "1",
						CustomerEmployComplain.this);
			}
		});
	}
}
