package com.peltabex.remote.utils;

import android.content.Context;

import com.peltabex.remote.activity.DeleteDialog;

/**
 * Tells a user without a shop to open one; confirming calls onSure (the tabs then start
 * OpenShop).
 */
public class ShopDialog extends DeleteDialog {

	public ShopDialog(Context context, onSureLinstener linstener) {
		super(context, "您还没有开通店铺，是否现在开通？", linstener);
	}

	public interface onSureLinstener extends DeleteDialog.onSureLinstener {
	}
}
