/*
 * Package-private row cache for the type, mdc name, times, value, five remark views and one sta
 * TextView.
 */
package com.peltabex.remote.adapter;

import android.widget.TextView;

class ViewHolder00 {
	TextView type;
	TextView mdc_name;
	TextView mdc_ktime;
	TextView mdc_etime;
	TextView mdc_val;
	TextView mdc_rem;
	TextView mdc_rem1;
	TextView mdc_rem2;
	TextView mdc_rem3;
	TextView mdc_rem4;
	TextView mdc_sta;
}
