/*
 * Shows the shop's membership level and lets the user buy or renew one of four levels.
 * ShopLevelImpl.getData("shop_lev") answers through levSuccess, which records the level in
 * old_type, fills the header, and switches each level's rows between open, renew and
 * already-opened. A tap sends the level, its price and old_type to ShopVipPay. A returned result
 * of 1 reloads the level so that the rows reflect the purchase.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ShopLevelListener;
import com.peltabex.remote.impl.ShopLevelImpl;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 商铺升级
 * 
 */
public class ShopVip extends BaseActivity implements ShopLevelListener {

	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.tou)
	private CircularImage tou;
	@ViewInject(R.id.shop_vip_name)
	private TextView shop_vip_name;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.shop_vip_pic)
	private ImageView shop_vip_pic;
	/**
	 * Each level has three rows: kaitong (open), yikaitong (already opened) and xufei (renew).
	 * levSuccess changes their visibility only for levels up to the current type.
	 */
	@ViewInject(R.id.vip1_kaitong)
	private LinearLayout vip1_kaitong;
	@ViewInject(R.id.vip1_yikaitong)
	private LinearLayout vip1_yikaitong;
	@ViewInject(R.id.vip1_xufei)
	private LinearLayout vip1_xufei;
	@ViewInject(R.id.vip2_kaitong)
	private LinearLayout vip2_kaitong;
	@ViewInject(R.id.vip2_yikaitong)
	private LinearLayout vip2_yikaitong;
	@ViewInject(R.id.vip2_xufei)
	private LinearLayout vip2_xufei;
	@ViewInject(R.id.vip3_kaitong)
	private LinearLayout vip3_kaitong;
	@ViewInject(R.id.vip3_yikaitong)
	private LinearLayout vip3_yikaitong;
	@ViewInject(R.id.vip3_xufei)
	private LinearLayout vip3_xufei;
	@ViewInject(R.id.vip4_kaitong)
	private LinearLayout vip4_kaitong;
	@ViewInject(R.id.vip4_yikaitong)
	private LinearLayout vip4_yikaitong;
	@ViewInject(R.id.vip4_xufei)
	private LinearLayout vip4_xufei;
	private ShopLevelImpl levelImpl;
	private Intent intent;
	/**
	 * Current level reported by levSuccess; it stays 0 until the first success and is sent to the
	 * payment screen with every purchase.
	 */
	private int old_type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_vip);
		TitleUtis.setTitle(this, "商铺升级");
		ViewUtils.inject(this);
		initView();

	}

	private void initView() {
		onLoading(show);
		intent = new Intent();
		levelImpl = new ShopLevelImpl();
		levelImpl.getData("shop_lev", this, this);
	}

	/**
	 * The open and renew rows of a level share one case. tag is the level from 1 to 4 and money is
	 * its int price: 10, 20, 50 or 100.
	 */
	@OnClick({ R.id.vip1_kaitong, R.id.vip1_xufei, R.id.vip2_kaitong,
			R.id.vip2_xufei, R.id.vip3_kaitong, R.id.vip3_xufei,
			R.id.vip4_kaitong, R.id.vip4_xufei })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.vip1_kaitong:
		case R.id.vip1_xufei: {// 一级
			intent.setClass(this, ShopVipPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 1);
			intent.putExtra("money", 10);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.vip2_kaitong:
		case R.id.vip2_xufei: {// 二级
			intent.setClass(this, ShopVipPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 2);
			intent.putExtra("money", 20);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.vip3_kaitong:
		case R.id.vip3_xufei: {// 三级
			intent.setClass(this, ShopVipPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 3);
			intent.putExtra("money", 50);
			startActivityForResult(intent, 1);
			break;
		}
		case R.id.vip4_kaitong:
		case R.id.vip4_xufei: {// 四级
			intent.setClass(this, ShopVipPay.class);
			intent.putExtra("old_type", old_type);
			intent.putExtra("tag", 4);
			intent.putExtra("money", 100);
			startActivityForResult(intent, 1);
			break;
		}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == 1) {
				// Only result code 1 from the payment screen triggers the reload.
				levelImpl.getData("shop_lev", this, this);
			}
		}
	}

	@Override
	public void levSuccess(int type, String typename, String endtime,
			String acct, String img) {
		old_type = type;
		ImageLoadUtils.showImg(this, img, tou);
		shop_vip_name.setText(acct);
		// The plain "普通用户" type shows a member label with no date; any other type shows its end
		// date.
		if (typename.equals("普通用户")) {
			time.setText("普通会员");
		} else {
			time.setText("有效期至 ：" + endtime);
		}
		// For type n, the levels below n show their opened row, level n shows its renew row, and
		// the badge image matches n. For example, type 3 marks levels 1 and 2 opened, shows renew
		// for level 3, and leaves level 4 untouched. A type outside 1 to 4 changes no rows.
		switch (type) {
		case 1: {// Vip1
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.VISIBLE);
			vip1_yikaitong.setVisibility(View.GONE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_01);
			break;
		}
		case 2: {// Vip2
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_02);

			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.VISIBLE);
			vip2_yikaitong.setVisibility(View.GONE);
			break;
		}
		case 3: {// Vip3
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_03);

			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.GONE);
			vip2_yikaitong.setVisibility(View.VISIBLE);

			vip3_kaitong.setVisibility(View.GONE);
			vip3_xufei.setVisibility(View.VISIBLE);
			vip3_yikaitong.setVisibility(View.GONE);
			break;
		}
		case 4: {// Vip4
			vip1_kaitong.setVisibility(View.GONE);
			vip1_xufei.setVisibility(View.GONE);
			vip1_yikaitong.setVisibility(View.VISIBLE);

			vip2_kaitong.setVisibility(View.GONE);
			vip2_xufei.setVisibility(View.GONE);
			vip2_yikaitong.setVisibility(View.VISIBLE);
			shop_vip_pic.setImageResource(R.drawable.huiyuandengji_04);

			vip3_kaitong.setVisibility(View.GONE);
			vip3_xufei.setVisibility(View.GONE);
			vip3_yikaitong.setVisibility(View.VISIBLE);

			vip4_kaitong.setVisibility(View.GONE);
			vip4_xufei.setVisibility(View.VISIBLE);
			vip4_yikaitong.setVisibility(View.GONE);
			break;
		}
		}
		onDone();
	}

	@Override
	public void levFailed(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		// Shows the error view; its retry button restores the loading state and requests the level
		// again.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onLoading(show);
				levelImpl.getData("shop_lev", ShopVip.this, ShopVip.this);
			}
		});
	}

}
