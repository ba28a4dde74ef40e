/*
 * Callback pair: onSuccess carries a result string, onFailed a message.
 */
package com.peltabex.remote.dao;

public interface QianYueSuccessListener {
    void onSuccess(String str);

    void onFailed(String msg);
}
