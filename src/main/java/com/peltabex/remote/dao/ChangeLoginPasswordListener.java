/*
 * Success and failure callbacks are each handed one string, a message or an error.
 */
package com.peltabex.remote.dao;

public interface ChangeLoginPasswordListener {

    void getChangeLoginPasswordSuccess(String msg);

    void getChangeLoginPasswordFailed(String err);
}
