/*
 * Package-private row cache holding the type, mdc name, remark, time and value TextViews, two sta
 * views, and a bg_bg LinearLayout, kept between binds.
 */
package com.peltabex.remote.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder0 {
	TextView type;
	TextView mdc_name;
	TextView mdc_rem;
	TextView mdc_rem1;
	TextView mdc_rem2;
	TextView mdc_rem3;
	TextView mdc_rem4;
	TextView mdc_ktime;
	TextView mdc_etime;
	TextView mdc_val;
	TextView mdc_sta1;
	TextView mdc_sta2;
	LinearLayout bg_bg;
}
