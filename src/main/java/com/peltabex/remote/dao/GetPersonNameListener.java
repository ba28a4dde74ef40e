/*
 * personSuccess receives a name string; personFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface GetPersonNameListener {
    void personSuccess(String name);
    void personFailed(String err);
}
