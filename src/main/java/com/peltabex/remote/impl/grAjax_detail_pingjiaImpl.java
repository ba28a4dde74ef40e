package com.peltabex.remote.impl;

/**
 * 评价TA (客户需求): the shop's rating of the customer, sent as CustomerPingjiaImpl sends it, with
 * the action the caller names (grAjax_detail_pingjia).
 */
public class grAjax_detail_pingjiaImpl extends CustomerPingjiaImpl {
}
