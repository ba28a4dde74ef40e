package com.peltabex.remote.card.net;

import com.peltabex.remote.bean.CountBean;

/**
 * onSuccess hands back msi_bh along with the parsed count.
 */
public interface GCountListener {

	void onSuccess(CountBean count, String msi_bh);

	void onFail(String fail);
}
