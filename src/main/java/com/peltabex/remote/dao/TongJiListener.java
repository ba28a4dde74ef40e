/*
 * Success delivers a TongJiBean; failure delivers a message string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.TongJiBean;

public interface TongJiListener {
    void tongSuccess(TongJiBean tongJiBean);

    void tongFailed(String msg);
}
