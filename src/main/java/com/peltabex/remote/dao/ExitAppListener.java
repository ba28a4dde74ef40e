/*
 * exitSuccess receives a message string; exitFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface ExitAppListener {
    void exitSuccess(String msg);
    void exitFailed(String err);
}
