/*
 * Declares getDetail, which takes a list_id and the CompleteDetailListener that receives the
 * outcome.
 */
package com.peltabex.remote.impl;

import com.peltabex.remote.dao.CompleteDetailListener;

public interface CompleteDetailDao {
	void getDetail(String list_id, CompleteDetailListener listener);
}
