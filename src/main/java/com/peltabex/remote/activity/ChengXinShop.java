/*
 * Shows the shop's consumer guarantee type and lets the user buy plan B or C. On start it asks
 * SelectBaoZhangImpl for the current type letter, stores it in type and greys the buttons already
 * covered. Each button either refuses with a toast or opens ChengXinShopPay with the plan's name,
 * price and letter. When that screen returns result code 1, the type is queried again.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.SelectBaoZhangListener;
import com.peltabex.remote.impl.SelectBaoZhangImpl;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 商铺诚信保障
 **/
public class ChengXinShop extends BaseActivity implements SelectBaoZhangListener{
	private Intent intent;
	@ViewInject(R.id.com_dredge)
	private Button buttonB;
	@ViewInject(R.id.com_dredge2)
	private Button buttonC;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private SelectBaoZhangImpl zhangImpl;
	/**
	 * Letter from selectSuccess, or empty after selectFailed; it is null until either answers, and
	 * onClick reads it.
	 */
	private String type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengxin_shop);
		TitleUtis.setTitle(this, "诚信保障");
		ViewUtils.inject(this);
		initView();
	}

	
	private void initView(){
		intent = new Intent();
		zhangImpl = new SelectBaoZhangImpl();
		onLoading(show);
			zhangImpl.getBaoZhang(ChengXinShop.this,this);
	}
	
	@OnClick({R.id.com_dredge,R.id.com_dredge2})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.com_dredge:
			// Example: with type C, button B shows the toast; with A, B or empty it opens payment
			// for B at 300.
			if(type.equals("C") || type.equals("D")){
				ShowUtils.showToash(ChengXinShop.this, "您已开通消费保障"+type+",无需在开通");
			}else {
				intent.setClass(this,ChengXinShopPay.class);
				intent.putExtra("tag", "1000");
				intent.putExtra("jiedong", "0");
				intent.putExtra("typename", "商铺");
				intent.putExtra("name", "消费保障B");
				intent.putExtra("money", "300");
				intent.putExtra("type","B");
				// Both branches put every extra again, so the reused intent carries no value over
				// from the other plan.
				startActivityForResult(intent,1);
			}
			break;
		case R.id.com_dredge2:
			// Plan C is refused only when the type is D.
			if(type.equals("D")){
				ShowUtils.showToash(ChengXinShop.this, "您已开通消费保障"+type+",无需在开通");
			}else {
				intent.setClass(this,ChengXinShopPay.class);
				intent.putExtra("tag", "1000");
				intent.putExtra("jiedong", "0");
				intent.putExtra("typename", "商铺");
				intent.putExtra("name", "消费保障C");
				intent.putExtra("money", "500");
				intent.putExtra("type", "C");
				startActivityForResult(intent,1);
			}
	
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with result code 1 triggers a refresh; any other result leaves the shown
		// state as it is.
		if(requestCode==1 && resultCode==1){
			zhangImpl.getBaoZhang(this, this);
		}
	}
	@Override
	public void selectSuccess(String type) {
		this.type  = type;
		// Types A and B leave both buttons as they are, C greys B, and D greys both. The grey
		// background is only visual; onClick does the refusing.
		switch (type) {
		case "A":
			break;
		case "B":
			break;
		case "C":
			buttonB.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		case "D":
			buttonB.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			buttonC.setBackgroundResource(R.drawable.round_button_gray_radius_5);
			break;
		default:
			break;
		}
		onDone();
	}


	@Override
	public void selectFailed(String msg) {
		// An empty type lets both buttons open the payment screen.
		type  = "";
		onDone();
	}


	@Override
	public void error() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				zhangImpl.getBaoZhang(ChengXinShop.this,ChengXinShop.this);
			}
		});
	}
}
