/*
 * listSuccess gets an ArrayList of CustomerEmployBean; listFailed gets an error string; error gets
 * nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerEmployBean;

import java.util.ArrayList;

public interface CustomerEmployListener {
    void listSuccess(ArrayList<CustomerEmployBean> list);
    void listFailed(String err);
    void error();
}
