/*
 * Stand-in for the Alipay client SDK's payer (com.alipay.sdk.app.PayTask). Alipay is a billing
 * service that can't be had here, so this plain stand-in never pays: every order is answered
 * with a failed status (resultStatus 4000), in the SDK's "key={value};" result form.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Always unpaid. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return "resultStatus={4000};memo={支付宝支付不可用};result={}";
	}
}
