/*
 * Declares refuseRefund, taking id, Context, reason and remark, then a StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerRefundDao {
    void refuseRefund(String id, Context context, String reason, String remark, StringListener stringListener);
}
