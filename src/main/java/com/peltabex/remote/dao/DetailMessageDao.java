/*
 * Declares getMessage, taking a single string and a DetailMessageListener callback.
 */
package com.peltabex.remote.dao;

public interface DetailMessageDao {
    void getMessage(String str,DetailMessageListener detailMessageListener);//通知详情
}
