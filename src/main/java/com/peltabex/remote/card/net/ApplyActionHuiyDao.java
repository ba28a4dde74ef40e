/*
 * Paged fetch contract reporting to ApplyActionHuiYListener; page picks the page requested.
 */
package com.peltabex.remote.card.net;

public interface ApplyActionHuiyDao {
	void getdata(String page, ApplyActionHuiYListener listener);
}
