/*
 * Declares exit, taking a Context and an ExitAppListener for the outcome.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ExitAppDao {
    void exit(Context context, ExitAppListener exitAppListener);

}
