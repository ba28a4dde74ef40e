/*
 * companySuccess gets a status string and a CompanyBean; companyFailed an error string.
 */
package com.peltabex.remote.dao;

import com.peltabex.remote.bean.CompanyBean;

public interface GetCompanyListener {
    void companySuccess(String status, CompanyBean companyBean);
    void companyFailed(String err);
}
