package com.peltabex.remote.dao;

/**
 * phone comes before password and password before code, all Strings, so a swap still compiles.
 */
public interface ForgetPasswordDao {
    void ForgetPsw(String phone, String password, String code, ForgetPasswordListener forgetPasswordListener);
}
