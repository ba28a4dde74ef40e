/*
 * Fills each MyApplyCardBean row with an image and text fields. A tap on the row's apply area is
 * forwarded to a ManageListener as the row's position. The adapter does not act on the tap itself.
 * The owner that supplied the listener decides what happens, and it can look up the item by that
 * position in its own data list.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.MyApplyCardBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MyApplyCardListAdapter extends CommonAdapter<MyApplyCardBean> {
    private Context context;
    /**
     * May be null. In that case taps on the apply area do nothing, because onClick checks for null
     * before calling manage.
     */
    private ManageListener listener;

    public MyApplyCardListAdapter(Context context, List<MyApplyCardBean> data, int mItemLayoutId, ManageListener listener) {
        super(context, data, mItemLayoutId);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void convert(ViewHolder viewHolder, MyApplyCardBean item, final int position) {

        ImageView icon = (ImageView) viewHolder.getView(R.id.icon);
        PictureUtil.showImg(context, item.getImg(), icon);

        TextView shopName = (TextView) viewHolder.getView(R.id.shop_name);
        shopName.setText(item.getSic_name());

        TextView youhuiName = (TextView) viewHolder.getView(R.id.youhui_name);
        youhuiName.setText(item.getStrpdt());

        TextView money = (TextView) viewHolder.getView(R.id.money);
        money.setText(item.getSic_val());

        TextView tiaojian = (TextView) viewHolder.getView(R.id.tiaojian);
        tiaojian.setText(item.getSic_lmu());

        TextView startTime = (TextView) viewHolder.getView(R.id.start_time);
        startTime.setText(item.getSic_ktime());

        TextView endTime = (TextView) viewHolder.getView(R.id.end_time);
        endTime.setText(item.getSic_etime());

        ImageView view = (ImageView) viewHolder.getView(R.id.youxiao);

        TextView ling = (TextView) viewHolder.getView(R.id.ling);
        ling.setText(item.getLing());

        TextView yu = (TextView) viewHolder.getView(R.id.yu);
        yu.setText(item.getYu());

        LinearLayout apply = (LinearLayout) viewHolder.getView(R.id.apply);
        // The listener is replaced on every bind. A recycled view therefore reports the position
        // it was most recently bound to, not the one it showed first.
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // position is captured as a final parameter at bind time. For example, a view
                    // rebound from row 2 to row 7 reports 7.
                    listener.manage(position);
                }
            }
        });
    }

    /**
     * manage receives the list position of the row whose apply area was tapped. It is called on
     * the thread that delivered the click.
     */
    public interface ManageListener {
        void manage(int position);
    }
}
