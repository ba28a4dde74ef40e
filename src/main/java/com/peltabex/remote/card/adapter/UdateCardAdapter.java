/*
 * Shows ServerListBean rows with a checkbox and records checked rows in ids as position to
 * getMtp_bh. It can also preselect rows from a comma-separated string of mtp_bh values. On each
 * bind the box is first restored from ids. Only on a position's first bind is the item's getMtp_bh
 * compared with the split string, and a match is put into ids and checked. After that first bind,
 * changes the user makes win, and getHashMap returns the live map.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.ServerListBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class UdateCardAdapter extends CommonAdapter<ServerListBean> {
    /**
     * Holds the checked rows, both preselected and user-chosen, keyed by position.
     */
    private HashMap<Integer, String> ids = new HashMap<>();
    /**
     * Holds positions that have been bound at least once. seeded.add returns false on later binds,
     * so the preselection cannot undo a later uncheck by the user.
     */
    private HashSet<Integer> seeded = new HashSet<>();
    private String mtp_bhs;

    public UdateCardAdapter(Context context, List<ServerListBean> data, int mItemLayoutId, String mtp_bhs) {
        super(context, data, mItemLayoutId);
        this.mtp_bhs = mtp_bhs;
    }

    @Override
    public void convert(ViewHolder viewHolder, final ServerListBean item, final int position) {
        CheckBox cb = (CheckBox) viewHolder.getView(R.id.select);
        // Detaching first stops a recycled view's old listener from writing into ids for another
        // position. The new listener is attached before the preselection loop, so setChecked there
        // runs it when the state changes.
        cb.setOnCheckedChangeListener(null);
        cb.setChecked(ids.containsKey(position));
        cb.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ids.put(position, item.getMtp_bh());
                } else {
                    ids.remove(position);
                }
            }
        });
        TextView titleName = (TextView) viewHolder.getView(R.id.title_name);
        titleName.setText(item.getMtp_title());
        TextView zhekou = (TextView) viewHolder.getView(R.id.zhekou);
        zhekou.setText(item.getMtm_rem());
        // With null mtp_bhs there is no preselection, and the box shows the state stored in ids.
        // The preselection is applied only on a row's first bind.
        if (mtp_bhs != null && seeded.add(position)) {
            // For example, with mtp_bhs "a,b" and an item whose getMtp_bh is "b", the first pass
            // sets the box false. The second pass matches, puts position to "b" and checks the
            // box.
            String[] id = mtp_bhs.split(",");
            for (int i = 0; i < id.length; i++) {
                if (item.getMtp_bh().equals(id[i])) {
                    ids.put(position, id[i]);
                    cb.setChecked(true);
                    break;
                } else {
                    cb.setChecked(false);
                }
            }
        }
    }

    public HashMap<Integer, String> getHashMap() {
        return ids;
    }
}
