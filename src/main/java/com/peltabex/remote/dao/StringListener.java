/*
 * Callback pair, onSuccess and onFailed, each with a string; grAjax_detail_disagreeDao reports
 * through it.
 */
package com.peltabex.remote.dao;

public interface StringListener {
    void onSuccess(String str);

    void onFailed(String msg);
}
