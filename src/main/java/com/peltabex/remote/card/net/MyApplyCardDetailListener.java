/*
 * Receives the card-detail result: error, status 0 message, or parsed bean.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.MyCardDetailBean;

public interface MyApplyCardDetailListener {
    public void error();
    public void detailFailed(String msg);
    public void detailSuccess(MyCardDetailBean bean);
}
