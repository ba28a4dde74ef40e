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

/**
 * TA的评价: the customer's rating of the shop for the online order "id" (rcAjax_pingjia_detail,
 * type "0"), read-only, or a "no review" panel; as CustomerAssessToyou.
 */
public class CustomerEmployAssessToyou extends DialogBaseActivity implements ShowPingjiaListener {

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
	public static final String showAction = "rcAjax_pingjia_detail";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess_toyou);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		showImpl.show(showAction, this, id, "0", this);
	}

	@OnClick({ R.id.back })
	private void onClick(View v) {
		finish();
	}

	@Override
	public void showSuccess() {
		int[] scores = { showImpl.getFwxl(), showImpl.getFwtd(), showImpl.getFwzl() };
		RatingBar[] bars = { rat1, rat2, rat3 };
		TextView[] texts = { rat1_text, rat2_text, rat3_text };
		for (int i = 0; i < 3; i++) {
			bars[i].setRating(5 - scores[i]);
			bars[i].setEnabled(false);
			texts[i].setText((5 - scores[i]) + "");
		}
		content.setText("TA的评价:" + showImpl.getTei_ms());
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
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show(showAction, CustomerEmployAssessToyou.this, id, "0", CustomerEmployAssessToyou.this);
			}
		});
	}
}
