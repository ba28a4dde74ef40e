/*
 * Callback pair for Update_phoneDao.updatePhone outcomes, each method receiving one string.
 */
package com.peltabex.remote.dao;

public interface Update_phoneListener {
    void updatephonesuccess(String mag);

    void updatephonefail(String msg);
}
