/*
 * Three outcomes: success with a string, failure with a message, or an argument-free error.
 */
package com.peltabex.remote.dao;

public interface SelectBaoZhangListener {
    void selectSuccess(String str);

    void selectFailed(String msg);

    void error();
}
