/*
 * Declares getLoginPassword, taking the old password before the new one, both as Strings.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ChangeLoginPasswordDao {
    void getLoginPassword(Context context, String oldPassword, String newPassword, ChangeLoginPasswordListener changeLoginPasswordListener);
}
