/*
 * Declares getCount, taking a Context and a MyCountListener for the result.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MyCountDao {
    void getCount(Context context, MyCountListener myCountListener);//我的统计
}
