/*
 * Shows the service agreement screen by setting its title, injecting the WebView and loading an
 * HTML page bundled in the app's assets.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.TitleUtis;

public class XieYiActivity extends BaseActivity {
	@ViewInject(R.id.text)
	private WebView text;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xieyi_layout);
		TitleUtis.setTitle(this, "服务协议");
		// Injection must come before loadUrl, because text stays null until ViewUtils fills it.
		ViewUtils.inject(this);
		text.loadUrl("file:///android_asset/xieyi.html");
	}
}
