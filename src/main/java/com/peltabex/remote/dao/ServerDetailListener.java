/*
 * Three outcomes: success delivers a ServerDetailBean, failure a message, error carries nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.ServerDetailBean;

public interface ServerDetailListener {
    void shopDetailSuccess(ServerDetailBean serverDetailBean);

    void shopDetailFailed(String msg);

    void error();
}
