/*
 * getCodeSuccess receives a code string; getCodeFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface GetCodeListener {
    void getCodeSuccess(String code);
    void getCodeFailed(String err);
}
