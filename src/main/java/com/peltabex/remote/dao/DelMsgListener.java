/*
 * delSuccess receives a message string; delFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface DelMsgListener {
    void delSuccess(String msg);

    void delFailed(String err);
}
