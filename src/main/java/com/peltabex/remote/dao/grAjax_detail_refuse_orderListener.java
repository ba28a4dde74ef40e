/*
 * Callback pair: success and fail methods each receive one message string.
 */
package com.peltabex.remote.dao;

public interface grAjax_detail_refuse_orderListener {
    void grAjax_detail_refuse_ordersuccess(String msg);

    void grAjax_detail_refuse_orderfail(String msg);
}
