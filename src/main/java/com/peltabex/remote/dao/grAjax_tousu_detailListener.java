/*
 * Same three methods as ShowPingjiaListener, but a separate type that can't stand in for it.
 */
package com.peltabex.remote.dao;

public interface grAjax_tousu_detailListener {
    void showSuccess();

    void showFailed(String msg);

    void error();
}
