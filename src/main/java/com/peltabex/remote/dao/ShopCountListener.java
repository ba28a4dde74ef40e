/*
 * Single callback delivering three strings named first, second and third.
 */
package com.peltabex.remote.dao;

public interface ShopCountListener {
    void getCount(String first, String second, String third);
}
