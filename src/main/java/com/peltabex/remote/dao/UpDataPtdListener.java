/*
 * Callback pair: upDataSuccess and upDataFailed each receive one string.
 */
package com.peltabex.remote.dao;

public interface UpDataPtdListener {
    void upDataSuccess(String str);

    void upDataFailed(String msg);
}
