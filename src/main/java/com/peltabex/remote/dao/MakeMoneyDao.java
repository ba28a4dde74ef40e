/*
 * Declares getData, taking one args string and a MakeMoneyListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface MakeMoneyDao {
    void getData(String args, MakeMoneyListener makeMoneyListener);
}
