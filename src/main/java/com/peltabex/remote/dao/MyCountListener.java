/*
 * countSuccess gets a MyCountBean, countFailed an error string, and error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.MyCountBean;

public interface MyCountListener {
    void countSuccess(MyCountBean myCountBean);

    void countFailed(String err);

    void error();
}
