/*
 * Contract for fetching one item's detail by sic_bh and reporting it through CardDetailListener.
 */
package com.peltabex.remote.card.net;

public interface CardDetailDao {
	void getDetail(String sic_bh, CardDetailListener listener);

}
