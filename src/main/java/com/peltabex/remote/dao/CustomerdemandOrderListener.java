/*
 * customerSuccess gets an ArrayList of CustomerdemandOrderBean plus a message string;
 * customerFailed an error string; error takes no argument.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerdemandOrderBean;

import java.util.ArrayList;

public interface CustomerdemandOrderListener {
    void customerSuccess(ArrayList<CustomerdemandOrderBean> list, String msg);
    void customerFailed(String err);
    void error();
}
