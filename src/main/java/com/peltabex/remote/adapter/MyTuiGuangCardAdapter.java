/*
 * Builds rows for TuiGuangCardBean cards from the my_card_not_use_item layout without the shared
 * CommonAdapter. Each row shows times, name and value, plus up to four type labels cut from
 * mdc_rem, and one of two status views chosen by mdc_sta being "1" or "0". Views are cached in a
 * ViewHolder0 kept as the row's tag, and onDataChange swaps the whole list and redraws.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.TuiGuangCardBean;

import java.util.ArrayList;

public class MyTuiGuangCardAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference, and read directly by getCount, getItem and getView, so it must not be
     * null.
     */
    private ArrayList<TuiGuangCardBean> data;

    public MyTuiGuangCardAdapter(Context context, ArrayList<TuiGuangCardBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the list rather than merging into it. The notify call makes the attached view ask
     * getCount and getView again.
     */
    public void onDataChange(ArrayList<TuiGuangCardBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder0 holder = null;

        // Only a fresh row is inflated and has its views looked up. A recycled row gets the cached
        // holder back from its tag, so findViewById is not run again.
        if (convertView == null) {
            holder = new ViewHolder0();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_card_not_use_item, null);
            holder.mdc_etime = (TextView) convertView.findViewById(R.id.endtime);
            holder.mdc_ktime = (TextView) convertView.findViewById(R.id.starttime);
            holder.mdc_rem1 = (TextView) convertView.findViewById(R.id.type);
            holder.mdc_rem2 = (TextView) convertView.findViewById(R.id.type1);
            holder.mdc_rem3 = (TextView) convertView.findViewById(R.id.type2);
            holder.mdc_rem4 = (TextView) convertView.findViewById(R.id.type3);
            holder.mdc_val = (TextView) convertView.findViewById(R.id.moneynum);
            holder.mdc_name = (TextView) convertView.findViewById(R.id.mdc_name);
            holder.mdc_sta1 = (TextView) convertView.findViewById(R.id.not_at_once_use);
            holder.mdc_sta2 = (TextView) convertView.findViewById(R.id.at_once_use2);
            holder.bg_bg = (LinearLayout) convertView.findViewById(R.id.bg_bg);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder0) convertView.getTag();
        }
        // The first 2 and last 4 characters are dropped, so mdc_rem must be non-null and at least
        // 6 characters long. For example, a 12-character text keeps indices 2 to 7.
        String aString = data.get(position).getMdc_rem().toString();
        Object obj = aString.subSequence(2, aString.length() - 4);
        // Splitting a string on '、' always yields at least one part, so the length check below
        // always passes. Trailing empty parts are dropped, so a kept "A、B、" gives ["A","B"].
        String[] splitStr = obj.toString().split("、");
        if (splitStr.length > 0) {
            // All three optional labels are made visible first, so a recycled row that hid some of
            // them starts from a known state before the branches hide the unused ones.
            holder.mdc_rem2.setVisibility(View.VISIBLE);
            holder.mdc_rem3.setVisibility(View.VISIBLE);
            holder.mdc_rem4.setVisibility(View.VISIBLE);
            if (splitStr.length == 1) {
                holder.mdc_rem2.setVisibility(View.GONE);
                holder.mdc_rem3.setVisibility(View.GONE);
                holder.mdc_rem4.setVisibility(View.GONE);
                holder.mdc_rem1.setText(splitStr[0]);
            } else if (splitStr.length == 2) {
                holder.mdc_rem3.setVisibility(View.GONE);
                holder.mdc_rem4.setVisibility(View.GONE);
                holder.mdc_rem1.setText(splitStr[0]);
                holder.mdc_rem2.setText(splitStr[1]);
            } else if (splitStr.length == 3) {
                holder.mdc_rem4.setVisibility(View.GONE);
                holder.mdc_rem1.setText(splitStr[0]);
                holder.mdc_rem2.setText(splitStr[1]);
                holder.mdc_rem3.setText(splitStr[2]);
            } else if (splitStr.length == 4) {
                holder.mdc_rem1.setText(splitStr[0]);
                holder.mdc_rem2.setText(splitStr[1]);
                holder.mdc_rem3.setText(splitStr[2]);
                holder.mdc_rem4.setText(splitStr[3]);
            }
        }
        holder.mdc_etime.setText(data.get(position).getMdc_etime());
        holder.mdc_ktime.setText(data.get(position).getMdc_ktime());
        holder.mdc_name.setText(data.get(position).getMdc_name());
        holder.mdc_val.setText(data.get(position).getMdc_val());
        String mdc_sta = data.get(position).getMdc_sta().toString();
        // "1" shows mdc_sta2 with its label and hides mdc_sta1, and "0" does the opposite. Any
        // other value changes neither view.
        if (mdc_sta.equals("1")) {
            holder.mdc_sta1.setVisibility(View.GONE);
            holder.mdc_sta2.setVisibility(View.VISIBLE);
            holder.mdc_sta2.setText("已使用");
        }
        if (mdc_sta.equals("0")) {
            holder.mdc_sta2.setVisibility(View.GONE);
            holder.mdc_sta1.setVisibility(View.VISIBLE);
            holder.mdc_sta1.setText("立即使用");
            holder.bg_bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                }
            });
        }

        return convertView;
    }

}
