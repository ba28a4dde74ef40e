/*
 * Declares newlist, taking a type string and a New_listListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface New_listDao {
    void newlist( String type,New_listListener new_listListener);
}
