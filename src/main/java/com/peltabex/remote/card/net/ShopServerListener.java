/*
 * Receives shop service results: error, status 0 message, or a new list of entries.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ShopServerBean;

import java.util.ArrayList;

public interface ShopServerListener {
    public void error();
    public void serverFailed(String msg);
    public void serverSuccess(ArrayList<ShopServerBean>bean);
}
