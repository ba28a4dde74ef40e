/*
 * Three outcomes: showSuccess carries nothing, showFailed a message, error nothing.
 */
package com.peltabex.remote.dao;

public interface ShowPingjiaListener {
    void showSuccess();

    void showFailed(String msg);

    void error();
}
