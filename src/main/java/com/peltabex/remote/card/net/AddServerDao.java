/*
 * Contract for sending an add request whose outcome goes to AddServerListener.
 */
package com.peltabex.remote.card.net;

public interface AddServerDao {
	void upData(AddServerListener listener);
}
