/*
 * Same signature as ShowPingjiaDao.show, reusing ShowPingjiaListener for its outcomes.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface grAjax_detail_pingjiaDao {
    void show(String first, Context con, String second, String third, ShowPingjiaListener listener);
}
