/*
 * Callback pair: success and failure methods each receive one string.
 */
package com.peltabex.remote.dao;

public interface tuiguang_payListener {
    void ontuiguang_paySuccess(String str);

    void ontuiguang_payFailed(String str);
}
