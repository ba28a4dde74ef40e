/*
 * Binds one customer demand order row. convert first looks up every view from the row's ViewHolder
 * and fills the plain text fields straight from the bean. It then derives texts and visibility
 * from three coded fields: twn_teltype sets the contact text, chengxin shows or hides the badge,
 * and the twm_zt status sets the tag label, the choose markers and the shop_show panel. For status
 * 0, tsp_sta refines the result. The context saved by the constructor is used only for loading the
 * avatar image.
 */
package com.peltabex.remote.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerdemandOrderBean;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.CommonAdapter;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ViewHolder;

import java.util.List;

public class CustomerdemandOrderAdapter extends CommonAdapter<CustomerdemandOrderBean> {

	/**
	 * Set once in the constructor and handed to ImageLoadUtils.showImg in convert.
	 */
	private Context context;

	public CustomerdemandOrderAdapter(Context context,
			List<CustomerdemandOrderBean> data, int mItemLayoutId) {
		super(context, data, mItemLayoutId);
		
		this.context=context;
		
	}
	
	@Override
	public void convert(ViewHolder viewHolder, CustomerdemandOrderBean item,
			int position) {
		
		// Every view is looked up before any is written, so these casts must match the row layout
		// passed in as mItemLayoutId; a view of another type fails here with ClassCastException.
		CircularImage icon = (CircularImage) viewHolder.getView(R.id.icon);//头像
		TextView nick=(TextView)viewHolder.getView(R.id.nick);//昵称
		TextView twn_city=(TextView)viewHolder.getView(R.id.address);//地址
		TextView twm_des=(TextView)viewHolder.getView(R.id.content);//TA的需求
		TextView twm_fbtime=(TextView)viewHolder.getView(R.id.twm_fbtime);//时间
		TextView fujianshu=(TextView)viewHolder.getView(R.id.fujianshu);
		TextView twm_vis=(TextView)viewHolder.getView(R.id.twm_vis);
		TextView twm_vis_bottom=(TextView)viewHolder.getView(R.id.twm_vis_bottom);
		TextView service_count=(TextView)viewHolder.getView(R.id.service_count);//成单量
		TextView service_acct=(TextView)viewHolder.getView(R.id.service_acct);//成单金额
		TextView show_money=(TextView)viewHolder.getView(R.id.show_money);
		TextView tsp_rem=(TextView)viewHolder.getView(R.id.tsp_rem);//我的申请
		TextView tsp_ktime=(TextView)viewHolder.getView(R.id.tsp_ktime);//申请时间
		
		TextView tag=(TextView)viewHolder.getView(R.id.tag);//标签
		TextView tel=(TextView)viewHolder.getView(R.id.tel);//联系方式
		
		ImageView chengxin=(ImageView)viewHolder.getView(R.id.chengxin);//诚信服务商
		ImageView choose=(ImageView)viewHolder.getView(R.id.show_choose);//选中
		ImageView not_choose=(ImageView)viewHolder.getView(R.id.not_show_choose);//未选中
		
		LinearLayout shop_show=(LinearLayout) viewHolder.getView(R.id.shop_show);//服务商和买家 显示
		LinearLayout chexiao_show=(LinearLayout) viewHolder.getView(R.id.chexiao_show);//已撤销
		LinearLayout tuikuan_show=(LinearLayout) viewHolder.getView(R.id.tuikuan_show);//已退款
		
		
		ImageLoadUtils.showImg(context, item.getLogo(), icon);
		nick.setText(item.getName());
		twn_city.setText(item.getTwn_city());
		// A fixed prefix is glued to the demand text, and the same is done for tsp_rem below;
		// string concatenation turns a null field into the word null after the prefix.
		twm_des.setText("TA的需求: "+item.getTwm_des());
		twm_fbtime.setText(item.getTwm_fbtime());
		fujianshu.setText(item.getFujianshu());
		twm_vis.setText(item.getTwm_vis());
		// twm_vis and twm_vis_bottom both show the same twm_vis value.
		twm_vis_bottom.setText(item.getTwm_vis());
		service_count.setText(item.getService_count());
		service_acct.setText(item.getService_acct());
		show_money.setText(item.getShow_money());
		tsp_rem.setText("我的申请: "+item.getTsp_rem());
		tsp_ktime.setText(item.getTsp_ktime());
		
		// Only "0" and "1" have a contact label; any other value leaves tel's text as it was, and
		// a null value throws NullPointerException because equals is called on it.
		if(item.getTwn_teltype().equals("0")){
			tel.setText("服务方自主联系");
		}else if(item.getTwn_teltype().equals("1")){
			tel.setText("服务商联系我");
		}
		
		//是否是诚信服务商
		if(item.getChengxin().equals("0")){
			// "0" hides the badge and "1" shows it; any other value leaves its visibility
			// unchanged.
			chengxin.setVisibility(View.GONE);
		}else if(item.getChengxin().equals("1")){
			chengxin.setVisibility(View.VISIBLE);
		}
		
		
		
		// Status decides the tag text and which optional parts show. In every case below,
		// chexiao_show and tuikuan_show end up GONE, and shop_show is VISIBLE only for 1 to 4. A
		// value outside 0 to 9 matches no case, so these views keep their earlier state.
		switch (item.getTwm_zt()) {
		case 0:
			 //待受理（判断有没有被选中 3是选中）
			 if(item.getTsp_sta().equals("3")){
				 tag.setText("待受理");
				 not_choose.setVisibility(View.GONE);
				 choose.setVisibility(View.VISIBLE);
			 }else if(item.getTsp_sta().equals("2")){
				 tag.setText("未选中");
				 choose.setVisibility(View.GONE);
				 not_choose.setVisibility(View.VISIBLE);
			 }else{
				 tag.setText("待受理");
				 choose.setVisibility(View.GONE);
				 not_choose.setVisibility(View.GONE);
			 }
			 //服务商和买家
			 shop_show.setVisibility(View.GONE);
			 //已撤销
			 chexiao_show.setVisibility(View.GONE);
			 //已退款
			 tuikuan_show.setVisibility(View.GONE);
			 
			break;
		case 1:
			 // Statuses 1 to 4 share one layout: no markers, shop_show visible, and the amounts
			 // written again. Only the tag text differs between them.
			 tag.setText("待支付");
			 choose.setVisibility(View.GONE);
			 not_choose.setVisibility(View.GONE);
			 //服务商和买家
			 shop_show.setVisibility(View.VISIBLE);
			 //已撤销
			 chexiao_show.setVisibility(View.GONE);
			 //已退款
			 tuikuan_show.setVisibility(View.GONE);
			 
			 service_acct.setText(item.getService_acct());
			 show_money.setText(item.getShow_money());
			break;
			
		case 2:
			tag.setText("已支付");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
		   //服务商和买家
		   shop_show.setVisibility(View.VISIBLE);
		  //已撤销
		  chexiao_show.setVisibility(View.GONE);
		  //已退款
		  tuikuan_show.setVisibility(View.GONE);
		 
		   service_acct.setText(item.getService_acct());
		   show_money.setText(item.getShow_money());
			break;
			
		case 3:
			tag.setText("待收款");
			 choose.setVisibility(View.GONE);
			 not_choose.setVisibility(View.GONE);
			 //服务商和买家
		     shop_show.setVisibility(View.VISIBLE);
			 //已撤销
			 chexiao_show.setVisibility(View.GONE);
			 //已退款
			 tuikuan_show.setVisibility(View.GONE);
			 
			 service_acct.setText(item.getService_acct());
			 show_money.setText(item.getShow_money());
			break;
			
		case 4:
			tag.setText("已收款");
			 choose.setVisibility(View.GONE);
			 not_choose.setVisibility(View.GONE);
			 //服务商和买家
			 shop_show.setVisibility(View.VISIBLE);
			 //已撤销
			 chexiao_show.setVisibility(View.GONE);
			 //已退款
			 tuikuan_show.setVisibility(View.GONE);
			 
			 service_acct.setText(item.getService_acct());
			 show_money.setText(item.getShow_money());
			 
			break;
			
		case 5:
			// Statuses 5 to 9 hide both markers and all three panels; only the tag text tells them
			// apart.
			tag.setText("已退单");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
			 //服务商和买家
		   shop_show.setVisibility(View.GONE);
		  //已撤销
		  chexiao_show.setVisibility(View.GONE);
		  //已退款
		  tuikuan_show.setVisibility(View.GONE);
		  
			break;
			
		case 6:
			tag.setText("已撤销");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
			 //服务商和买家
		   shop_show.setVisibility(View.GONE);
		   //已撤销
		   chexiao_show.setVisibility(View.GONE);
		  //已退款
		  tuikuan_show.setVisibility(View.GONE);
		  
			break;
			
		case 7:
			tag.setText("待退款");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
			//服务商和买家
		    shop_show.setVisibility(View.GONE);
		    //已撤销
		    chexiao_show.setVisibility(View.GONE);
		    //已退款
		    tuikuan_show.setVisibility(View.GONE);
		  
			break;
			
		case 8:
			tag.setText("TA已投诉");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
			//服务商和买家
		    shop_show.setVisibility(View.GONE);
		    //已撤销
		    chexiao_show.setVisibility(View.GONE);
		    //已退款
		    tuikuan_show.setVisibility(View.GONE);
		  
			break;
			
		case 9:
			tag.setText("已退款");
			choose.setVisibility(View.GONE);
		    not_choose.setVisibility(View.GONE);
			//服务商和买家
		    shop_show.setVisibility(View.GONE);
		    //已撤销
		    chexiao_show.setVisibility(View.GONE);
		    //已退款
		    tuikuan_show.setVisibility(View.GONE);
		  
			break;
			

		}
	}

}
