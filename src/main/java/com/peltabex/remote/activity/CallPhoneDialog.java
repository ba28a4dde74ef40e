package com.peltabex.remote.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.R;

/**
 * Asks before calling: shows the "text" extra; confirm opens the dialer on the "phone" extra,
 * and both buttons close the screen.
 */
public class CallPhoneDialog extends DialogBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.call_phone_dialog);
		((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("text"));
		findViewById(R.id.sure).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.sure) {
			startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getIntent().getStringExtra("phone"))));
		}
		finish();
	}
}
