/*
 * Declares getData, taking a Context and a PersonListener parameter named personDao.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface PersonDao {
    void getData(Context context, PersonListener personDao);
}
