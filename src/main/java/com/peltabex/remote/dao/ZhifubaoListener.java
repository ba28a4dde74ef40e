/*
 * Three outcomes: success and fail each receive a string, error nothing.
 */
package com.peltabex.remote.dao;

public interface ZhifubaoListener {
    void zhifubaosuccess(String msg);

    void zhifubaofail(String msg);

    void error();
}
