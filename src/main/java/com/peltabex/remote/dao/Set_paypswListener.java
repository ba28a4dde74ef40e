/*
 * Callback pair: setPaypswsuccess and setPaypswfail each receive one message string.
 */
package com.peltabex.remote.dao;

public interface Set_paypswListener {
    void setPaypswsuccess(String msg);

    void setPaypswfail(String msg);
}
