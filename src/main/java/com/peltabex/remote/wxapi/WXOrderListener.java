/*
 * Receives the result of an order request: the parsed order on success or a message text on
 * failure.
 */
package com.peltabex.remote.wxapi;

public interface WXOrderListener {
	public void success(OrderBean bean);

	public void failed(String msg);
}
