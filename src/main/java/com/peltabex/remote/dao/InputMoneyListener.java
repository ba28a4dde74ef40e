/*
 * inputSuccess receives a message string; inputFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface InputMoneyListener {
    void inputSuccess(String msg);

    void inputFailed(String err);
}
