/*
 * Callback pair: success and fail methods each receive one message string.
 */
package com.peltabex.remote.dao;

public interface grAjax_detail_deleteListener {
    void grAjax_detail_deletesuccess(String msg);

    void grAjax_detail_deletefail(String msg);
}
