/*
 * Receives the server's msg, or fixed retry text, after a pause request.
 */
package com.peltabex.remote.card.net;

/**
 * 暂停优惠券使用
 * 
 */
public interface ZanTingCardListener {
	void zantingSuccess(String msg);

	void zantingFailed(String msg);
}
