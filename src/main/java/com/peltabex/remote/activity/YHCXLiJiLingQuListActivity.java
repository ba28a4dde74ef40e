/*
 * Lists the shop's coupons page by page and issues a chosen coupon to the members passed in as
 * mra_bhs. getData fetches the page held in the page field, and setdataAdapter either replaces the
 * list for page 0 or appends for later pages. Pull-to-refresh and load-more each wait 2 s, then
 * reset page to 0 or raise it by one and call getData. When a coupon is chosen, the adapter calls
 * senddata, which sends the coupon id, its date range, the shop id and the member ids. page is
 * state shared by all of these, and a failed load steps it back.
 */
package com.peltabex.remote.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ShopYHCXQuanAdapter;
import com.peltabex.remote.bean.ShopQuanBean;
import com.peltabex.remote.bean.ShopQuanListBean;
import com.peltabex.remote.bean.StringBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 优惠券，促销活动，立即领取，选择的会员列表
 */
public class YHCXLiJiLingQuListActivity extends BaseActivity implements
		RefreshSwipeMenuListView.OnRefreshListener, ShopYHCXQuanAdapter.setdataListener {
	@ViewInject(R.id.list)
	private RefreshSwipeMenuListView listdata;
	@ViewInject(R.id.show)
	private LinearLayout show;

	/**
	 * Built only when page 0 arrives; later pages reuse it through onDataChange.
	 */
	private ShopYHCXQuanAdapter adapter;
	/**
	 * The same list instance is given to the adapter, so it is cleared and refilled in place
	 * rather than replaced.
	 */
	private ArrayList<ShopQuanBean> datalist;
	// 当前页号
	private int page = 0;
	// 会员编号
	private String mra_bhs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yhcxlijilingqulist);
		TitleUtis.initTitle(this, "优惠券");
		ViewUtils.inject(this);
		initview();
	}

	private void initview() {
		datalist = new ArrayList<ShopQuanBean>();
		onLoading(show);
		listdata.setListViewMode(2);
		listdata.setOnRefreshListener(this);
        // Used only by sendData; coupon loading needs only the shop id.
        mra_bhs=getIntent().getStringExtra("mra_bhs");
		getData();
	}

	/**
	 * 设置数据
	 */
	protected void setdataAdapter(ArrayList<ShopQuanBean> data) {
		// Page 0 covers the first load and every refresh: after three pages of 10 are loaded, a
		// refresh resets page to 0, clears all 30 items and shows only the new first page.
		if (page == 0) {
			datalist.clear();
			datalist.addAll(data);
			adapter = new ShopYHCXQuanAdapter(this, datalist, R.layout.shop_youhui_item,this);
			listdata.setAdapter(adapter);
		} else {
			// Later pages append: with 10 items shown, a second page of 10 gives 20 items, and
			// that total is passed to setmTotalItemCount.
			datalist.addAll(data);
			adapter.onDataChange(datalist);
		}
		// The list view gets the current page and the total count after each load.
		listdata.setPage(page);
		listdata.setmTotalItemCount(datalist.size());
		/* 判断list是否为空 到底部无数据显示 */
		listdata.complete();
		ListViewUtil.ListViewEmpty(this, listdata);
		closeDialog();
		onDone();
	}


	@Override
	public void onRefresh() {
		// The Handler is created on the UI thread, so the delayed reload also runs there, 2000 ms
		// after the pull.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is set to 0 only when the runnable fires, so the reply takes the replace
				// branch of setdataAdapter.
				page = 0;
				getData();
			}
		}, 2000);
	}
	private void sendData(String sic_bh ,String sis_ktime,String sis_etime) {
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "youhui_fafang");
		data.put("fx_msi_bh", Config.getshopID(this));
		data.put("mra_bhs", mra_bhs);
		data.put("sic_bh", sic_bh);
		data.put("sis_ktime", sis_ktime);
		data.put("sis_etime", sis_etime);
		NetCall.getInstance(this).get(data,
				new UIReFlashHandle<StringBean>(new MyDataListener<StringBean>() {
					@Override
					public void onSuccess(StringBean t) {
						// On success only the server message is toasted; the coupon list is not
						// reloaded.
						if (t.getStatus() == 1) {
							ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, t.getMsg());
						} else {
							closeDialog();
							onDone();
							ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, t.getMsg());
						}
					}
					@Override
					public void onFailed(String msg) {
						ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, msg);
					}
					@Override
					public void onErrorNet(String msg) {
						onDone();
						ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, msg);
					}
				}, StringBean.class));
	}

	/**
	 * 获取优惠券页面
	 */
	protected void getData() {
		/**
		 * action my_coupon_list 获取我的优惠券列表 get msi_bh 店铺编号 start_page 页号
		 */
		HashMap<String, String> data = new HashMap<String, String>();
		data.put("action", "my_coupon_list");
		data.put("msi_bh", Config.getshopID(this));
		// The page number is sent as a string, starting at 0.
		data.put("start_page", page + "");
		NetCall.getInstance(this).get(data,
				new UIReFlashHandle<ShopQuanListBean>(new MyDataListener<ShopQuanListBean>() {
					public void onSuccess(ShopQuanListBean t) {
						if (t.getStatus() == 1) {
							setdataAdapter(t.getList());
						} else {
							closeDialog();
							onDone();
							ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, t.getMsg());
						}
					}

					@Override
					public void onFailed(String msg) {
						// This rolls back the page that load-more raised: if page went from 1 to 2
						// and the request fails, it returns to 1, so the next load-more asks for 2
						// again. Page 0 stays 0.
						if (page > 0) page--;
						listdata.complete();
						closeDialog();
						onDone();
						ShowUtils.showToash(YHCXLiJiLingQuListActivity.this, msg);
					}

					@Override
					public void onErrorNet(String msg) {
						// A network error switches the layout to its error state and arms the
						// retry button, which reloads the current page.
						onDone();
						Error();
						nohavenet();
					}
				}, ShopQuanListBean.class));
	}

	protected void Error() {
		onError();
		// mLayout is the page layout from the base class; its error button calls getData again
		// with the page value at the time of the click.
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getData();
			}
		});
	}

	protected void nohavenet() {
		mLayout.setErrorButtonListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				getData();
			}
		});
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is raised before the request; onFailed lowers it again if the request
				// fails.
				page++;
				getData();
			}
		}, 2000);
	}

	/**
	 * Called by the adapter when a coupon is picked; the coupon id and dates are passed straight
	 * to sendData.
	 */
	@Override
	public void senddata(int position, String sic_bh, String ktime, String etime) {
		//sic_bh 优惠券id ktime etime 开始结束日期
		sendData(sic_bh,ktime,etime);
	}

}
