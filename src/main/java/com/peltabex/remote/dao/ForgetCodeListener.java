/*
 * getForgetCodeSuccess receives a message; getForgetCodeFail receives an error string.
 */
package com.peltabex.remote.dao;

public interface ForgetCodeListener {
    void getForgetCodeSuccess(String msg);

    void getForgetCodeFail(String err);
}
