/*
 * nameSuccess receives a name string; nameFailed receives an error string.
 */
package com.peltabex.remote.dao;

public interface PersonalNameListener {
    void nameSuccess(String name);
    void nameFailed(String err);
}
