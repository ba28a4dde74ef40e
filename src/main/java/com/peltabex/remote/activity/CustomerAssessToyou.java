/*
 * Shows, read-only, the rating of type "0" fetched for the order id passed in the "id" extra.
 * CustomerShowPingjiaImpl reports back through one of three callbacks. showSuccess fills three
 * star bars and the text, showFailed shows the no-rating panel, and error offers a retry.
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
import com.peltabex.remote.impl.CustomerShowPingjiaImpl;

public class CustomerAssessToyou extends DialogBaseActivity implements ShowPingjiaListener {

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.ping)
	private LinearLayout ping;
	@ViewInject(R.id.no_ping)
	private LinearLayout no_ping;
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat2)
	private RatingBar rat2;
	@ViewInject(R.id.rat3)
	private RatingBar rat3;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.rat2_text)
	private TextView rat2_text;
	@ViewInject(R.id.rat3_text)
	private TextView rat3_text;
	@ViewInject(R.id.content)
	private TextView content;

	private CustomerShowPingjiaImpl showImpl;
	private String id;
	protected String showAction = "spAjax_pingjia_detail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess_toyou);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		// Same lookup as in CustomerAssess, but with type "0" instead of "1".
		showImpl.show(showAction, this, id, "0", this);
	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;

		}
	}

	@Override
	public void showSuccess() {
		// Each stored score is inverted back into stars: an fwxl of 0 gives 5 stars, and 2 gives
		// 3.
		rat1.setRating(5 - showImpl.getFwxl());
		rat1_text.setText((5 - showImpl.getFwxl()) + "");
		rat2.setRating(5 - showImpl.getFwtd());
		rat2_text.setText((5 - showImpl.getFwtd()) + "");
		rat3.setRating(5 - showImpl.getFwzl());
		rat3_text.setText((5 - showImpl.getFwzl()) + "");
		content.setText("TA的评价:" + showImpl.getTei_ms());
		// Disabling the bars keeps them display-only so the user cannot change the shown scores.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		// Exactly one of the two panels is visible; showFailed swaps them the other way.
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		no_ping.setVisibility(View.VISIBLE);
		ping.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry repeats the type "0" request with the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show(showAction, CustomerAssessToyou.this, id, "0", CustomerAssessToyou.this);
			}
		});
	}

}
