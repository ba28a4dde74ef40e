/*
 * Requests coupon data with a Context and reports through a CouponListener.
 */
package com.peltabex.remote.card.net;

import android.content.Context;

public interface YouHuiShopCouponDao {
	public void coupon(Context context, CouponListener listener);
}
