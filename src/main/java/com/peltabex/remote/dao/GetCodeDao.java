/*
 * Declares getCode with phone then img, both Strings, plus a GetCodeListener.
 */
package com.peltabex.remote.dao;

public interface GetCodeDao {
    void getCode(String phone, String img, GetCodeListener getCodeListener);
}
