/*
 * Callback pair: onsuccess and onfail each receive one string.
 */
package com.peltabex.remote.dao;

public interface job_class_pdtListener {
    void onsuccess(String str);

    void onfail(String msg);
}
