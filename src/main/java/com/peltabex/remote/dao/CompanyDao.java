/*
 * Declares upData, taking only a Context and a CompanyListener callback.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface CompanyDao {
    void upData(Context context, CompanyListener companyListener);
}
