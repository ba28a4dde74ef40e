/*
 * Success delivers an int level plus score, stars, emblem and safe strings; otherwise a failure
 * message or bare error.
 */
package com.peltabex.remote.dao;

public interface ShopLevelListener {
    void levSuccess(int level, String score, String stars, String emblem, String safe);

    void levFailed(String msg);

    void error();
}
