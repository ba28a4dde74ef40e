/*
 * Callbacks that deliver a failure text or a success message as plain strings.
 */
package com.peltabex.remote.card.net;

public interface CouponListener {


	void onFail(String fail);

	void onSuccess(String msg);
	
}
