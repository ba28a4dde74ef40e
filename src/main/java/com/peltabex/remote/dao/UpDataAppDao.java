/*
 * Single fetch needing only an UpDataAppListener, with no Context.
 */
package com.peltabex.remote.dao;

public interface UpDataAppDao {
    void getApp(UpDataAppListener listener);
}
