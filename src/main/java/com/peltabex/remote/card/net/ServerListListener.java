/*
 * Receives product list results; getSuccess gets all rows loaded since the last reset page.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.ServerListBean;

import java.util.ArrayList;

public interface ServerListListener {
    public void error();
    public void getFailed(String msg);
    public void getSuccess(ArrayList<ServerListBean> arrayList);
}
