/*
 * Success carries no data; failure delivers a message string.
 */
package com.peltabex.remote.dao;

public interface ZhiFuPasswordListener {
    void zhifuSuccess();

    void zhifuFailed(String msg);
}
