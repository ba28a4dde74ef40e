/*
 * Outcomes for a paged ActionHuiyBean list: the list, a server message, or an error without a
 * message.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ActionHuiyBean;

import java.util.ArrayList;

public interface ApplyActionHuiYListener {
	void OnSuccess(ArrayList<ActionHuiyBean> list);

	void OnFail(String msg);

	void Error();
}
