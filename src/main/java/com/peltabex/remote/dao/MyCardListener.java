/*
 * cardSuccess gets a message, cardFailed an error string, and error no argument.
 */
package com.peltabex.remote.dao;

public interface MyCardListener {

    void cardSuccess(String msg);

    void cardFailed(String err);

    void error();
}
