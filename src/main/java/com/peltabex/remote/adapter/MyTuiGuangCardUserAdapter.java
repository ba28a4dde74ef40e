/*
 * Builds TuiGuangCardBean card rows from the my_card_use_item layout, showing start and end times,
 * name, value and up to four type labels cut from mdc_rem. Unlike MyTuiGuangCardAdapter it shows
 * no status views and sets no click handler. Views are cached in a ViewHolder00 kept as the row
 * tag, and onDataChange swaps the list and redraws.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.TuiGuangCardBean;

import java.util.ArrayList;

public class MyTuiGuangCardUserAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read directly by getCount, getItem and getView, so it must not be null.
     */
    private ArrayList<TuiGuangCardBean> data;

    public MyTuiGuangCardUserAdapter(Context context, ArrayList<TuiGuangCardBean> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Replaces the whole list. notifyDataSetChanged makes the list view call getCount and getView
     * again for the visible rows.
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
        ViewHolder00 holder = null;

        // Only a fresh row runs the inflation and the eight findViewById calls. A recycled row
        // gets the same holder back from its tag.
        if (convertView == null) {
            holder = new ViewHolder00();
            convertView = LayoutInflater.from(context).inflate(R.layout.my_card_use_item, null);
            holder.mdc_etime = (TextView) convertView.findViewById(R.id.endtime);
            holder.mdc_ktime = (TextView) convertView.findViewById(R.id.starttime);
            holder.mdc_rem1 = (TextView) convertView.findViewById(R.id.type);
            holder.mdc_rem2 = (TextView) convertView.findViewById(R.id.type1);
            holder.mdc_rem3 = (TextView) convertView.findViewById(R.id.type2);
            holder.mdc_name = (TextView) convertView.findViewById(R.id.mdc_name);
            holder.mdc_rem4 = (TextView) convertView.findViewById(R.id.type3);
            holder.mdc_val = (TextView) convertView.findViewById(R.id.moneynum);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder00) convertView.getTag();
        }
        // As in the other card adapter, the first 2 and last 4 characters are cut. mdc_rem
        // must be non-null and at least 6 characters long, so a 10-character text keeps indices 2
        // to 5. The rest is split on '、'.
        String aString = data.get(position).getMdc_rem().toString();
        Object obj = aString.subSequence(2, aString.length() - 4);
        // split never returns an empty array here. An empty kept part gives one empty string, and
        // trailing empty parts are dropped, so "A、B、" gives two parts.
        String[] splitStr = obj.toString().split("、");
        if (splitStr.length > 0) {
            // Reset to visible first, because a recycled row may have hidden them for a card with
            // fewer parts.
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
        // These four fields are set on every bind, so a recycled row shows only the current card's
        // values.
        holder.mdc_etime.setText(data.get(position).getMdc_etime());
        holder.mdc_ktime.setText(data.get(position).getMdc_ktime());
        holder.mdc_name.setText(data.get(position).getMdc_name());
        holder.mdc_val.setText(data.get(position).getMdc_val());
        return convertView;
    }

}
