/*
 * Outcomes for a paged ActionSuccessBean list: the list, a server message, or an error without a
 * message.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ActionSuccessBean;

import java.util.ArrayList;

public interface ApplyActionSuccessListener {
	void OnSuccess(ArrayList<ActionSuccessBean> list);

	void OnFail(String msg);

	void Error();
}
