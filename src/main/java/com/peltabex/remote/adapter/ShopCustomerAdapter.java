/*
 * Lists shop customers, showing an avatar, phone, city, time, purchase count and total spend, with
 * a check box in each row labelled with the customer's name. A boolean array sized to the list at
 * construction holds each position's checked state across view recycling. A map from position to
 * the customer's mra_bh collects the checked customers for getHashmap.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ShopCusyomerListBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class ShopCustomerAdapter extends CommonAdapter<ShopCusyomerListBean> {
    /**
     * Only the check box listener fills and empties this map, so its keys are the positions whose
     * entry in checks is true.
     */
    private HashMap<Integer, String> hashmap = new HashMap<>();
    private List<ShopCusyomerListBean> data;
    private Context context;
    private boolean[] checks;//记录每个checkbox的选中状态

    public ShopCustomerAdapter(Context context, List<ShopCusyomerListBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.data = data;
        this.context = context;

        //定义一个boolean数组，size为list的大小
        checks = new boolean[data.size()];
    }

    @Override
    public void convert(ViewHolder viewHolder, ShopCusyomerListBean item, final int position) {
        final CircularImage img = viewHolder.getView(R.id.icon);
        final TextView tel = viewHolder.getView(R.id.tel);
        final TextView city = viewHolder.getView(R.id.city);
        final TextView time = viewHolder.getView(R.id.time);
        final TextView xiaofeicishu = viewHolder.getView(R.id.xiaofeicishu);
        final TextView money = viewHolder.getView(R.id.moeny);
        final CheckBox nameagree = viewHolder.getView(R.id.agree);
        // The listener is attached before the setChecked call below. The restore call therefore
        // fires this position's listener rather than one left from a recycled row, and it writes
        // back the same value instead of changing another position's state.
        nameagree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新数组中位置的值为isChecked
                checks[position] = isChecked;

                // nameagree.isChecked() already equals isChecked here, so the setChecked calls
                // leave the box as it is and the branch only adds or removes the map entry.
                if (nameagree.isChecked()){
                    nameagree.setChecked(true);
                    hashmap.put(position,data.get(position).getMra_bh());

                }else {
                    nameagree.setChecked(false);
                    hashmap.remove(position);
                }
            }
        });

        //设置数组对应的位置的值
        nameagree.setChecked(checks[position]);

        nameagree.setText(item.getName());
        ImageLoadUtils.showImg(context, item.getImg(), img);
        tel.setText(item.getTel());
        city.setText(item.getCity());
        time.setText(item.getTime());
        // The two labels read as "purchases at this shop: N times" and "total N yuan".
        xiaofeicishu.setText("本店累计消费" + item.getXiaofeicishu() + "次");
        money.setText("共" + item.getMoney() + "元");

    }

    public HashMap<Integer, String> getHashmap() {
        return hashmap;
    }
}
