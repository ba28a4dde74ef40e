/*
 * Loads a shop's service entries by shop id for a ShopServerListener.
 */
package com.peltabex.remote.card.net;

public interface ShopServerDao {
    public void getServer(String shopid,ShopServerListener listener);
}
