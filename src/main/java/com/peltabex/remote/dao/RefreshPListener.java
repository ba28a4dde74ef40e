/*
 * Callback pair for refresh results, each method receiving one message string.
 */
package com.peltabex.remote.dao;

public interface RefreshPListener {
    void onRefreshsuccess(String msg);

    void onRefreshfail(String msg);
}
