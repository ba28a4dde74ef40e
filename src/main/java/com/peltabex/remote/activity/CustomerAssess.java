/*
 * Lets the user rate an order with one star bar and a text, or shows the rating already given.
 * onCreate asks CustomerShowPingjiaImpl for an existing rating of type "1". showSuccess displays
 * that rating read-only and hides the submit button, while showFailed leaves the form open.
 * Submitting goes through CustomerPingjiaImpl.upPingjia, whose outcome arrives in pingjiaSuccess
 * or pingjiaFsiled.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.OrderPingjiaListener;
import com.peltabex.remote.dao.ShowPingjiaListener;
import com.peltabex.remote.impl.CustomerPingjiaImpl;
import com.peltabex.remote.impl.CustomerShowPingjiaImpl;
import com.peltabex.remote.utils.ShowUtils;

public class CustomerAssess extends DialogBaseActivity implements ShowPingjiaListener, OrderPingjiaListener {

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.updata)
	private LinearLayout updata;
	@ViewInject(R.id.back)
	private LinearLayout back;
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.content)
	private EditText content;

	private CustomerShowPingjiaImpl showImpl;
	private CustomerPingjiaImpl pingjiaImpl;
	private String id;
	protected String showAction = "spAjax_pingjia_detail";
	protected String action = "spAjax_detail_pingjia";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_assess);
		id = getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		// Puts the show container into its loading state; showSuccess and showFailed end it with
		// onDone, and error switches to the error view.
		onLoading(show);
		showImpl = new CustomerShowPingjiaImpl();
		showImpl.show(showAction, this, id, "1", this);
		pingjiaImpl = new CustomerPingjiaImpl();
		pingjiaImpl.setId(id);
		pingjiaImpl.setType("1");
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// Math.round turns half stars into whole numbers. For example, 3.5 becomes 4,
				// which is shown as "4" and stored as "1".
				rat1_text.setText(Math.round(rating) + "");
				// the score is sent as 5 minus the chosen stars
				pingjiaImpl.setTei_att((5 - Math.round(rating)) + "");
			}
		});
	}

	@OnClick({ R.id.updata, R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// Within this class tei_att is set only by the rating listener, so the bar must have
			// been moved before submitting.
			if (TextUtils.isEmpty(pingjiaImpl.getTei_att()) || TextUtils.isEmpty(ShowUtils.getText(content))) {
				ShowUtils.showToash(this, "请填写以上完整内容");
			} else {
				showDialog();
				// Only one score is collected on this screen, so the other two score fields are
				// sent empty.
				pingjiaImpl.setTei_cat("");
				pingjiaImpl.setTei_eff("");
				pingjiaImpl.setContent(ShowUtils.getText(content));
				pingjiaImpl.upPingjia(action, this, this);
			}

			break;
		case R.id.back:
			finish();
			break;
		}
	}

	@Override
	public void showSuccess() {
		// Reverses the inversion done on submit: a stored fwtd of 1 shows as 4 stars.
		rat1.setRating(5 - showImpl.getFwtd());
		rat1_text.setText((5 - showImpl.getFwtd()) + "");
		rat1.setEnabled(false);
		content.setText(showImpl.getTei_ms());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button repeats the same type "1" lookup for the same id.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show(showAction, CustomerAssess.this, id, "1", CustomerAssess.this);
			}
		});
	}

	@Override
	public void pingjiaSuccess(String msg) {
		closeDialog();
		finish();
	}

	@Override
	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
