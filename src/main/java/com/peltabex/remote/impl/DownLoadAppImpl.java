/*
 * Downloads an APK from the given url to a fixed file, merchant.apk in a "merchant" folder under
 * MyApplication.SDCARD_PATH. Progress, the saved File or a failure is reported through the
 * listener.
 */
package com.peltabex.remote.impl;

import android.util.Log;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.peltabex.remote.dao.DownLoadAppDao;
import com.peltabex.remote.dao.DownLoadAppListener;
import com.peltabex.remote.utils.MyApplication;

import java.io.File;

/**
 * 下载apk
 */
public class DownLoadAppImpl implements DownLoadAppDao {

	@Override
	public void down(String url,final DownLoadAppListener listener) {
		HttpUtils utils = new HttpUtils();
		utils.download(url, MyApplication.SDCARD_PATH + File.separator + "merchant" + File.separator + "merchant.apk", new RequestCallBack<File>() {
			
			@Override
			public void onSuccess(ResponseInfo<File> info) {
				if (listener != null) {
					// info.result is the downloaded File at the target path.
					listener.appSuccess(info.result);
				}
			}
			
			@Override
			public void onFailure(HttpException error, String msg) {
				if (listener != null) {
					listener.appFailed();
				}
			}
			
			@Override
			public void onLoading(long total, long current,
					boolean isUploading) {
				// Progress is forwarded as total and current byte counts; the log line runs only
				// when a listener exists.
				if (listener != null) {
					listener.load(total, current, isUploading);
					Log.i("Tag", total + "," + current);
				}
			}
			
		});
	}
}
