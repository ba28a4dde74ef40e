/*
 * Declares getData, taking an id string and a MsgDetailListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface MsgDetailDao {
    void getData(String id, MsgDetailListener msgDetailListener);
}
