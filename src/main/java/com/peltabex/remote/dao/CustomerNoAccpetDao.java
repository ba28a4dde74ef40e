/*
 * Declares noAccpet, taking type and ids as Strings and reporting through a StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CustomerNoAccpetDao {
    void noAccpet(Context context, String type, String ids, StringListener stringListener);
}
