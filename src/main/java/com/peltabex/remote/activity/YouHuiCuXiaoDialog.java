/*
 * Dialog showing one coupon's details and letting the user claim a chosen number of copies. On
 * start it reads the coupon id and shop name from the intent and fetches the details; a status 1
 * reply is stored in bean and shown by setparams. The plus and minus buttons keep the count
 * between 1 and the bean's limit, sic_mapy. Sure submits the user id, the count shown on screen,
 * and the dates, merchant id and coupon id taken from bean. The dialog closes only when the submit
 * returns status 1. bean is set only by setparams, so sure does nothing until the details have
 * loaded.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.StringLiJiLingQuBean;
import com.peltabex.remote.bean.YHQuanDetailBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.HashMap;

public class YouHuiCuXiaoDialog extends DialogBaseActivity {
	//提交数量
	@ViewInject(R.id.num)
	private TextView numtext;
	@ViewInject(R.id.dikounum)
	private TextView dikounum;
	@ViewInject(R.id.moneynum)
	private TextView moneynum;
	@ViewInject(R.id.timestart)
	private TextView timestart;
	@ViewInject(R.id.timeend)
	private TextView timeend;
	@ViewInject(R.id.zuiduonum)
	private TextView zuiduonum;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.dis)
	private TextView dis;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.shopname)
	private TextView shopname;
	@ViewInject(R.id.imgtou)
	private CircularImage imgtou;
	@ViewInject(R.id.jianshao)
	private TextView jianshao;
	@ViewInject(R.id.add)
	private TextView add;

	/**
	 * The count starts at 1, and numtext is updated together with it on each change; the submit
	 * reads the text, not this field.
	 */
	private int number = 1;
	private String sic_bh;
	/**
	 * Null until the detail request returns status 1.
	 */
	private YHQuanDetailBean bean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lijilingqu_dialog);
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		// The loading state is shown before any request, and setparams or the error paths end it.
		onLoading(show);
		sic_bh = getIntent().getStringExtra("bh");
		// Appending "" turns a missing extra into the text "null" instead of a null value.
		shopname.setText(getIntent().getStringExtra("shopname") + "");
		getdata();
	}

	@OnClick({ R.id.sure, R.id.dis, R.id.add, R.id.jianshao })
	private void OnClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			// Sure is ignored until the details arrive, because the submit reads its dates and ids
			// from bean.
			if (bean == null) {
				break;
			}
			showDialog();
			tijiaoData();
			break;
		case R.id.jianshao:
			// Lower bound: at 1, pressing minus only toasts that the count cannot be below 1, and
			// the count stays 1.
			if (number > 1) {
				number = number - 1;
				numtext.setText(number + "");
			} else {
				ShowUtils.showToash(this, "领取的数量不能小于1");
			}
			break;
		case R.id.add:
			// Upper bound from the loaded limit, parsed on each press: with a limit of "3", plus
			// takes the count 1→2→3, and the next press toasts that it cannot exceed 3.
			if (number < Integer.parseInt(bean.getSic_mapy()
					.toString())) {
				number = number + 1;
				numtext.setText(number + "");
			} else {
				ShowUtils.showToash(this, "领取的数量不能大于"
						+ bean.getSic_mapy()
								.toString());
			}
			break;
		case R.id.dis:
			finish();
			break;
		}
	}

	private void getdata() {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "youhui_apply_detail");
		data.put("sic_bh", sic_bh + "");
		NetCall.getInstance(this).get(data,
				new UIReFlashHandle<YHQuanDetailBean>(
						new MyDataListener<YHQuanDetailBean>() {
							@Override
							public void onSuccess(YHQuanDetailBean t) {
								// Status 1 fills the views; status 0 ends loading and shows the
								// message; any other status leaves the loading state as it is.
								switch (t.getStatus()) {
								case 1:
									setparams(t);
									break;
								case 0:
									onDone();
									ShowUtils.showToash(
											YouHuiCuXiaoDialog.this,
											t.getMsg());
									break;

								default:
									break;
								}
							}

							@Override
							public void onFailed(String msg) {
								ShowUtils.showToash(YouHuiCuXiaoDialog.this,
										msg);
								// Both failure paths switch to the error layout and arm a retry
								// that reloads the details.
								onError();
								nohavenet();
							}

							@Override
							public void onErrorNet(String msg) {
								onError();
								nohavenet();
							}
						}, YHQuanDetailBean.class));
	}

	protected void setparams(YHQuanDetailBean t) {
		// bean is stored before the views are filled so sure and plus work as soon as the details
		// are shown.
		bean = t;
		moneynum.setText(t.getSic_val());
		dikounum.setText(t.getSic_lmu());
		timestart.setText(t.getSic_ktime());
		timeend.setText(t.getSic_etime());
		zuiduonum.setText("当前最多可领取" + t.getSic_mapy() + "张");
		content.setText("已有" + t.getHuiyuancount() + "位会员，共领取"
				+ t.getHuiyuanlingcount() + "张");
		ImageLoadUtils.showImg(this, t.getImg(), imgtou);
		onDone();
	}

	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The retry shows the loading state again before it refetches.
				onLoading(show);
				getdata();
			}
		});
	}

	private void tijiaoData() {
		HashMap<String, String> TJdata = new HashMap<String, String>();
		TJdata.put("action", "youhui_apply");
		// The claiming user comes from Config, not from the intent.
		TJdata.put("mra_bh", Config.getUserID(this));

		// 领取数量
		TJdata.put("sis_snb", numtext.getText().toString() + "");

		// 开始结束日期
		TJdata.put("sis_ktime", bean.getSic_ktime() + "");
		TJdata.put("sis_etime", bean.getSic_etime() + "");

		// 商家编号
		TJdata.put("fx_msi_bh", bean.getFx_msi_bh() + "");
		// sic_bh 优惠券id
		TJdata.put("sic_bh", bean.getSic_bh() + "");

		NetCall.getInstance(this).get(TJdata,
				new UIReFlashHandle<StringLiJiLingQuBean>(
						new MyDataListener<StringLiJiLingQuBean>() {
							@Override
							public void onSuccess(StringLiJiLingQuBean t) {
								// Status 1 closes progress and the dialog; status 0 keeps the
								// dialog open so the count can be changed and sent again; other
								// statuses leave the progress dialog up.
								switch (t.getStatus()) {
								case 1:
									closeDialog();
									ShowUtils.showToash(
											YouHuiCuXiaoDialog.this,
											t.getMsg());
									finish();
									break;
								case 0:
									closeDialog();
									ShowUtils.showToash(
											YouHuiCuXiaoDialog.this,
											t.getMsg());
									break;
								default:
									break;
								}
							}

							@Override
							public void onFailed(String msg) {
								ShowUtils.showToash(YouHuiCuXiaoDialog.this,
										msg);
								closeDialog();
							}

							@Override
							public void onErrorNet(String msg) {
								ShowUtils.showToash(YouHuiCuXiaoDialog.this,
										msg);
								closeDialog();
							}
						}, StringLiJiLingQuBean.class));
	}

	protected void notijiaohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				tijiaoData();
			}
		});
	}

}
