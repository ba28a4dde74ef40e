/*
 * Contract for sending a shop-coupon update and reporting through an UdateListener.
 */
package com.peltabex.remote.card.net;

/**
 * 更新商家券接口
 * 
 */
public interface YouHuiShopUpdateCouponDao {
	public void UdateCoupon(UdateListener listener);
}
