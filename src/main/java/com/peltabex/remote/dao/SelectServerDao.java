/*
 * Single lookup keyed by an id string, with no Context, reporting through SelectServerListener.
 */
package com.peltabex.remote.dao;

public interface SelectServerDao {
    void getData(String id, SelectServerListener listener);
}
