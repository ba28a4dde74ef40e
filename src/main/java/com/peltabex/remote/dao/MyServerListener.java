/*
 * serverSuccess carries no data, serverFailed an error string, and error nothing.
 */
package com.peltabex.remote.dao;

public interface MyServerListener {
    void serverSuccess();
    void serverFailed(String err);
    void error();


}
