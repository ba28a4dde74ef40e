/*
 * Declares news_detail, taking an id and a News_detailListener, without a Context.
 */
package com.peltabex.remote.dao;

public interface News_detailDao {
    void news_detail( String id, News_detailListener new_listListener);
}
