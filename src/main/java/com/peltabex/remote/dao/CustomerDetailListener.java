/*
 * detailSuccess delivers a CustomerDetailBean; detailFailed an error string; error takes no
 * argument.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerDetailBean;

public interface CustomerDetailListener {
    void detailSuccess(CustomerDetailBean customerDetailBean);
    void detailFailed(String err);
    void error();
}
