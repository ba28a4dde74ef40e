/*
 * Callback pair: onRpSuccess and onRpFailed each receive one message string.
 */
package com.peltabex.remote.dao;

public interface RefreshProductListener {
    void onRpSuccess(String msg);

    void onRpFailed(String msg);
}
