package com.peltabex.remote.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The gate of the shop's functions: true for a logged-in user with a shop. Otherwise it opens
 * Login, or, for a user without a shop, the ShopDialog, and returns false.
 */
public class LoginUtils {

	public static boolean GetLogin(Context context, ShopDialog.onSureLinstener linstener) {
		if (!Config.isLogin(context)) {
			context.startActivity(new Intent().setClassName(context, "com.peltabex.remote.activity.Login"));
		} else if (Config.getShopType(context).equals("0")) {
			new ShopDialog(context, linstener).show();
		} else {
			return true;
		}
		return false;
	}
}
