/*
 * onPcsuccess and onPcFail each get one string; error takes no argument.
 */
package com.peltabex.remote.dao;

public interface PromotionCouponsListener {

    void onPcsuccess(String str);

    void onPcFail(String str);

    void error();
}
