/*
 * countSuccess gets four int counts and a lastMessage string; countFailed an error.
 */
package com.peltabex.remote.dao;

public interface MessageCountLinstenr {
    void countSuccess(int total, int jobs, int accts, int publics, String lastMessage);
    void countFailed(String err);
}
