/*
 * jieSuccess receives a message string; jieFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface MakeMoneyJieDanListener {
    void jieSuccess(String msg);

    void jieFailed(String err);
}
