/*
 * Binds each ServerListBean to a row with a checkbox and two text fields, and records which rows
 * are checked. The ids map is the shared state. convert restores each box from it, the box's
 * listener writes to it, and getHashMap hands the same live map to callers.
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
import java.util.List;

public class AddCardAdapter extends CommonAdapter<ServerListBean> {
    /**
     * Maps a list position to that item's getMtp_bh value. A position that is absent from the map
     * shows an unchecked box.
     */
    private HashMap<Integer, String> ids = new HashMap<>();

    public AddCardAdapter(Context context, List<ServerListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final ServerListBean item, final int position) {
        CheckBox cb = (CheckBox) viewHolder.getView(R.id.select);
        // The listener is cleared before setChecked, so the old listener on a recycled view, which
        // is tied to another position, cannot edit ids while the state is restored.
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
    }

    public HashMap<Integer, String> getHashMap() {
        return ids;
    }
}
