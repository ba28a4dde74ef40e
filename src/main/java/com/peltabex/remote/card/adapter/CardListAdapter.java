/*
 * Fills each MyCardBean row for display: an image, text fields, a status icon chosen from
 * getSic_fzt, and three count fields taken from getZong, getLing and getYong. No click handlers
 * are attached, so rows here only show data.
 */
package com.peltabex.remote.card.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.card.bean.MyCardBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class CardListAdapter extends CommonAdapter<MyCardBean> {
    /**
     * Kept for PictureUtil.showImg, which loads the image from getImg into the icon view.
     */
    private Context context;

    public CardListAdapter(Context context, List<MyCardBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder viewHolder, MyCardBean item, int position) {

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

        ImageView youxiao = (ImageView) viewHolder.getView(R.id.youxiao);
        // Only "0" and "1" set a drawable. Other values leave the icon as it was, which on a
        // recycled row is the previous item's.
        switch (item.getSic_fzt()) {
            case "0":
                youxiao.setImageResource(R.drawable.youxiao);
                break;
            case "1":
                youxiao.setImageResource(R.drawable.wuxiao);
                break;
        }

        TextView num = (TextView) viewHolder.getView(R.id.num);
        // The layout for this adapter must contain a TextView with id num, which the apply-list
        // layouts do not fill.
        num.setText(item.getZong());

        TextView ling = (TextView) viewHolder.getView(R.id.ling);
        ling.setText(item.getLing());

        TextView yu = (TextView) viewHolder.getView(R.id.yu);
        // Here the yu view is filled from getYong. The apply list adapters fill the same view from
        // getYu.
        yu.setText(item.getYong());

    }
}
