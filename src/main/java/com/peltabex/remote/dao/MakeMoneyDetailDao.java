/*
 * Declares getData, taking an id string and a MakeMoneyDetailListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface MakeMoneyDetailDao {
    void getData(String id, MakeMoneyDetailListener makeMoneyDetailListener);
}
