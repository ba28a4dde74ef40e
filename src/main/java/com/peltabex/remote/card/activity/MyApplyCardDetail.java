/*
 * Shows the details of one applied voucher and lets the user pause or resume it, or revoke it.
 * initView reads the sis_bh id from the intent and starts the detail request. detailSuccess fills
 * every view and stores type and sic_bh, which the two buttons later send to the pause and revoke
 * requests. A pause result flips the button label and type in place. A successful revoke returns
 * result code 1 and closes the screen, while a network error shows an error layout whose button
 * repeats the detail request.
 */
package com.peltabex.remote.card.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.card.bean.MyCardDetailBean;
import com.peltabex.remote.card.net.CheXiaoYouhuiImpl;
import com.peltabex.remote.card.net.CheXiaoYouhuiListener;
import com.peltabex.remote.card.net.MyApplyCardDetailImpl;
import com.peltabex.remote.card.net.MyApplyCardDetailListener;
import com.peltabex.remote.card.net.ZanTingYouhuiImpl;
import com.peltabex.remote.card.net.ZanTingYouhuiListener;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 我的申请详情
 */

public class MyApplyCardDetail extends BaseActivity implements MyApplyCardDetailListener, ZanTingYouhuiListener, CheXiaoYouhuiListener {
	
	
	@ViewInject(R.id.icon)
	private ImageView icon;
	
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
	
	@ViewInject(R.id.faxing_num)
	private TextView faxingNum;
	
	@ViewInject(R.id.ling_total)
	private TextView lingTotal;
	
	@ViewInject(R.id.faxing_time)
	private TextView faxingTime;
	
	@ViewInject(R.id.total_money)
	private TextView totalMoney;
	
	@ViewInject(R.id.my_ling)
	private TextView myLing;
	
	@ViewInject(R.id.my_yu)
	private TextView myYu;
	
	@ViewInject(R.id.ling_time)
	private TextView lingTime;
	
	@ViewInject(R.id.weiling)
	private TextView weiling;
	
	@ViewInject(R.id.weiyong)
	private TextView weiyong;
	
	@ViewInject(R.id.shop_num)
	private TextView shopNum;
	
	@ViewInject(R.id.shop_count)
	private TextView shopCount;
	
	@ViewInject(R.id.people_num)
	private TextView peopleNum;
	
	@ViewInject(R.id.people_count)
	private TextView peopleCount;
	
	@ViewInject(R.id.my_people_num)
	private TextView myPeopleNum;
	
	@ViewInject(R.id.my_peopel_count)
	private TextView myPeopleCount;
	
	@ViewInject(R.id.use_num)
	private TextView useNum;
	
	@ViewInject(R.id.use_money)
	private TextView useMoney;
	
	@ViewInject(R.id.my_people)
	private TextView myPeople;
	
	@ViewInject(R.id.my_people_use)
	private TextView myPeopleUse;
	
	@ViewInject(R.id.zanting)
	private TextView zanTing;
	
	@ViewInject(R.id.show)
	private LinearLayout show;

	private MyApplyCardDetailImpl detailImpl;
	
	private ZanTingYouhuiImpl youhuiImpl;
	
	private CheXiaoYouhuiImpl chexiaoImpl;
	
	/**
	 * Id read from the launching intent and sent with the detail, pause and revoke requests.
	 */
	private String sis_bh;
	
	/**
	 * Value to send on the next pause/resume click, always the opposite of the state the button
	 * shows; null until detailSuccess sets it.
	 */
	private String type;
	
