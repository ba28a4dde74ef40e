/*
 * Success receives a string named phone; failure receives an error string.
 */
package com.peltabex.remote.dao;

public interface ForgetPasswordListener {
    void getForgetPswSuccess(String phone);

    void getForgetPswFialed(String err);
}
