/*
 * Callback pair: OnSuccess receives an outTradeNo string, OnFail a message.
 */
package com.peltabex.remote.dao;

public interface ShopVIPUListener {
    void OnFail(String msg);

    void OnSuccess(String outTradeNo);
}
