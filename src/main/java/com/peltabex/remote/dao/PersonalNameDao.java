/*
 * Declares DKautonym with userName before cardId, both Strings, plus a listener.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface PersonalNameDao {
    void DKautonym(Context context, String userName, String cardId, PersonalNameListener personalNameListener);
}
