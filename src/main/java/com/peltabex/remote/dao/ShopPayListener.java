/*
 * Success receives a tag string; failure receives a message string.
 */
package com.peltabex.remote.dao;

public interface ShopPayListener {
    void paySuccess(String tag);

    void payFailed(String msg);
}
