/*
 * Success and fail each receive one message string; same shape as StringListener, but a separate,
 * incompatible type.
 */
package com.peltabex.remote.dao;

public interface StringListene {
    void success(String msg);

    void fail(String msg);
}