	/**
	 * Taken from the loaded bean; the revoke request needs it alongside sis_bh.
	 */
	private String sic_bh;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_apply_card_detail);
		initView();
	}

	private void initView() {
		// Binds the annotated fields to views of the layout set in onCreate; until this runs those
		// fields are null.
		ViewUtils.inject(this);
		sis_bh = getIntent().getStringExtra("sis_bh");
		detailImpl = new MyApplyCardDetailImpl();
		youhuiImpl = new ZanTingYouhuiImpl();
		chexiaoImpl = new CheXiaoYouhuiImpl();
		
		// Shows the loading state over the show layout until onDone or onError is called from a
		// callback.
		onLoading(show);
		detailImpl.getDetail(sis_bh, this);
	}

	@OnClick({R.id.zanting,R.id.chexiao})
	private void onClick(View v){
		switch(v.getId()){
		case R.id.zanting:
			// The progress dialog is closed again in the matching success or failed callback.
			showDialog();
			youhuiImpl.zanTing(sis_bh, type, this);
			break;
		case R.id.chexiao:
			showDialog();
			// Both ids must be set on the impl before cheXiao is called.
			chexiaoImpl.setSic_bh(sic_bh);
			chexiaoImpl.setSis_bh(sis_bh);
			chexiaoImpl.cheXiao(this, this);
			break;
		}
	}

	@Override
	public void detailSuccess(MyCardDetailBean bean) {
		TitleUtis.setTitle(this, bean.getSic_name());
		PictureUtil.showImg(this, bean.getImg(), icon);
		shopName.setText(bean.getSic_name());
		youhuiName.setText(bean.getStrpdt());
		money.setText(bean.getSic_val());
		tiaojian.setText(bean.getSic_lmu());
		startTime.setText(bean.getSic_ktime());
		endTime.setText(bean.getSic_etime());
		faxingNum.setText(bean.getFxl_youhui());
		lingTotal.setText(bean.getLql_youhui());
		faxingTime.setText(bean.getSic_ftime());
		// Total value is the issued count times the face value, both parsed as integers; for
		// example "100" and "5" show "500". Text that is not an integer throws
		// NumberFormatException.
		totalMoney.setText(Integer.parseInt(bean.getFxl_youhui()) * Integer.parseInt(bean.getSic_val())+"");
		myLing.setText(bean.getWoling());
		myYu.setText(bean.getYu());
		lingTime.setText(bean.getLingqutime());
		weiling.setText(bean.getCountweiling());
		weiyong.setText(bean.getCountweiyong());
		shopNum.setText(bean.getDq_shangjiacount());
		shopCount.setText(bean.getDq_shangjialingcount());
		peopleNum.setText(bean.getDq_huiyuancount());
		peopleCount.setText(bean.getDq_huiyuanlingcount());
		myPeopleNum.setText(bean.getBd_huiyuancount());
		myPeopleCount.setText(bean.getBd_huiyuanlingcount());
		useNum.setText(bean.getDq_huiyuanyongcount());
		// Used amount is computed the same way: used count times face value.
		useMoney.setText(Integer.parseInt(bean.getDq_huiyuanyongcount())*Integer.parseInt(bean.getSic_val())+"");
		myPeople.setText(bean.getBd_huiyuanleijicount());
		myPeopleUse.setText(bean.getBd_huiyuanshiyongcount());
		// Makes the button match the current state and stores the opposite value in type. For
		// example, "0" shows the pause label on gray and sets type to "1". Any other value leaves
		// the button and type unchanged.
		switch (bean.getType()) {
		case "0":
			zanTing.setText("暂停启用该劵");
			zanTing.setBackground(getResources().getDrawable(R.drawable.round_button_gray_radius_5));
			type = "1";
			break;
		case "1":
			zanTing.setText("立即启用该劵");
			zanTing.setBackground(getResources().getDrawable(R.drawable.round_button_yellow_radius_5));
			type = "0";
			break;
		}
		sic_bh = bean.getSic_bh();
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
		// The error button reloads the details with the same sis_bh.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				detailImpl.getDetail(sis_bh, MyApplyCardDetail.this);
			}
		});
	}

	@Override
	public void zantingSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// type still holds the value just sent, so this branch shows the label for the new state
		// and flips type. For example, after sending "1" the button shows the resume label on
		// yellow and type becomes "0".
		switch (type) {
		case "0":
			zanTing.setText("暂停启用该劵");
			zanTing.setBackground(getResources().getDrawable(R.drawable.round_button_gray_radius_5));
			type = "1";
			break;
		case "1":
			zanTing.setText("立即启用该劵");
			zanTing.setBackground(getResources().getDrawable(R.drawable.round_button_yellow_radius_5));
			type = "0";
			break;
		}
	}

	@Override
	public void zantingFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void chexiaoSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Result code 1, together with request code 1, makes MyApplyCardList reload its list.
		setResult(1);
		finish();
	}

	@Override
	public void chexiaoFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

}
