/*
 * pingjiaSuccess receives a message; pingjiaFsiled receives an error string.
 */
package com.peltabex.remote.dao;

public interface OrderPingjiaListener {
    void pingjiaSuccess(String msg);

    void pingjiaFsiled(String err);
}
