/*
 * Callback pair: success and fail each receive one message string.
 */
package com.peltabex.remote.dao;

public interface Select_paypswListener {
    void selectpaypswsuccess(String msg);

    void selectpaypswfail(String msg);
}
