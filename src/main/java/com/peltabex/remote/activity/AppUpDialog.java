/*
 * Asks the user whether to update, showing the text extra, and on confirm opens AppLoadView with
 * the url extra. Before that, any apk already at AppLoadView.apkPath whose versionName differs
 * from the banben extra is deleted, so the download does not continue from an older file.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;

import java.io.File;

public class AppUpDialog extends BaseActivity {

	@ViewInject(R.id.text)
	private TextView text;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_up_dialog);
		this.setFinishOnTouchOutside(false);
		ViewUtils.inject(this);
		text.setText(getIntent().getStringExtra("text"));
		url = getIntent().getStringExtra("url");
		// Any exception while reading the old archive is printed and the dialog still shows.
		try {
			delectApk(getIntent().getStringExtra("banben"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除之前下载的apk
	 */
	private void delectApk(String version) throws Exception {
		File file = new File(AppLoadView.apkPath);
		if (file.exists()) {
			// 下载的apk的版本
			PackageManager packageManager = getPackageManager();
			PackageInfo packageInfo = packageManager
					.getPackageArchiveInfo(AppLoadView.apkPath,
							PackageManager.GET_ACTIVITIES);
			String downVersionName = packageInfo.versionName;
			if (!downVersionName.equals(version)) {
				file.delete();
			}
		}
	}

	@OnClick({ R.id.sure, R.id.cancal })
	private void onClick(View view) {
		switch (view.getId()) {
		case R.id.sure:
			Intent intent = new Intent(this, AppLoadView.class);
			intent.putExtra("url", url);
			startActivity(intent);
			// Closing this dialog leaves only the download screen open.
			finish();
			break;
		case R.id.cancal:
			finish();
			break;
		default:
			break;
		}
	}
}
