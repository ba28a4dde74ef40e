/*
 * openSuccess receives a message string; openFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface OpenBaoZhangListener {
    void openSuccess(String msg);

    void openFailed(String err);
}
