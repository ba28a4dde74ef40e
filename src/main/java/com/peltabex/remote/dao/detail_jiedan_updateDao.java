/*
 * Takes expressCode before the Context, then akey, then detail_jiedan_updateListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface detail_jiedan_updateDao {
    void detail_jiedan_update(String expressCode, Context con, String akey, detail_jiedan_updateListener listener);
}
