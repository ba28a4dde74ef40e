/*
 * bankSuccess delivers an ArrayList of BankBean; bankFailed delivers only an error string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.BankBean;

import java.util.ArrayList;

public interface BankListListener {
    void bankSuccess(ArrayList<BankBean> list);

    void bankFailed(String err);
}
