/*
 * Receives the unit list through onSussecc, or a message through onFail.
 */
package com.peltabex.remote.card.net;

import com.peltabex.remote.card.bean.UnitBean;

import java.util.ArrayList;

public interface ServerUnitListener {

	public void onSussecc(ArrayList<UnitBean> arrayList);

	public void onFail(String msg);

}
