package com.peltabex.remote.activity;

/**
 * 投诉 of the appointment order "id", CustomerEmployComplain with the sp actions: an existing
 * complaint (spAjax_tousu_detail) is shown read-only, else the text is sent (spAjax_detail_tousu).
 */
public class CustomerComplaint extends CustomerEmployComplain {

	public CustomerComplaint() {
		ACTION = "spAjax_detail_tousu";
		SHOWACTION = "spAjax_tousu_detail";
	}
}
