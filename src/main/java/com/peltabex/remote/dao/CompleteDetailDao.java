/*
 * Declares getDetail, taking a detailId string and a CompleteDetailListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface CompleteDetailDao {
    void getDetail(String detailId, CompleteDetailListener completeDetailListener);
}
