/*
 * Success delivers condition and time strings; failure delivers a message.
 */
package com.peltabex.remote.dao;

public interface ShopDiffListener {
    void diffSuccess(String condition, String time);

    void diffFailed(String msg);
}
