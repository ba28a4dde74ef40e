/*
 * Loads one page of a shop's product list; ServerListImpl accumulates the pages.
 */
package com.peltabex.remote.card.net;

public interface ServerListDao {
    public void getList(String shopid,String page,ServerListListener listener);
}
