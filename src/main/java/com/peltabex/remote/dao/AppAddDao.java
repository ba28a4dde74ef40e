/*
 * Declares upAppId, sending an appId string and reporting through an AppAddListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface AppAddDao {
    void upAppId(Context context, String appId, AppAddListener appAddListener);
}
