package com.peltabex.remote.card.bean;

import com.peltabex.remote.bean.Item;

/**
 * A service category of the shop (all_service_shop_sign): an id and a name.
 */
public class ShopServerBean extends Item {
}
