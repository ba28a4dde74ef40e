/*
 * Paged fetch contract in which page picks the page; results go to ApplyActionListener.
 */
package com.peltabex.remote.card.net;

public interface ApplyActionDao {
	void getdata(String page, ApplyActionListener listener);
}
