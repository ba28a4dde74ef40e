/*
 * Declares upData, taking a bankCode string and a BankNameListener, with no Context.
 */
package com.peltabex.remote.dao;

public interface BankNameDao {
    void upData(String bankCode, BankNameListener bankNameListener);
}
