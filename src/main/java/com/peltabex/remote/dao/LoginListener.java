/*
 * loginSuccess gets a message and a token string; loginFailed an error string.
 */
package com.peltabex.remote.dao;

public interface LoginListener {
    void loginSuccess(String msg,String token);

    void loginFailed(String err);
}
