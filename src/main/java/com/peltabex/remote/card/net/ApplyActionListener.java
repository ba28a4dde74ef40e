/*
 * Callbacks for the list fetch: OnSuccess gets the accumulated list, OnFail the server msg, and
 * Error covers network or parse failures.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ActionShopBean;

import java.util.ArrayList;

public interface ApplyActionListener {
	void OnSuccess(ArrayList<ActionShopBean> list);

	void OnFail(String msg);

	void Error();
}
