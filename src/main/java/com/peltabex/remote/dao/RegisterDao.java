package com.peltabex.remote.dao;

/**
 * phone and msg are both String, so swapping them still compiles; keep the order.
 */
public interface RegisterDao {
    void upData(String phone, String msg, RegisterListener listener);
}
