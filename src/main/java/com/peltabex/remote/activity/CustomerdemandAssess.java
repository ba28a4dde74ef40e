/*
 * Dialog for writing or viewing the single rating and text review of the order given by the "id"
 * extra. onCreate starts loading any existing review with type "1" and prepares pingjiaImpl for a
 * new one. If a review is found, the form is filled and locked; if the lookup fails, the form
 * stays editable and the submit bar is shown. Rating changes are stored in pingjiaImpl in inverted
 * form and sent with the text on submit, and a successful submit closes the dialog.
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
import com.peltabex.remote.impl.grAjax_detail_pingjiaImpl;
import com.peltabex.remote.impl.grAjax_pingjia_detailImpl;
import com.peltabex.remote.utils.ShowUtils;

public class CustomerdemandAssess extends DialogBaseActivity implements ShowPingjiaListener, OrderPingjiaListener {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;

	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;

	@ViewInject(R.id.content)
	private EditText content;

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.back)
	private LinearLayout back;

	@ViewInject(R.id.updata)
	private LinearLayout updata;

	private grAjax_pingjia_detailImpl showImpl;

	private String id;

	private grAjax_detail_pingjiaImpl pingjiaImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.customer_assess);

		id = getIntent().getStringExtra("id");

		ViewUtils.inject(this);

		// The loading state covers the show layout until showSuccess, showFailed or error ends it.
		onLoading(show);

		showImpl = new grAjax_pingjia_detailImpl();
		showImpl.show("grAjax_pingjia_detail", this, id, "1", this);

		pingjiaImpl = new grAjax_detail_pingjiaImpl();
		pingjiaImpl.setId(id);
		pingjiaImpl.setType("1");

		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rat1_text.setText(Math.round(rating) + "");
				// The stored value runs opposite to the stars: 4 stars is sent as "1" and 5 stars
				// as "0". showSuccess applies the same 5-minus step to the loaded value.
				pingjiaImpl.setTei_att((5 - Math.round(rating)) + "");
			}
		});
	}

	@OnClick({ R.id.updata, R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			// getTei_att stays empty until onRatingChanged has run, so the user must move the
			// stars and write text before anything is sent.
			if (!TextUtils.isEmpty(pingjiaImpl.getTei_att()) && !TextUtils.isEmpty(ShowUtils.getText(content))) {
				showDialog();
				// Only the attitude score is filled here; the two other score fields are sent
				// blank.
				pingjiaImpl.setTei_cat("");
				pingjiaImpl.setTei_eff("");
				pingjiaImpl.setContent(ShowUtils.getText(content));
				pingjiaImpl.upPingjia("grAjax_detail_pingjia", this, this);
			} else {
				ShowUtils.showToash(this, "请填写以上完整内容");
			}
			break;
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void showSuccess() {
		rat1.setRating(5 - showImpl.getFwtd());
		rat1_text.setText(5 - showImpl.getFwtd() + "");
		rat1.setEnabled(false);
		content.setText(showImpl.getTei_ms());
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@Override
	public void showFailed(String msg) {
		// Any failed lookup is treated as no review yet, so the form stays editable and the submit
		// bar replaces the back bar.
		updata.setVisibility(View.VISIBLE);
		back.setVisibility(View.GONE);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button repeats the same lookup made in onCreate.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showImpl.show("grAjax_pingjia_detail", CustomerdemandAssess.this, id, "1", CustomerdemandAssess.this);
			}
		});
	}

	@Override
	public void pingjiaSuccess(String msg) {
		closeDialog();
		// Unlike the order screens, no result code is set before closing.
		finish();
	}

	@Override
	public void pingjiaFsiled(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
}
