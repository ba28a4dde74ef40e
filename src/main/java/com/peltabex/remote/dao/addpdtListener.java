/*
 * Callback pair: addpdtsuccess and addpdtfail each receive one message string.
 */
package com.peltabex.remote.dao;

public interface addpdtListener {
    void addpdtsuccess(String msg);

    void addpdtfail(String msg);
}
