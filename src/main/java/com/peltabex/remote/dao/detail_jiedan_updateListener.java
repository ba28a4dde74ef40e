/*
 * Callback pair: one success and one failure method, each receiving a string.
 */
package com.peltabex.remote.dao;

public interface detail_jiedan_updateListener {
    void detail_jiedan_updatesuccess(String msg);

    void detail_jiedan_updateail(String msg);
}
