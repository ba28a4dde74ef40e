/*
 * Contract for the cheXiao request, which takes a Context and reports to a listener.
 */
package com.peltabex.remote.card.net;

import android.content.Context;

public interface CheXiaoYouhuiDao {
	void cheXiao(Context content,CheXiaoYouhuiListener listener);
}
