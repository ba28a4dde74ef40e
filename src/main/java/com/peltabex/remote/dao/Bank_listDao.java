/*
 * Declares Bank_list, which takes a Context, a token string and a Bank_listListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface Bank_listDao {
    void Bank_list(Context context,String token,  Bank_listListener bank_listListener);
}
