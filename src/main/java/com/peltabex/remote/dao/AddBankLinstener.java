/*
 * bankSuccess receives a message string; bankFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface AddBankLinstener {
    void bankSuccess(String msg);

    void bankFailed(String err);
}
