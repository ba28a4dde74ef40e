package com.peltabex.remote.activity;

import android.os.Bundle;
import android.view.View;

import com.peltabex.remote.R;

/**
 * Confirms a refund the shop has agreed to (opened by the order details once the request has
 * succeeded); its button returns result 1, so the detail reloads.
 */
public class CustomerAgreeRefund extends DialogBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_agree_refund);
		findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(1);
				finish();
			}
		});
	}
}
