package com.peltabex.remote.bean;

/**
 * 网约订单 (rcAjax_list)，与预约订单同形
 */
public class CustomerEmployBean extends CustomerOrderBean {

}
