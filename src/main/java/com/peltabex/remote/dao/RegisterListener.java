/*
 * Callback pair where success carries no data and failure a message.
 */
package com.peltabex.remote.dao;

public interface RegisterListener {
    void registerSuccess();

    void registerFailed(String msg);
}
