/*
 * onAppSuccess receives a message string; onAppFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface AppAddListener {
    void onAppSuccess(String msg);

    void onAppFailed(String err);
}
