/*
 * moneySuccess gets an ArrayList of MoneyBean; moneyFailed an error string; error takes nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.MoneyBean;

import java.util.ArrayList;

public interface MoneyListListener {
    void moneySuccess(ArrayList<MoneyBean> data);
    void moneyFailed(String err);
    void error();
}
