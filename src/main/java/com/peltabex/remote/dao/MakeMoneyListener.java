/*
 * makeSuccess gets a message, makeFailed an error string; error takes nothing.
 */
package com.peltabex.remote.dao;

public interface MakeMoneyListener {
    void makeSuccess(String message);
    void makeFailed(String err);
    void error();
}
