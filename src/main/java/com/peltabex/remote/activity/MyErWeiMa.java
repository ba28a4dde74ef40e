/*
 * Dialog-styled screen that shows a shop's image, name, type and address from intent extras, plus
 * a QR code built from the shop_id extra with the logo drawable set into it.
 */
package com.peltabex.remote.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.QRCodeUtil;
import com.peltabex.remote.utils.ShowUtils;

import java.io.IOException;

public class MyErWeiMa extends DialogBaseActivity {
	@ViewInject(R.id.icon)
	private CircularImage icon;
	@ViewInject(R.id.shop_name)
	private TextView shop_name;
	@ViewInject(R.id.type_name)
	private TextView typeName;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.erweima)
	private ImageView erweima;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.erweima_layout);
		ViewUtils.inject(this);
		initData();
	}

	private void initData() {
		ImageLoadUtils.showImg(this, getIntent().getStringExtra("img"), icon);
		shop_name.setText(getIntent().getStringExtra("name"));
		typeName.setText(getIntent().getStringExtra("type"));
		address.setText(getIntent().getStringExtra("address"));
		// The QR bitmap is 200 dp square, turned into pixels for this screen's density; if an
		// IOException is thrown, the stack trace is printed and no bitmap is set on erweima.
		try {
			// 生成带 logo 的店铺详情二维码
			erweima.setImageBitmap(QRCodeUtil.createQRImage(
					"http://www.company.example/wxyd.php/service/shopDetail.html?id=" + getIntent().getStringExtra("shop_id"),
					ShowUtils.dip2px(this, 200), ShowUtils.dip2px(this, 200),
					BitmapFactory.decodeResource(getResources(), R.drawable.logo), ""));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
