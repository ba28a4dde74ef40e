/*
 * Requests a count that arrives at a GCountListener as a CountBean.
 */
package com.peltabex.remote.card.net;

public interface GetYouHuiCountDao {
	public void getdata(GCountListener listener);
}
