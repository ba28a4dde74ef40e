/*
 * nameSuccess receives two strings, msg then code; nameFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface BankNameListener {
     void nameSuccess(String msg, String code);

     void nameFailed(String err);
}
