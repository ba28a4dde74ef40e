/*
 * Callback pair: onSpSuccess and onSpFail each receive one string.
 */
package com.peltabex.remote.dao;

public interface StickProductListener {
    void onSpSuccess(String str);

    void onSpFail(String msg);
}
