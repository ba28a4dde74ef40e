/*
 * myshopSuccess receives a message string; myshopFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface MyShopListener {
    void myshopSuccess(String msg);

    void myshopFailed(String err);
}
