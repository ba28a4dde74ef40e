/*
 * Contract for pausing one coupon by sic_bh, reporting to a ZanTingCardListener.
 */
package com.peltabex.remote.card.net;

/**
 * 停止使用的优惠券
 * 
 */
public interface ZanTingCardDao {

	public void zanTing(String sic_bh, ZanTingCardListener listener);
}
