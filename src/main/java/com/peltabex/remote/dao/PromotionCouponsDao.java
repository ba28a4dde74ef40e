/*
 * Declares PromotionCoupons, taking a Context, a couponsName string and a listener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface PromotionCouponsDao {
    void PromotionCoupons(Context context, String couponsName, PromotionCouponsListener promotionCouponsListener);
}
