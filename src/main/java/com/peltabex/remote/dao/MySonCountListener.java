/*
 * countSuccess gets a MySonCountBean, countFail an error string, and error nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.MySonCountBean;

public interface MySonCountListener {
    void error();

    void countSuccess(MySonCountBean mySonCountBean);

    void countFail(String err);
}
