/*
 * Callback pair: success and fail methods each receive one message string.
 */
package com.peltabex.remote.dao;

public interface grAjax_detail_tousuListener {
    void grAjax_detail_toususuccess(String msg);

    void grAjax_detail_tousufail(String msg);
}
