/*
 * Takes value, task_id and content strings, with no Context, and reuses ShowPingjiaListener.
 */
package com.peltabex.remote.dao;

public interface TouSuDetailDao {
    void show(String value, String task_id, String content, ShowPingjiaListener listener);
}
