/*
 * All three callbacks, personSuccess, personFailed and error, take no arguments.
 */
package com.peltabex.remote.dao;

public interface PersonListener {

    void personSuccess();

    void personFailed();

    void error();
}
