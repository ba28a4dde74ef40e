/*
 * Callback pair carrying a result string on success or a message on failure.
 */
package com.peltabex.remote.card.net;

public interface UdateListener
{
	public void onSuccess(String result);

	public void onFail(String msg);
}
