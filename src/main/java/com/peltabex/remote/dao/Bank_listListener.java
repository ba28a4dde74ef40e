/*
 * error takes no argument, while bank_listsuccess and bank_listfail each receive one string.
 */
package com.peltabex.remote.dao;

public interface Bank_listListener {


    void error();

    void bank_listsuccess(String result);

    void bank_listfail(String msg);
}
