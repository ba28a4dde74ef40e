/*
 * Callback pair: paySuccess and payFailed each receive one string.
 */
package com.peltabex.remote.dao;

public interface TuiGuangPaySuccessListener {
    void paySuccess(String str);

    void payFailed(String str);
}
