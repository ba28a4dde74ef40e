package com.peltabex.remote.dao;

/**
 * phone comes before password, and both are Strings, so a swap still compiles.
 */
public interface ForgetPasswordDao {
    void ForgetPsw(String phone, String password, ForgetPasswordListener forgetPasswordListener);
}
