/*
 * Three outcomes: success delivers a CustomerdemandOrderBeandetail, failure a message string,
 * error carries nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CustomerdemandOrderBeandetail;

public interface grAjax_detailListenr {
    void detailSuccess(CustomerdemandOrderBeandetail bean);

    void detailFailed(String msg);

    void error();
}
