/*
 * Callbacks for an add request; addSuccess and addFailed each receive message text.
 */
package com.peltabex.remote.card.net;

public interface AddServerListener {
	void addSuccess(String msg);

	void addFailed(String msg);
}
