/*
 * Callbacks for a paged list load: the server message, the accumulated list, or an error signal.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ApplyCardBean;

import java.util.ArrayList;

public interface ApplyCardListListener {
	void listFailed(String msg);

	void listSuccess(ArrayList<ApplyCardBean> arrayList);
	void error();
}
