/*
 * Shows the other party's evaluation for an income record in a dialog-style activity. It reads
 * four Intent extras and posts them with the user id to NetCall. On success, it fills three
 * read-only rating bars and a text view. A failed request shows the no-evaluation layout instead.
 * A network error installs a retry button that runs the same fetch again, and onDone is reached
 * from the success path through setViewPingjia.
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
import com.peltabex.remote.bean.FacePingjiaBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.HashMap;

/**
 * 我的收-他们的评价
 * 
 */
public class MyInMoneyTaPingjia extends DialogBaseActivity {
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
	
	/**
	 * These four keys are read once in onCreate and then sent unchanged on every fetch, including
	 * retries. An extra missing from the Intent stays null and is put into the map as null.
	 */
	private String id;
	private String msi_bh;
	private String mtp_bh;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_in_money_ta_pingjia);
		id = getIntent().getStringExtra("id");
		msi_bh = getIntent().getStringExtra("msi_bh");
		mtp_bh = getIntent().getStringExtra("mtp_bh");
		type = getIntent().getStringExtra("type");
		// Injection has to run before getPingjia, because every callback touches the injected
		// views, and fields marked with ViewInject are null until this call.
		ViewUtils.inject(this);
		getPingjia();

	}
	/**
	 * 
	* @Title: getPingjia
	* @Description: 获取评价
	* @return void    返回类型
	 */
	private void getPingjia() {
		onLoading(show);
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.put("action", "gyAjax_shop_pdt_pingjia_detail");
		hashMap.put("mra_bh", Config.getUserID(this));
		hashMap.put("id", id);
		hashMap.put("msi_bh", msi_bh);
		hashMap.put("mtp_bh", mtp_bh);
		hashMap.put("type", type);
		NetCall.getInstance(this).post(hashMap, new UIReFlashHandle<FacePingjiaBean>(
			new MyDataListener<FacePingjiaBean>() {

			/**   
			 * 需要网络时候的联网失败。
			 **/
			@Override
			public void onErrorNet(String msg) {
		
				MyInMoneyTaPingjia.this.onError();
				NoNetReflash();
			}

			/**
			 * 请求失败。
			 **/
			@Override
			public void onFailed(String msg) {
				// A failed request is shown as the empty-evaluation layout, not as an error page,
				// and no retry listener is installed for it.
				no_ping.setVisibility(View.VISIBLE);
				ping.setVisibility(View.GONE);
				MyInMoneyTaPingjia.this.onDone();
			}

			@Override
			public void onSuccess(FacePingjiaBean t) {
				setViewPingjia(t);
			}

			}, FacePingjiaBean.class));
	}
	

	/**
	 * 
	* @Title: NoNetReflash 
	* @Description: 网络未连接..获取数据错误..的时候设置的监听器
	 */
	protected void NoNetReflash() {
		// Each network error installs a listener that restarts the whole fetch with the stored
		// extras.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				getPingjia();
			}
		});
	}

	/**
	 * 
	* @Title: setViewPingjia 
	* @Description: 设置控件的值
	* @param t 
	* @return void    返回类型
	 */
	protected void setViewPingjia(FacePingjiaBean t) {
		// The server score is inverted against 5, so a value of 2 becomes a rating of 3. On the
		// text line, minus and plus have equal precedence and bind left to right, so the
		// difference is worked out before it becomes a string.
		rat1.setRating(5 - t.getFwxl());
		rat1_text.setText(5 - t.getFwxl() + "");
		
		rat2.setRating(5 - t.getFwtd());
		rat2_text.setText(5 - t.getFwtd() + "");
		
		rat3.setRating(5 - t.getFwzl());
		rat3_text.setText(5 - t.getFwzl() + "");
		content.setText(t.getTei_ms());
		// The bars and the content are disabled so the evaluation can only be read.
		rat1.setEnabled(false);
		rat2.setEnabled(false);
		rat3.setEnabled(false);
		content.setEnabled(false);
		no_ping.setVisibility(View.GONE);
		ping.setVisibility(View.VISIBLE);
		// onSuccess has no onDone call of its own, so this is where loading ends on success.
		onDone();
		
	}

	@OnClick({ R.id.back})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}

}
