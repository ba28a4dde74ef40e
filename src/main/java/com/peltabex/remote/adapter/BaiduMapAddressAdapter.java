/*
 * Binds each Baidu Maps PoiInfo search result to a list row, showing its name and address in the
 * item layout chosen by the caller.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class BaiduMapAddressAdapter extends CommonAdapter<PoiInfo> {

	public BaiduMapAddressAdapter(Context context, List<PoiInfo> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
	}

	@Override
	public void convert(ViewHolder viewHolder, PoiInfo item, int position) {
		// The item layout must contain views with the ids name and address.
		TextView name = viewHolder.getView(R.id.name);
		TextView address = viewHolder.getView(R.id.address);
		name.setText(item.name);
		address.setText(item.address);
	}

}
