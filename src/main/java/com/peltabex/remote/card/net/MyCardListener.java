package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.MyCardBean;

import java.util.ArrayList;

/**
 * listSuccess gets every item loaded since the last page "0" or "".
 */
public interface MyCardListener {
    public void error();
    public void listSuccess(ArrayList<MyCardBean>arrayList);
    public void listFailed(String msg);
}
