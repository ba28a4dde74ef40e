/*
 * outSuccess receives a message string; outFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface OutMoneyListener {
    void outSuccess(String msg);

    void outFailed(String err);
}
