/*
 * allSuccess receives a message string; allFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface DelAllListener {
    void allSuccess(String msg);

    void allFailed(String err);
}
