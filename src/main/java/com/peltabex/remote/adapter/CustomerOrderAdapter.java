/*
 * Binds CustomerOrderBean records to rows with the customer's logo, name, address, request text,
 * time and phone. It uses the same status mapping as CustomerEmployAdapter. teo_sta sets the tag
 * text and shows at most one of the service, cancellation and refund panels. Codes 1 to 4 show
 * shop name and amount. Codes 5, 6 and 8 show a fixed title with tagtext as reason, codes 7 and 9
 * show refund amount and tagtext, and code 0 shows no panel.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerOrderBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class CustomerOrderAdapter extends CommonAdapter<CustomerOrderBean> {
	private Context context;

	public CustomerOrderAdapter(Context context, List<CustomerOrderBean> data,
			int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		this.context = context;
	}

	@Override
	public void convert(ViewHolder viewHolder, CustomerOrderBean item,
			int position) {
		// Every id read here must exist in the item layout, because each status case touches all
		// three panels.
		CircularImage icon = viewHolder.getView(R.id.icon);
		TextView nick = viewHolder.getView(R.id.nick);
		TextView address = viewHolder.getView(R.id.address);
		TextView content = viewHolder.getView(R.id.content);
		TextView time = viewHolder.getView(R.id.time);
		TextView tel = viewHolder.getView(R.id.tel);
		TextView tag = viewHolder.getView(R.id.tag);
		//服务信息对应的布局id
		LinearLayout shop_show = viewHolder.getView(R.id.shop_show);
		TextView service_name = viewHolder.getView(R.id.service_name);
		TextView show_money = viewHolder.getView(R.id.show_money);
		//撤消对应的布局id
		LinearLayout chexiao_show = viewHolder.getView(R.id.chexiao_show);
		TextView chexiao_text = viewHolder.getView(R.id.chexiao_text);
		TextView chexiao_reason = viewHolder.getView(R.id.chexiao_reason);
		//退款对应的布件id
		LinearLayout tuikuan_show = viewHolder.getView(R.id.tuikuan_show);
		TextView tui_money = viewHolder.getView(R.id.tui_money);
		TextView tui_text = viewHolder.getView(R.id.tui_text);
		// The logo URL from the item is handed to ImageLoadUtils, which fills the circular icon.
		ImageLoadUtils.showImg(context, item.getLogo(), icon);
		nick.setText(item.getName());
		address.setText(item.getAddress());
		content.setText("TA的需求:"+item.getTeo_rem());
		time.setText(item.getTeo_ktime());
		tel.setText(item.getTel());
		// Any code outside 0 to 9 falls through without a match, leaving the tag text and panels
		// as this method found them.
		switch (item.getTeo_sta()) {
		// Status 0 hides all three panels and sets only the tag.
		case 0:
			tag.setText("待受理");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			break;
		// Cases 1 to 4 set up the service panel identically and change only the tag text.
		case 1:
			tag.setText("待支付");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			// The shop name and amount are written only where the service panel is made visible.
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 2:
			tag.setText("已支付");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 3:
			tag.setText("待收款");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		case 4:
			tag.setText("已收款");
			shop_show.setVisibility(View.VISIBLE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.GONE);
			service_name.setText(item.getShopName());
			show_money.setText(item.getShow_money());
			break;
		// Cases 5, 6 and 8 share the cancellation panel; only the fixed title and tag text differ,
		// and tagtext fills the reason.
		case 5:
			tag.setText("已退单");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.VISIBLE);
			chexiao_text.setText("商家不受理");
			chexiao_reason.setText(item.getTagtext());
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 6:
			tag.setText("已撤销");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.VISIBLE);
			chexiao_text.setText("客户撤销服务");
			chexiao_reason.setText(item.getTagtext());
			tuikuan_show.setVisibility(View.GONE);
			break;
		// Cases 7 and 9 share the refund panel, showing tuimoney as the amount and tagtext as the
		// note.
		case 7:
			tag.setText("待退款");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.VISIBLE);
			tui_money.setText(item.getTuimoney());
			tui_text.setText(item.getTagtext());
			break;
		// Status 8 also goes to the cancellation panel.
		case 8:
			tag.setText("TA已投诉");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.VISIBLE);
			chexiao_text.setText("客户投诉");
			chexiao_reason.setText(item.getTagtext());
			tuikuan_show.setVisibility(View.GONE);
			break;
		case 9:
			tag.setText("已退款");
			shop_show.setVisibility(View.GONE);
			chexiao_show.setVisibility(View.GONE);
			tuikuan_show.setVisibility(View.VISIBLE);
			tui_money.setText(item.getTuimoney());
			tui_text.setText(item.getTagtext());
			break;
		}
	}
}
