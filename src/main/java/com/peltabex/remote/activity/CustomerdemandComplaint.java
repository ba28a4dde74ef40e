/*
 * Shows a complaint form for one order, whose id arrives as the "id" intent extra. On open it
 * first asks the server through detailImpl whether a complaint already exists, while the loading
 * view covers the form. showSuccess turns the screen into a read-only view of that complaint, and
 * showFailed just uncovers the editable form. Submitting sends the typed text through suImpl,
 * which onCreate has already primed with the id and fixed category values, and the screen closes
 * only when the server accepts it.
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
import com.peltabex.remote.dao.grAjax_detail_tousuListener;
import com.peltabex.remote.dao.grAjax_tousu_detailListener;
import com.peltabex.remote.impl.grAjax_detail_tousuImpl;
import com.peltabex.remote.impl.grAjax_tousu_detailImpl;
import com.peltabex.remote.utils.ShowUtils;

/***
 * 我的订单投诉
 * 
 * 
 */
public class CustomerdemandComplaint extends DialogBaseActivity implements
		grAjax_detail_tousuListener, grAjax_tousu_detailListener {
	/**
	 * Order id from the launching intent; both the existence check and the submission use it, and
	 * it is null if the extra is absent.
	 */
	private String id;
	@ViewInject(R.id.text_return)
	private LinearLayout text_return;
	@ViewInject(R.id.text_return_re)
	private LinearLayout text_return_re;
	@ViewInject(R.id.complaint)
	private LinearLayout complaint;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private grAjax_detail_tousuImpl suImpl;
	private grAjax_tousu_detailImpl detailImpl;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.title)
	private TextView title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_complaint);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// Runs after ViewUtils.inject because show is only set by injection; the loading state
		// stays up until showSuccess or showFailed calls onDone.
		onLoading(show);
		suImpl = new grAjax_detail_tousuImpl();
		suImpl.setAction("grAjax_detail_tousu");
		suImpl.setId(id);
		suImpl.setTdh_cat("1");
		suImpl.setPdm_cat("1");
		detailImpl = new grAjax_tousu_detailImpl();
		detailImpl.setAction("grAjax_tousu_detail");
		detailImpl.grAjax_tousu_detail(id, "2", "1", this);
	}

	@OnClick({ R.id.complaint, R.id.text_return, R.id.text_return_re })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.complaint:
			// Blank text stops here with a toast, so no progress dialog or request is started.
			if (TextUtils.isEmpty(ShowUtils.getText(content))) {
				ShowUtils.showToash(this, "请填写以上完整内容");
				return;
			}
			showDialog();
			suImpl.setContent(ShowUtils.getText(content));
			suImpl.grAjax_detail_tousu(this, this);
			break;
		case R.id.text_return:
			finish();
			break;
		case R.id.text_return_re:
			finish();
			break;

		}
	}

	/**
	 * Puts the loading view into its error state and makes its retry button repeat the existence
	 * check with the same arguments as onCreate.
	 */
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				detailImpl.grAjax_tousu_detail(id, "2", "1",
						CustomerdemandComplaint.this);
			}
		});

	}

	@Override
	public void grAjax_detail_toususuccess(String msg) {
		closeDialog();
		// The server message is shown and the screen closes; on failure below the screen stays
		// open so the user can resubmit.
		ShowUtils.showToash(this, msg);
		finish();
	}

	@Override
	public void grAjax_detail_tousufail(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void showSuccess() {
		// An existing complaint is shown as locked text: the submit and first return buttons are
		// hidden and the alternate return button takes their place.
		content.setText(detailImpl.getContent());
		content.setEnabled(false);
		complaint.setVisibility(View.GONE);
		text_return.setVisibility(View.GONE);
		text_return_re.setVisibility(View.VISIBLE);
		title.setText("您已经投诉过了");
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		// With no existing complaint, or a failed check, the form is just uncovered and left
		// editable.
		onDone();
	}

}
