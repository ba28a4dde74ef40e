/*
 * Paged list fetch contract reporting to ApplyCardListListener; page picks the page requested.
 */
package com.peltabex.remote.card.net;

public interface ApplyCardListDao {
	void getList(String page, ApplyCardListListener listener);
}
