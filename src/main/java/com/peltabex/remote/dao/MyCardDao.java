/*
 * Declares getCard, taking a Context, an id and a scan_url string.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MyCardDao {
    void getCard(Context context, String id, String scan_url, MyCardListener myCardListener);
}
