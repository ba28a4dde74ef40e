/*
 * Paged fetch contract reporting to ApplyActionSuccessListener; page picks the page requested.
 */
package com.peltabex.remote.card.net;

public interface ApplyActionSuccessDao {
	void getdata(String page, ApplyActionSuccessListener listener);
}
