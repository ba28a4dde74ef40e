/*
 * detailSuccess gets a CustomerEmployDetailBean, detailFailed an error string, and error takes
 * nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerEmployDetailBean;

public interface CustomerEmployDetailListener {
    void detailSuccess(CustomerEmployDetailBean customerEmployDetailBean);
    void detailFailed(String err);
    void error();
}
