/*
 * Declares feedBack, passing title and content text plus a StringListener for the outcome.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface AddFeedBackDao {
    void feedBack(Context context, String title, String content, StringListener stringListener);

}
