/*
 * Contract for sending a sis_bh and type change, reporting to a listener.
 */
package com.peltabex.remote.card.net;

public interface ZanTingYouhuiDao {

	public void zanTing(String sis_bh, String type, ZanTingYouhuiListener liatener);
}
