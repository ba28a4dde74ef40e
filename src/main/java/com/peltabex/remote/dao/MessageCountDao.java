/*
 * Declares getData, taking a Context and a MessageCountLinstenr for the counts.
 */
package com.peltabex.remote.dao;

import android.content.Context;

public interface MessageCountDao {
    void getData(Context context, MessageCountLinstenr messageCountLinstenr);//消息统计
}
