package com.peltabex.remote.activity;

/**
 * 不受理 (客户需求): the shop that the customer chose gives the demand order "id" back with a
 * reason. The same screen and request as CustomerdemandRevoke (grAjax_detail_refuse_order, result
 * 1), which the backend applies to an order not yet accepted.
 */
public class CustomerDemandNoAccpet extends CustomerdemandRevoke {
}
