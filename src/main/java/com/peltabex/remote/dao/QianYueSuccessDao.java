/*
 * Declares upData, taking a Context and a QianYueSuccessListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface QianYueSuccessDao {
    void upData(Context context,QianYueSuccessListener qianYueSuccessListener);
}
