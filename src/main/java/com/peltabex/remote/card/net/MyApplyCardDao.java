/*
 * Loads the shop's applied-card list; the Context supplies the shop id.
 */
package com.peltabex.remote.card.net;

import android.content.Context;

public interface MyApplyCardDao {
    public void getCardList(Context context,MyApplyCardListener listener);
}
