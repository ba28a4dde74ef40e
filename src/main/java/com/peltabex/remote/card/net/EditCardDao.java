/*
 * Contract for the request made for one sic_bh, answered through EditCardListener.
 */
package com.peltabex.remote.card.net;

public interface EditCardDao {
	void getEdit(String sic_bh, EditCardListener listener);

}
