/*
 * news_detailsuccess gets content then title; news_detailfail gets a message; error none.
 */
package com.peltabex.remote.dao;

public interface News_detailListener {
    void error();

    void news_detailsuccess(String content,String title);

    void news_detailfail(String msg);
}
