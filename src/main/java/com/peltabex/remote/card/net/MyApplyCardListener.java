/*
 * Receives applied-card results; cardSuccess gets every accumulated row, not just the latest page.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.MyApplyCardBean;

import java.util.ArrayList;

public interface MyApplyCardListener {
    public void error();
    public void cardSuccess(ArrayList<MyApplyCardBean> arrayList);
    public void cardFailed(String msg);
}
