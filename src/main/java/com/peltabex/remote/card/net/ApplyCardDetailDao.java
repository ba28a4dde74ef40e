/*
 * Fetches detail for the given sic_bh and reports the outcome to ApplyCardDetailListener.
 */
package com.peltabex.remote.card.net;

public interface ApplyCardDetailDao {
	void getDetail(String sic_bh, ApplyCardDetailListener listener);
}
