/*
 * Dialog for viewing or leaving a service-attitude rating with a text review. On opening,
 * getPingjia asks the server for an existing review of the record named by the id, msi_bh, mtp_bh
 * and type extras. If one exists, setViewPingjia shows it read-only with only a back button. If
 * the server reports failure, the form stays editable with a submit button. upData checks that a
 * rating was chosen and text entered, posts both, then sets result 1 and closes on success.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.FacePingjiaBean;
import com.peltabex.remote.bean.StringBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.HashMap;

public class MyInMoneyPingjia extends DialogBaseActivity {
	@ViewInject(R.id.rat1)
	private RatingBar rat1;
	@ViewInject(R.id.rat1_text)
	private TextView rat1_text;
	@ViewInject(R.id.content)
	private EditText content;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.updata)
	private LinearLayout updata;
	@ViewInject(R.id.back)
	private LinearLayout back;
	private String id;
	private String msi_bh;
	private String mtp_bh;
	private String type;
	/**
	 * Only the rating listener sets taidu, so upData refuses to send until the user has touched
	 * the rating bar.
	 */
	private String taidu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_in_money_pingjia);
		id = getIntent().getStringExtra("id");
		msi_bh = getIntent().getStringExtra("msi_bh");
		mtp_bh = getIntent().getStringExtra("mtp_bh");
		type = getIntent().getStringExtra("type");
		ViewUtils.inject(this);
		getPingjia();
		initRat();
	}

	// 获取已有评价
	private void getPingjia() {
		onLoading(show);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "gyAjax_shop_pdt_pingjia_detail");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("id", id);
		hashMap.put("msi_bh", msi_bh);
		hashMap.put("mtp_bh", mtp_bh);
		hashMap.put("type", type);
		NetCall.getInstance(this).post(hashMap,
				new UIReFlashHandle<FacePingjiaBean>(new MyDataListener<FacePingjiaBean>() {

					@Override
					public void onErrorNet(String msg) {
						// A network error shows the error layout, and NoNetReflash wires its retry
						// button to run this same load again.
						onError();
						NoNetReflash();
					}

					// A failed lookup counts as no review yet: the submit button is shown and back
					// is hidden.
					@Override
					public void onFailed(String msg) {
						updata.setVisibility(View.VISIBLE);
						back.setVisibility(View.GONE);
						onDone();
					}

					@Override
					public void onSuccess(FacePingjiaBean t) {

						setViewPingjia(t);
					}
				}, FacePingjiaBean.class));
	}

	protected void NoNetReflash() {
		this.mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				getPingjia();
			}
		});
	}

	protected void setViewPingjia(FacePingjiaBean t) {
		// The stored score is the inverse of the stars shown, so stars equal 5 minus fwtd; for
		// example, fwtd 1 shows 4 stars.
		rat1.setRating(5 - t.getFwtd());
		rat1_text.setText(5 - t.getFwtd() + "");
		content.setText(t.getTei_ms());
		// Disabling both inputs makes an existing review read-only, since it cannot be resubmitted
		// from here.
		rat1.setEnabled(false);
		content.setEnabled(false);
		updata.setVisibility(View.GONE);
		back.setVisibility(View.VISIBLE);
		onDone();
	}

	@OnClick({ R.id.updata, R.id.back })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.updata:
			upData();
			break;
		case R.id.back:
			finish();
			break;
		}
	}

	private void upData() {
		if (ShowUtils.isEmpty(taidu)) {
			ShowUtils.showToash(this, "请对服务态度进行评分");
		} else if (ShowUtils.isEmpty(content)) {
			ShowUtils.showToash(this, "请输入您对商家的评价");
		} else {
			showDialog();
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put("action", "gyAjax_shop_pdt_detail_pingjia");
			hashMap.put("mra_bh", Config.getUserID(this));
			hashMap.put("id", id);
			hashMap.put("msi_bh", msi_bh);
			hashMap.put("mtp_bh", mtp_bh);
			hashMap.put("type", type);
			hashMap.put("tei_att", taidu);
			// Only the attitude score is collected, so the other two score fields go out empty.
			hashMap.put("tei_cat", "");
			hashMap.put("tei_eff", "");
			hashMap.put("content", ShowUtils.getText(content));
			NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {

				@Override
				public void onErrorNet(String msg) {
					ShowUtils.showToash(MyInMoneyPingjia.this, msg);
					closeDialog();
				}

				@Override
				public void onFailed(String msg) {
					ShowUtils.showToash(MyInMoneyPingjia.this, msg);
					closeDialog();
				}

				@Override
				public void onSuccess(StringBean t) {
					ShowUtils.showToash(MyInMoneyPingjia.this, t.getMsg());
					// setResult(1) before finish tells the starting activity that a review was
					// submitted.
					MyInMoneyPingjia.this.setResult(1);
					closeDialog();
					finish();
				}
			}, StringBean.class));
		}
	}

	// 初始化评分控件
	private void initRat() {
		rat1.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				rat1_text.setText(Math.round(rating) + "");
				// tei_att is 5 minus the rounded stars: 4.5 stars rounds to 5 and sends "0", while
				// 1 star sends "4", and setViewPingjia reverses the same mapping.
				taidu = 5 - Math.round(rating) + "";
			}
		});
	}
}
