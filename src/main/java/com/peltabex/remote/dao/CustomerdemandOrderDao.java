/*
 * Declares getData, passing page and status as Strings with a CustomerdemandOrderListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerdemandOrderDao {
    void getData(Context context, String page, String status,CustomerdemandOrderListener listener);
}
