/*
 * Fills order rows from MakeMoneyBean items: an image through PictureUtil, then title, address,
 * counts, description and time. It also sets an icon shown unless getXing is "0", a label chosen
 * from the numeric getTwm_zt status, and a distance block shown only when getJl is non-empty.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.MakeMoneyBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class Order_RecevivingAdapter extends CommonAdapter<MakeMoneyBean> {

    private Context context;

    public Order_RecevivingAdapter(Context context, List<MakeMoneyBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context = context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, MakeMoneyBean item, int position) {
        ImageView img = viewHolder.getView(R.id.img);
        TextView name = viewHolder.getView(R.id.name);
        ImageView xing = viewHolder.getView(R.id.add_02);
        TextView address = viewHolder.getView(R.id.address);
        TextView seenumber = viewHolder.getView(R.id.seenumber);
        TextView successnuber = viewHolder.getView(R.id.successnuber);
        TextView labelmessage = viewHolder.getView(R.id.labelmessage);
        TextView zt = viewHolder.getView(R.id.zt);
        TextView times = viewHolder.getView(R.id.times);
        PictureUtil.showImg(context,item.getImage(),img);
        name.setText(item.getTitle());
        // getXing() must be non-null here, and only the exact string "0" hides add_02.
        if (item.getXing().equals("0")){
            xing.setVisibility(View.GONE);
        }else {
            xing.setVisibility(View.VISIBLE);
        }
        address.setText(item.getAdr());
        seenumber.setText(item.getVis());
        successnuber.setText(item.getCanyu());
        labelmessage.setText(item.getTwm_des());
        times.setText(item.getTime());
        // Codes 0 to 4 each map to a fixed label. Any other code sets no text and leaves zt's text
        // unchanged.
        switch (item.getTwm_zt()) {
            case 0:
                zt.setText("待受理");
                break;
            case 1:
                zt.setText("待支付");
                break;
            case 2:
                zt.setText("待服务");
                break;
            case 3:
                zt.setText("待确认");
                break;
            case 4:
                zt.setText("已完成");
                break;
        }
        LinearLayout julishow = viewHolder.getView(R.id.jl_show);
        // TextUtils.isEmpty is true for both null and "", so either one hides the jl_show block.
        if (TextUtils.isEmpty(item.getJl())){
            julishow.setVisibility(View.GONE);
        }else {
            julishow.setVisibility(View.VISIBLE);
        }
        TextView jl = viewHolder.getView(R.id.jl);
        // The text is set even when the block is hidden, so jl always matches the current item.
        jl.setText(item.getJl());
    }
}
