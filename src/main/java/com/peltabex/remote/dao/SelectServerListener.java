/*
 * Three outcomes: a SelectServerBean on success, a failure message, or a bare error.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.SelectServerBean;

public interface SelectServerListener {
    void getSuccess(SelectServerBean bean);

    void getFailed(String msg);

    void error();
}
