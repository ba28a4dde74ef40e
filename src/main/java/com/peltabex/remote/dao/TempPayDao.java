/*
 * Takes countService and countShopAward strings, with no Context, reporting through
 * TempPayListener.
 */
package com.peltabex.remote.dao;

public interface TempPayDao {
    void getSign(String countService, String countShopAward, TempPayListener listener);
}
