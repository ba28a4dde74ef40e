package com.peltabex.remote.dao;

/**
 * phone, msg and code are all String, so swapping them still compiles; keep the order.
 */
public interface RegisterDao {
    void upData(String phone, String msg, String code, RegisterListener listener);
}
