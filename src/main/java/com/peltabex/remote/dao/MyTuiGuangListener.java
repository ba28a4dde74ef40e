/*
 * tuiSuccess gets an ArrayList of PopuManaBean, tuiFailed an error string, and error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.PopuManaBean;

import java.util.ArrayList;

public interface MyTuiGuangListener {
    void error();

    void tuiSuccess(ArrayList<PopuManaBean> data);

    void tuiFailed(String err);
}
