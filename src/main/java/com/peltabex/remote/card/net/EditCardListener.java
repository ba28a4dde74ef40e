/*
 * Receives the reply message when the request succeeds or when it fails.
 */
package com.peltabex.remote.card.net;

public interface EditCardListener {
	void editSuccess(String msg);

	void editFailed(String msg);
}
