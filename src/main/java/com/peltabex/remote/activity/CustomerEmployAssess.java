package com.peltabex.remote.activity;

/**
 * 评价TA: the shop's rating of the customer of the online order "id", CustomerAssess with the rc
 * actions (rcAjax_pingjia_detail, rcAjax_detail_pingjia).
 */
public class CustomerEmployAssess extends CustomerAssess {

	public CustomerEmployAssess() {
		showAction = "rcAjax_pingjia_detail";
		action = "rcAjax_detail_pingjia";
	}
}
