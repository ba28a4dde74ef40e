/*
 * Declares getData, passing page and cate as Strings to a StringListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MessageListDao {
    void getData(Context context, String page, String cate, StringListener stringListener);//消息列表
}
