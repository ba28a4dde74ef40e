package com.peltabex.remote.activity;

/**
 * TA的评价: the customer's rating of the shop for the online order "id", CustomerAssessToyou with
 * the rc action (rcAjax_pingjia_detail).
 */
public class CustomerEmployAssessToyou extends CustomerAssessToyou {

	public CustomerEmployAssessToyou() {
		showAction = "rcAjax_pingjia_detail";
	}
}
