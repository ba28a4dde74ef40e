/*
 * messageSuccess hands over an ArrayList of DetailMessageBean; messageFailed gets a string; error
 * nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.DetailMessageBean;

import java.util.ArrayList;

public interface DetailMessageListener {
    void messageSuccess(ArrayList<DetailMessageBean> list);

    void messageFailed(String msg);

    void error();
}
