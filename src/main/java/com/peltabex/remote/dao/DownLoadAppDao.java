/*
 * Declares down, taking a url string and a DownLoadAppListener for progress.
 */
package com.peltabex.remote.dao;

public interface DownLoadAppDao {
    void down(String url, DownLoadAppListener downLoadAppListener);
}
