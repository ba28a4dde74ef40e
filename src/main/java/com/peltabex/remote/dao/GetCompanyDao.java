/*
 * Declares getData, taking a Context, an id string and a GetCompanyListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface GetCompanyDao {
    void getData(Context context, String id, GetCompanyListener companyListener);
}
