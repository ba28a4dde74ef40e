/*
 * Success delivers an AppBean; failure delivers a message string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.AppBean;

public interface UpDataAppListener {
    void success(AppBean bean);

    void failed(String msg);
}
