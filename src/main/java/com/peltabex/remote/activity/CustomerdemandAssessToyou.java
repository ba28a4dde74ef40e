/*
 * Read-only dialog that shows the review left on the order given by the "id" extra, looked up with
 * type "0". While loading, the show layout shows a loading state. On success, three locked rating
 * bars and the review text fill the ping section; on failure, the no_ping section appears instead;
 * on error, a retry button repeats the same lookup.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.impl.grAjax_pingjia_detailImpl;

public class CustomerdemandAssessToyou extends DialogBaseActivity implements ShowPingjiaListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;

	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	@ViewInject(R.id.rat2)
	private RatingBar rat2;

	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;

	@ViewInject(R.id.rat3)
	private RatingBar rat3;

	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;

	@ViewInject(R.id.content)
	private TextView content;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;

	@ViewInject(R.id.ping)
	private LinearLayout ping;

	private grAjax_pingjia_detailImpl showImpl;

	private String id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customer_assess_toyou);

		id = getIntent().getStringExtra("id");

		ViewUtils.inject(this);

		onLoading(show);

		showImpl = new grAjax_pingjia_detailImpl();
		showImpl.show("grAjax_pingjia_detail", this, id, "0", this);

	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void showSuccess() {
		// Each stored score is inverted for display, so a stored 1 shows as 4 stars and a stored 4
		// shows as 1.
		rat1.setRating(5 - showImpl.getFwxl());
		rat1_text.setText(5 - showImpl.getFwxl() + "");
		rat2.setRating(5 - showImpl.getFwtd());
		rat2_text.setText(5 - showImpl.getFwtd() + "");
		rat3.setRating(5 - showImpl.getFwzl());
		rat3_text.setText(5 - showImpl.getFwzl() + "");
		content.setText("TA的评价:" + showImpl.getTei_ms());
		// Disabling the bars keeps them as display only, so touches cannot change the shown
		// scores.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);

		onDone();
	}

	@Override
	public void showFailed(String msg) {
		// A failed lookup is shown as the no-review state rather than as an error.
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same id and type "0" as onCreate, so a retry asks for exactly the same
				// review.
				showImpl.show("grAjax_pingjia_detail", CustomerdemandAssessToyou.this, id, "0", CustomerdemandAssessToyou.this);
			}
		});
	}
}
