/*
 * Binds one row of a paid-order list and wires up three buttons. convert fills the avatar, account
 * name and amounts, working out the discount from the original and paid prices. callphone asks for
 * confirmation in a DeleteDialog before opening the dialer. my_pingjia and ta_pingjia start two
 * evaluation screens with the same order keys but different type extras. Each listener captures
 * the final item, so each row's buttons act on that row's data.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.activity.DeleteDialog;
import com.peltabex.remote.activity.MyInMoneyPingjia;
import com.peltabex.remote.activity.MyInMoneyTaPingjia;
import com.peltabex.remote.bean.FaceInMoneyBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class FaceInMoneyAdapter extends CommonAdapter<FaceInMoneyBean> {

	private Context context;
	public FaceInMoneyAdapter(final Context context,
			List<FaceInMoneyBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}
	
	@Override
	public void convert(ViewHolder viewHolder, final FaceInMoneyBean item,
			int position) {
		
		CircularImage icon = (CircularImage) viewHolder.getView(R.id.icon);//头像
		ImageLoadUtils.showImg(context, item.getLogo(), icon);//显示头像
		
		TextView nick=(TextView)viewHolder.getView(R.id.nick);//昵称
		// The nickname slot shows mra_acct; the number dialed later is the separate mra_tel.
		nick.setText(item.getMra_acct());//手机号码
		
		TextView yuan_money=(TextView)viewHolder.getView(R.id.yuan_money);//原价
		yuan_money.setText(item.getYuan_money());
		
		TextView youhui_money=(TextView)viewHolder.getView(R.id.youhui_money);//优惠金额
		// The discount is the original price minus the paid price. For example, yuan_money "100"
		// and show_money "85" give 15.0, which is passed to ShowUtils.getMoney. Both strings must
		// parse as numbers, or Double.parseDouble throws and the row is not bound.
		youhui_money.setText(ShowUtils.getMoney(Double.parseDouble(item.getYuan_money())-Double.parseDouble(item.getShow_money())));
		
		TextView pay_money=(TextView)viewHolder.getView(R.id.pay_money);//实付金额
		pay_money.setText(item.getShow_money());
		
		TextView time=(TextView)viewHolder.getView(R.id.time);//下单时间
		time.setText(item.getTime());
		
		TextView callPhone=(TextView)viewHolder.getView(R.id.callphone);//拨打电话
		callPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Dialing runs only inside onSure, so nothing is dialed unless the dialog invokes
				// that callback.
				DeleteDialog dialog=new DeleteDialog(context, "是否确认拨打电话？",  new DeleteDialog.onSureLinstener() {
					
					@Override
					public void onSure() {
						
						// ACTION_DIAL opens the dialer with the tel: number filled in and leaves
						// the user to place the call, so no call permission is needed.
						Intent intent = new Intent(Intent.ACTION_DIAL); 
						Uri data = Uri.parse("tel:" + item.getMra_tel()); 
						intent.setData(data); 
						context.startActivity(intent); 
						
					}
				});
				
				dialog.show();
				
			}
		});
		
		TextView myPingjia=(TextView)viewHolder.getView(R.id.my_pingjia);//我的评价
		myPingjia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(context,  MyInMoneyPingjia.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				// This screen gets type "1" and the TA evaluation screen gets "0"; id, msi_bh and
				// mtp_bh are passed the same way to both.
				intent.putExtra("type", "1");
				context.startActivity(intent);
				
			}
		});
		TextView taPingjia=(TextView)viewHolder.getView(R.id.ta_pingjia);//TA的评价
		taPingjia.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent=new Intent(context,  MyInMoneyTaPingjia.class);
				intent.putExtra("id", item.getId());
				intent.putExtra("msi_bh", item.getMsi_bh());
				intent.putExtra("mtp_bh", item.getMtp_bh());
				intent.putExtra("type", "0");
				context.startActivity(intent);
				
			}
		});

	}

}
