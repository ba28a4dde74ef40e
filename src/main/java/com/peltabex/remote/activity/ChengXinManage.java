/*
 * Menu screen for the integrity guarantee: the shop plan, the direct plan and the title's right
 * button each open their own screen through one reused Intent.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 诚信管理
 *
 */
public class ChengXinManage extends BaseActivity{
	private Intent intent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chengxin_layout);
		TitleUtis.setTitle(this, "诚信保障", "解冻");
		ViewUtils.inject(this);
		initView();
	}
	
	private void initView(){
		intent = new Intent();
	}
	
	/**
	 * Each case sets only the target class, so no extras carry over between launches.
	 */
	@OnClick({R.id.shop_plan,R.id.zhiying_plan,R.id.title_right})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.shop_plan://商铺保障
			intent.setClass(this, ChengXinShop.class);
			startActivity(intent);
			break;

		case R.id.zhiying_plan://直营保障
			intent.setClass(this, ChengXinZhiYing.class);
			startActivity(intent);
			break;
		case R.id.title_right:
			intent.setClass(this,ChengxinJieDong.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	
}
