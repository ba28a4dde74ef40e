/*
 * Downloads an update apk from the intent's url into a fixed path on external storage, showing
 * size and percentage as it goes, and installs it when the file is complete. The download callback
 * passes progress in a Message to the handler, which formats the views; success, or an HTTP 416
 * with the file present, leads to installApk. Leaving the screen cancels the transfer in onStop,
 * and coming back restarts it with down into the same file. installApk opens the package installer
 * only when the file's package name and signatures equal those of the running app, and deletes the
 * file otherwise.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.MyApplication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Locale;

public class AppLoadView extends BaseActivity {

	@ViewInject(R.id.progress)
	private ProgressBar progressBar;
	@ViewInject(R.id.load_text)
	private TextView load_text;
	@ViewInject(R.id.baifenbi)
	private TextView baifenbi;
	@ViewInject(R.id.total_text)
	private TextView total_text;

	private DecimalFormat format;
	private HttpUtils utils;
	private HttpHandler httpHandler;
	/**
	 * Shared with AppUpDialog, which removes an outdated file at this path before a new download
	 * starts.
	 */
	public static String apkPath = MyApplication.SDCARD_PATH + File.separator
			+ "56yidi" + File.separator + "56异地商家.apk";
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				load_text.setText(msg.getData().getString("current"));
				total_text.setText(msg.getData().getString("total"));
				baifenbi.setText(msg.getData().getString("baifen") + "%");
				// baifen is a percentage with two decimals, so multiplied by 100 it fits the 10000
				// maximum set in onCreate: 25.00 becomes 2500.
				progressBar.setProgress((int) (Double.parseDouble(msg.getData()
						.getString("baifen")) * 100));
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_load_view);
		this.setFinishOnTouchOutside(false);
		ViewUtils.inject(this);
		progressBar.setMax(10000);
		format = new DecimalFormat("####0.00");
		down(getIntent().getStringExtra("url"));
	}

	public void down(String url) {
		utils = new HttpUtils();
		httpHandler = utils.download(url, apkPath, true,
				new RequestCallBack<File>() {

					@Override
					public void onSuccess(ResponseInfo<File> info) {
						installApk(info.result);
						finish();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// HTTP 416 means the requested range could not be served, which is treated
						// as the resumed file already being complete; it is installed only if it
						// still exists, and any other failure leaves the screen open.
						if (error.getExceptionCode() == 416) {
							File file = new File(apkPath);
							if (file.exists()) {
								installApk(file);
								finish();
							}
						}
					}

					@Override
					public void onLoading(long total, long current,
							boolean isUploading) {
						Message msg = new Message();// 创建消息
						msg.what = 1;// 创建标识
						Bundle bundle = new Bundle();// 创建消息内容存储器
						// Sizes are shown in megabytes with two decimals, for example 3145728
						// bytes gives 3.00M.
						String zong = format.format(total / 1024d / 1024d)
								+ "M";
						String xia = format.format(current / 1024d / 1024d)
								+ "M";
						// Locale.US keeps a dot as the decimal separator so Double.parseDouble in
						// the handler can read the value back.
						String baifen = String.format(Locale.US, "%.2f",
								(double) current * 100 / (double) total);
						bundle.putString("total", zong);
						bundle.putString("current", xia);
						bundle.putString("baifen", baifen);
						msg.setData(bundle);// 将bundle放入消息
						handler.sendMessage(msg);// 发送消息
					}
				});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping the screen pauses the download; with resume enabled the partial file is kept.
		httpHandler.cancel();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Restarts the transfer that onStop cancelled, reading the same url extra.
		down(getIntent().getStringExtra("url"));
	}

	/**
	 * 安装Apk
	 */
	private void installApk(File file) {
		// A file that is not a package from this app is removed so a later run does not resume
		// into or install it.
		if (!isSignedAsThisApp(file)) {
			file.delete();
			return;
		}
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/**
	 * 校验apk包名和签名与当前应用一致
	 */
	private boolean isSignedAsThisApp(File file) {
		if (file == null || !file.exists()) {
			return false;
		}
		PackageManager packageManager = getPackageManager();
		PackageInfo archiveInfo = packageManager.getPackageArchiveInfo(
				file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		// Both a matching package name and a non-empty signature list are needed before the
		// certificates are compared.
		if (archiveInfo == null || archiveInfo.signatures == null
				|| archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo ownInfo = packageManager.getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the signatures element by element in order, so every
			// certificate must match.
			return Arrays.equals(ownInfo.signatures, archiveInfo.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
