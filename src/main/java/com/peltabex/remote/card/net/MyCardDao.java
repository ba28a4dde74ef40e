package com.peltabex.remote.card.net;

public interface MyCardDao {
    /**
     * In MyCardImpl, page "0" or an empty page starts a new list and other pages append.
     */
    public   void getList(String shopID,String page, MyCardListener listener);
}
