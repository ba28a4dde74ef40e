/*
 * Two callbacks, each handed a message string, one for success and one for failure.
 */
package com.peltabex.remote.card.net;

public interface ApplyCardListener {
	void applySuccess(String msg);

	void applyFailed(String msg);
}
