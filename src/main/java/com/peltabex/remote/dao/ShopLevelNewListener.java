/*
 * Three outcomes: a ShopLevelNewBean on success, a failure message, or a bare error.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.ShopLevelNewBean;

public interface ShopLevelNewListener {
    void levelSuccess(ShopLevelNewBean bean);

    void levelFailed(String msg);

    void error();
}
