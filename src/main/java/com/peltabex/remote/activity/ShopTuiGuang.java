/*
 * Menu for shop promotion: each of the six tapped items opens its own promotion or help screen.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

public class ShopTuiGuang extends BaseActivity {

	/**
	 * A single Intent is reused for every tap; setClass changes its target before each start.
	 */
	private Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_tuiguang);
		TitleUtis.setTitle(this, "商铺推广");
		ViewUtils.inject(this);
		initView();
	}

	private void initView() {
		intent = new Intent();
	}

	/**
	 * Each item id maps to exactly one screen class, and other ids do nothing.
	 */
	@OnClick({ R.id.tui_01, R.id.tui_02, R.id.tui_03, R.id.tui_04, R.id.tui_05,
			R.id.tui_06 })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.tui_01: {// 置顶推广
			intent.setClass(this, TuiGuangTop.class);
			startActivity(intent);
			break;
		}
		case R.id.tui_02: {// 刷新推广
			intent.setClass(this, RefreshPopularize.class);
			startActivity(intent);
			break;
		}
		case R.id.tui_03: {// 精准推广
			intent.setClass(this, AccuratePopularize.class);
			startActivity(intent);
			break;
		}
		case R.id.tui_04: {// 品牌推广
			intent.setClass(this, BrandPopularize.class);
			startActivity(intent);
			break;
		}
		case R.id.tui_05: {// 推广管理
			intent.setClass(this, PopularizeManagement.class);
			startActivity(intent);
			break;
		}
		case R.id.tui_06: {// 常见问题
			intent.setClass(this, CommonQuestion.class);
			startActivity(intent);
			break;
		}
		default:
			break;
		}
	}
}
