/*
 * new_listsuccess and new_listfail each get one string; error takes none.
 */
package com.peltabex.remote.dao;

public interface New_listListener {
    void error();

    void new_listsuccess(String result);

    void new_listfail(String msg);
}
