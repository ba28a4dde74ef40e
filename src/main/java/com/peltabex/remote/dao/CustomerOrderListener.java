/*
 * customerSuccess gets an ArrayList of CustomerOrderBean plus a message; customerFailed an error
 * string; error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerOrderBean;

import java.util.ArrayList;

public interface CustomerOrderListener {
    void customerSuccess(ArrayList<CustomerOrderBean> list,String msg);
    void customerFailed(String err);
    void error();
}
