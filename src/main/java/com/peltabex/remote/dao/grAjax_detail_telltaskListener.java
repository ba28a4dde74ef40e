/*
 * Callback pair: success and fail methods each receive one message string.
 */
package com.peltabex.remote.dao;

public interface grAjax_detail_telltaskListener {
    void grAjax_detail_telltasksuccess(String msg);

    void grAjax_detail_telltaskfail(String msg);
}
