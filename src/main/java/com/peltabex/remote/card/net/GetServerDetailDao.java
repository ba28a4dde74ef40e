/*
 * Contract for fetching detail by mtp_bh and reporting it to GetServerDetailListener.
 */
package com.peltabex.remote.card.net;

public interface GetServerDetailDao {
	void getDetail(String mtp_bh, GetServerDetailListener listener);

}
