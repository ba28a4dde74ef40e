/*
 * Single fetch that needs no Context or arguments besides its ServerClassListener.
 */
package com.peltabex.remote.dao;

public interface ServerClassDao {
    void getData(ServerClassListener listener);
}
