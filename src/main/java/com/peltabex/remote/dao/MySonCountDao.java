/*
 * Declares mySonCount, taking a Context and a MySonCountListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MySonCountDao {
    void mySonCount(Context context, MySonCountListener mySonCountListener);
}
