/*
 * Detail outcomes: a parsed bean, a server failure message, or error() for failures that carry no
 * message.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ApplyCardDetailBean;

public interface ApplyCardDetailListener {
	void detailSuccess(ApplyCardDetailBean bean);

	void detailFailed(String msg);

	void error();
}
