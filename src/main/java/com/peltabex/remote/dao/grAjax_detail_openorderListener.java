/*
 * Callback pair: success and fail methods each receive one message string.
 */
package com.peltabex.remote.dao;

public interface grAjax_detail_openorderListener {
    void grAjax_detail_openordersuccess(String msg);

    void grAjax_detail_openorderfail(String msg);
}
