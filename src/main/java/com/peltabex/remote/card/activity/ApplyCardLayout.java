/*
 * Lets the user request a quantity of a coupon. onCreate reads the coupon number and a shop ID
 * from the intent and loads the coupon detail. detailSuccess fills the labels and stores
 * fx_msi_bh. On submit, setParam checks the requested count against the loaded limit and sends it
 * through ApplyCardImpl, reading the start and end times back from the labels that the detail
 * filled.
 */
package com.peltabex.remote.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.DialogBaseActivity;
import com.peltabex.remote.card.bean.ApplyCardDetailBean;
import com.peltabex.remote.card.net.ApplyCardDetailImpl;
import com.peltabex.remote.card.net.ApplyCardDetailListener;
import com.peltabex.remote.card.net.ApplyCardImpl;
import com.peltabex.remote.card.net.ApplyCardListener;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;

public class ApplyCardLayout extends DialogBaseActivity implements
		ApplyCardDetailListener,ApplyCardListener {
	private String sic_bh;
	private ApplyCardDetailImpl detailImpl;
	@ViewInject(R.id.icon)
	private CircularImage icon;
	@ViewInject(R.id.shop_name)
	private TextView shopName;
	@ViewInject(R.id.youhui_name)
	private TextView youhuiName;
	@ViewInject(R.id.money)
	private TextView money;
	@ViewInject(R.id.tiaojian)
	private TextView tiaojian;
	@ViewInject(R.id.start_time)
	private TextView startTime;
	@ViewInject(R.id.end_time)
	private TextView endTime;
	@ViewInject(R.id.shangjia)
	private TextView shangjia;
	@ViewInject(R.id.num)
	private TextView num;
	@ViewInject(R.id.more)
	private TextView more;
	@ViewInject(R.id.qiyong_group)
	private RadioGroup qiyongGroup;
	@ViewInject(R.id.my_num)
	private EditText myNum;
	@ViewInject(R.id.show)
	private LinearLayout show;
	
	private ApplyCardImpl cardImpl;
	/**
	 * Sent as "0" unless the user switches the qiyong radio group to button2.
	 */
	private String sis_uzt="0";
	private String ql_msi_bh;
	
	/**
	 * Stays null until detailSuccess stores it from the loaded bean.
	 */
	private String fx_msi_bh;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_card_layout);
		sic_bh = getIntent().getStringExtra("sic_bh");
		ql_msi_bh = getIntent().getStringExtra("msi_bh");
		// Views must be injected before getDetail, which passes show to onLoading.
		ViewUtils.inject(this);
		getDetail();
		initView();
	}
	private void initView() {
		cardImpl = new ApplyCardImpl();
		qiyongGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.button1:
					sis_uzt = "0";
					break;
				case R.id.button2:
					sis_uzt = "1";
					break;

				default:
					break;
				}
			}
		});
	}
	
	@OnClick({R.id.sure})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.sure:
			setParam();
			break;

		default:
			break;
		}
	}

	private void setParam() {

		if(ShowUtils.isEmpty(myNum)){
			ShowUtils.showToash(this, "请输入领取数量");
		}else if(Integer.parseInt(ShowUtils.getText(more))<Integer.parseInt(ShowUtils.getText(myNum))){
			ShowUtils.showToash(this, "商家领取数量不可超过" + ShowUtils.getText(more)
					+ "张");
		}else{
			showDialog();
			cardImpl.setFx_msi_bh(fx_msi_bh);
			cardImpl.setQl_msi_bh(ql_msi_bh);
			cardImpl.setSic_bh(sic_bh);
			cardImpl.setSis_snb(ShowUtils.getText(myNum));
			// The times sent are those the detail bean placed in the labels, not values the user
			// picked.
			cardImpl.setSis_ktime(ShowUtils.getText(startTime));
			cardImpl.setSis_etime(ShowUtils.getText(endTime));
			cardImpl.setSis_uzt(sis_uzt);
			cardImpl.upApply(this);
		}

	}

	private void getDetail() {
		onLoading(show);
		detailImpl = new ApplyCardDetailImpl();
		detailImpl.getDetail(sic_bh, this);
	}

	@Override
	public void detailSuccess(ApplyCardDetailBean bean) {
		fx_msi_bh = bean.getFx_msi_bh();
		PictureUtil.showImg(this, bean.getImg(), icon);
		shopName.setText(bean.getSic_name());
		youhuiName.setText("【" + bean.getStrpdt() + "】");
		money.setText(bean.getSic_val());
		tiaojian.setText(bean.getSic_lmu());
		startTime.setText(bean.getSic_ktime());
		endTime.setText(bean.getSic_etime());
		shangjia.setText(bean.getShangjiacount());
		num.setText(bean.getShangjialingcount());
		more.setText(bean.getSic_sapy());
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// Retry repeats only the detail load, since that is the only request made before submit.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getDetail(sic_bh, ApplyCardLayout.this);
			}
		});
	}
	@Override
	public void applySuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Only success closes the screen; after a failure the dialog closes and the user can edit
		// the count and resubmit.
		finish();
	}
	@Override
	public void applyFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
