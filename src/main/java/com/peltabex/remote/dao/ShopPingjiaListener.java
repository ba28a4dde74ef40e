/*
 * Three outcomes: success delivers an ArrayList of ShopPingjiaBean and a level string, failure a
 * message, error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.ShopPingjiaBean;

import java.util.ArrayList;

public interface ShopPingjiaListener {
    void pingjiaSuccess(ArrayList<ShopPingjiaBean> beanArrayList, String level);

    void pingjiaFailed(String msg);

    void error();
}
