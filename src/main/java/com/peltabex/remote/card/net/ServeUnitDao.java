/*
 * Loads the list of service units and reports it to a ServerUnitListener.
 */
package com.peltabex.remote.card.net;

import android.content.Context;

public interface ServeUnitDao {

	public void selectUnit(Context context, ServerUnitListener listener);

}
