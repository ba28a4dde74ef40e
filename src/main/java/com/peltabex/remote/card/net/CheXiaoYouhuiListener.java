/*
 * Receives the reply message from a cheXiao request, whether it succeeded or failed.
 */
package com.peltabex.remote.card.net;

public interface CheXiaoYouhuiListener {
	void chexiaoSuccess(String msg);

	void chexiaoFailed(String msg);
}
