/*
 * detailSuccess hands over a CompleteBean; detailFailed gets an error string; error takes nothing.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.card.bean.CompleteBean;

public interface CompleteDetailListener {

    void detailSuccess(CompleteBean bean);

    void detailFailed(String err);

    void error();
}
