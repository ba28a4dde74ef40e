/*
 * Callback pair: success delivers an ArrayList of FirstServerBean items, failure a message string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.FirstServerBean;

import java.util.ArrayList;

public interface ServerClassListener {
    void serverSuccess(ArrayList<FirstServerBean> serverBeenList);

    void serverFailed(String msg);
}
