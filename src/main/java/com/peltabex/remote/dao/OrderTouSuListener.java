/*
 * tousuSuccess receives a message string; tousuFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface OrderTouSuListener {

    void tousuSuccess(String msg);

    void tousuFailed(String err);

}
