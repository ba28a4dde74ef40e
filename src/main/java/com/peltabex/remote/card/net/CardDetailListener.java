/*
 * Receives the parsed detail bean, the server's failure message, or an error signal.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.CardDetailBean;

public interface CardDetailListener {
	void detailSuccess(CardDetailBean bean);
	void detailFailed(String msg);
	void error();
}
