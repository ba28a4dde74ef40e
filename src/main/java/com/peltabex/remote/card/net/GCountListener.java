package com.peltabex.remote.card.net;

import com.peltabex.remote.bean.CountBean;

/**
 * onSuccess hands back the server's msg along with the parsed count.
 */
public interface GCountListener {

	void onSuccess(CountBean count, String msg);

	void onFail(String fail);
}
