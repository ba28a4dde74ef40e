/*
 * Success delivers sign and time strings; error carries no message.
 */
package com.peltabex.remote.dao;

public interface TempPayListener {
    void getSuccess(String sign, String time);

    void error();
}
