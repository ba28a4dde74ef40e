/*
 * Declares deletebankYH, taking a bankId string and a DeBankYHListener callback.
 */
package com.peltabex.remote.dao;

public interface DeleteBankYHDao {

    void deletebankYH(String bankId,DeBankYHListener deBankYHListener);//删除银行卡
}
