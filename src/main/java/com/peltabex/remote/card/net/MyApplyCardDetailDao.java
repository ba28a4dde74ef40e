/*
 * Loads one applied card's detail by its sis_bh key.
 */
package com.peltabex.remote.card.net;

public interface MyApplyCardDetailDao {
    public void getDetail(String sis_bh,MyApplyCardDetailListener listener);
}
