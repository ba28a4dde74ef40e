/*
 * Contract for requesting a payment order from parameters, with the outcome delivered later to a
 * WXOrderListener.
 */
package com.peltabex.remote.wxapi;

import java.util.HashMap;

public interface WXOrderDao {
	public void getOrder(HashMap<String, String> params, WXOrderListener listener);
}
