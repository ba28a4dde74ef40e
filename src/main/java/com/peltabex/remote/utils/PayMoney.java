package com.peltabex.remote.utils;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hands a payment to Alipay's payer on a background thread. A paid answer (resultStatus 9000)
 * reaches the screen through successLinter.success("1", trade number); any other is shown to
 * the user.
 */
public class PayMoney {
	private final Activity activity;
	private final successLinter linter;

	public PayMoney(Activity activity, successLinter linter) {
		this.activity = activity;
		this.linter = linter;
	}

	public void pay(String subject, double money) {
		final String tradeNo = System.currentTimeMillis() + "" + (int) (Math.random() * 1000);
		final String order = "out_trade_no=\"" + tradeNo + "\"&subject=\"" + subject + "\"&body=\"" + subject
				+ "\"&total_fee=\"" + String.format(Locale.US, "%.2f", money) + "\"";
		new Thread() {
			@Override
			public void run() {
				final String result = new PayTask(activity).pay(order, true);
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(value(result, "resultStatus"))) {
							linter.success("1", tradeNo);
						} else {
							String memo = value(result, "memo");
							ShowUtils.showToash(activity, "支付失败" + (memo.length() > 0 ? "：" + memo : ""));
						}
					}
				});
			}
		}.start();
	}

	/** The value of key in a "key={value};key={value}" result. */
	private static String value(String result, String key) {
		Matcher m = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(result == null ? "" : result);
		return m.find() ? m.group(1) : "";
	}

	public interface successLinter {
		void success(String result, String pay_id);
	}
}
