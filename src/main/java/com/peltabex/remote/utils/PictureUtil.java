package com.peltabex.remote.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Pictures taken or picked for upload: scaled down, and sent as the Base64 of a JPEG.
 */
public class PictureUtil {

	/** Tells the media scanner of the new photo, so the gallery shows it. */
	public static void galleryAddPic(Context context, String path) {
		Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scan.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(scan);
	}

	/** The picture at path, decoded at a power-of-two fraction of its size that keeps 480 x 800. */
	public static Bitmap getSmallBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= 480
				&& options.outHeight / (options.inSampleSize * 2) >= 800) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	public static String bitmapToString(String path) {
		return bitmapToString(getSmallBitmap(path));
	}

	/** The upload value: Base64 (no line breaks) of the picture as a JPEG; "" with no picture. */
	public static String bitmapToString(Bitmap bitmap) {
		if (bitmap == null) {
			return "";
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	/** Drops the file the camera was to write, when the photo was cancelled. */
	public static void deleteTempFile(String path) {
		if (path != null) {
			new File(path).delete();
		}
	}

	public static void showImg(Context context, String url, ImageView imageView) {
		ImageLoadUtils.showImg(context, url, imageView);
	}
}
