/*
 * Binds each ImgUrlBean in the list to one row of the layout passed in, loading the bean's image
 * URL into the row's img_url view through ImageLoadUtils with the stored context.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.ImgUrlBean;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class MakeMoneyDetailAdapter extends CommonAdapter<ImgUrlBean> {
    /**
     * Kept for ImageLoadUtils.showImg, which each bind passes as its first argument.
     */
    private Context context;

    public MakeMoneyDetailAdapter(Context context, List<ImgUrlBean> data, int mItemLayoutId) {
        super(context, data, mItemLayoutId);
        this.context=context;
    }

    @Override
    public void convert(final ViewHolder viewHolder, ImgUrlBean item, int position) {
        ImageView img_url=viewHolder.getView(R.id.img_url);
        ImageLoadUtils.showImg(context,item.getImgurl(),img_url);
    }
}
