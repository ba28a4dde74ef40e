/*
 * Declares getData, taking a Context and a GetPersonNameListener only.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface GetPersonNameDao {
    void getData(Context context, GetPersonNameListener personNameListener);
}
