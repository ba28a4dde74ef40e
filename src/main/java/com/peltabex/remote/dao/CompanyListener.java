/*
 * companySuccess receives a message string; companyFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface CompanyListener {
    void companySuccess(String msg);

    void companyFailed(String err);
}
