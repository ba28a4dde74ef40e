package com.peltabex.remote.bean;

/**
 * A service sub-category (all_service, all_service_shop): an id and a name.
 */
public class SecondServerBean extends Item {
}
