/*
 * load reports current, total and done; appSuccess yields a File; appFailed carries nothing.
 */
package com.peltabex.remote.dao;

import java.io.File;

public interface DownLoadAppListener {
    void load(long current, long total, boolean done);
    void appSuccess(File file);
    void appFailed();
}
