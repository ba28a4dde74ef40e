/*
 * Declares upData, taking a msgId string and a DelMsgListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface DelMsgDao {
    void upData(String msgId, DelMsgListener delMsgListener);
}
