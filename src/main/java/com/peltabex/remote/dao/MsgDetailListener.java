/*
 * msgSuccess receives a MessageDetailBean; msgFailed receives an error string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.MessageDetailBean;

public interface MsgDetailListener {
    void msgSuccess(MessageDetailBean messageDetailBean);
    void msgFailed(String err);
}
