/*
 * Three outcomes: success delivers a SelectShopBean plus an avatar string, failure a message,
 * error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.SelectShopBean;

public interface SelectShopListener {
    void shopSuccess(SelectShopBean bean, String avatar);

    void shopFailed(String msg);

    void error();
}
