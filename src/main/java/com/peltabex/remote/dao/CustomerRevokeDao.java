/*
 * Declares revoke, taking id, reason and remark Strings without any Context.
 */
package com.peltabex.remote.dao;

public interface CustomerRevokeDao {
    void revoke(String id, String reason, String remark, StringListener stringListener);
}
