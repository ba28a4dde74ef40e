/*
 * closeSuccess receives a message string; closeFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface CloseBaoZhangListener {
    void closeSuccess(String msg);

    void closeFailed(String err);
}
