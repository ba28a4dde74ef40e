/*
 * Takes value, task_id and content strings with no Context, like TouSuDetailDao.show.
 */
package com.peltabex.remote.dao;

public interface grAjax_tousu_detailDao {
    void grAjax_tousu_detail(String value, String task_id, String content, grAjax_tousu_detailListener listener);
}
