/*
 * Declares getForgetCode, taking a phone string and a ForgetCodeListener.
 */
package com.peltabex.remote.dao;

public interface ForgetCodeDao {
    void getForgetCode(String phone, ForgetCodeListener forgetCodeListener);
}
