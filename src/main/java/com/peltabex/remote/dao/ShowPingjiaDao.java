/*
 * Takes the first string, then the Context, then second and third strings, then
 * ShowPingjiaListener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface ShowPingjiaDao {
    void show(String first, Context con, String second, String third, ShowPingjiaListener listener);
}
