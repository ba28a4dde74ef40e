package com.peltabex.remote.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Lets the user take a photo or pick one from the gallery for the activity. The camera is started
 * with request 1, after the path of the file it writes is reported through getBitmap; the
 * gallery with request 2, its result carrying the picture's Uri.
 */
public class CarmerUtils {
	private final Activity activity;
	private final PhotoListenter listenter;

	public CarmerUtils(Activity activity, PhotoListenter listenter) {
		this.activity = activity;
		this.listenter = listenter;
	}

	public void show() {
		new AlertDialog.Builder(activity).setItems(new String[] { "拍照", "从相册选择" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (which == 0) {
							camera();
						} else {
							activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
									MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
						}
					}
				}).show();
	}

	private void camera() {
		// The camera may be used only once the user allowed it; the next tap then opens it.
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.CAMERA }, 1);
			return;
		}
		File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
				System.currentTimeMillis() + ".jpg");
		listenter.getBitmap(file.getAbsolutePath());
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT,
				FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
		activity.startActivityForResult(intent, 1);
	}

	public interface PhotoListenter {
		void getBitmap(String path);
	}
}
