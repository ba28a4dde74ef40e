/*
 * detailSuccess gets a MakeMoneyDetailBean, detailFailed an error string, and error no argument.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.MakeMoneyDetailBean;

public interface MakeMoneyDetailListener {

    void detailSuccess(MakeMoneyDetailBean makeMoneyDetail);
    void detailFailed(String err);
    void error();
}
