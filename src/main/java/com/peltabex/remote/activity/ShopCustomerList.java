/*
 * Lists a shop's customers with an optional phone filter and lets the user pick customers to
 * receive a message or a coupon. initview marks the list's empty view, shows loading and fetches
 * with an empty phone. getData sends the shop and user ids plus the phone, and a status 1 reply
 * goes to setdata, which builds or updates the adapter and the count text. The send buttons join
 * the selected values from adapter.getHashmap with commas into mra_bhs and pass it to the next
 * activity. Tapping a row opens a detail screen with that row's fields.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.ShopCustomerAdapter;
import com.peltabex.remote.bean.ShopCusyomerListBean;
import com.peltabex.remote.bean.StringShopCustomerListBean;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.MyDataListener;
import com.peltabex.remote.utils.NetCall;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UIReFlashHandle;

import java.util.ArrayList;
import java.util.HashMap;

public class ShopCustomerList extends BaseActivity{
	@ViewInject(R.id.shopnum)
	private TextView shopnum;
	
	@ViewInject(R.id.list)
	private ListView list;
	@ViewInject(R.id.phone)
	private EditText phonetext;
	@ViewInject(R.id.show)
	private LinearLayout show;
	/**
	 * Always empty; it is used for the first load and for the retry after a network error.
	 */
	private String phone="";
	
	/**
	 * When it is 0, setdata builds a new adapter; any other value updates the existing adapter in
	 * place.
	 */
	private int page = 0;
	private ArrayList<ShopCusyomerListBean> arraylist;
	private ShopCustomerAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_customer_list);
		ViewUtils.inject(this);
		TitleUtis.initTitle(this, "客户列表");
		initview();
	}

	private void initview() {
		ListViewUtil.ListViewEmpty(this, list);
		onLoading(show);
		getData(phone);
	}
    @OnClick({R.id.check,R.id.sendyouhquan,R.id.sendems})
    private void onClick(View v){
    	switch (v.getId()) {
		case R.id.check:
			// Requires a non-empty field that passes isturephone. The dialog is shown before the
			// request and closed in the callbacks.
			if (ShowUtils.isEmpty(phonetext)) {
					ShowUtils.showToash(this, "请填写手机号");
				} else {
					 if(isturephone()){
	                    	showDialog();
	                    	getData(phonetext.getText().toString());
	                    }
				}
			break;
		case R.id.sendems:
			mra_bhs="";
			// The size check means at least one value is appended with a trailing comma, so
			// dropping the last character is valid. Example: selected values A and B give "A,B,"
			// and then "A,B". The order follows the HashMap's key iteration.
			if(adapter != null && adapter.getHashmap().size()>0){
				for (Integer key : adapter.getHashmap().keySet()) {
					mra_bhs+=adapter.getHashmap().get(key)+",";
				}
				mra_bhs=mra_bhs.substring(0, mra_bhs.length()-1);
				Intent intent=new Intent();
				intent.setClass(this, XiaoXiTuiSongDialog.class);
				intent.putExtra("mra_bhs", mra_bhs);
				startActivity(intent);
			}else {
				ShowUtils.showToash(this, "客户列表选择不可为空！");
			}
			
			break;
		case R.id.sendyouhquan:
			mra_bhs="";
			if(adapter != null && adapter.getHashmap().size()>0){
				for (Integer key : adapter.getHashmap().keySet()) {
					mra_bhs+=adapter.getHashmap().get(key)+",";
				}
				mra_bhs=mra_bhs.substring(0, mra_bhs.length()-1);
				Intent intent=new Intent();
				intent.setClass(this, YHCXLiJiLingQuListActivity.class);
				intent.putExtra("mra_bhs", mra_bhs);
				startActivity(intent);
			}else {
				ShowUtils.showToash(this, "客户列表选择不可为空！");
			}
			break;
    	}
    }
     /**
      * Reset to empty at the start of each send action before the selected values are appended.
      */
     private String mra_bhs;
	/**
	 * The length is checked first so the user gets a separate toast for the wrong length.
	 * "13812345678" passes, while "12812345678" fails on the second digit.
	 */
	public boolean isturephone() {
		// 11 digits, starting with 1 followed by 3, 4, 5, 7 or 8
		String SURE = "[1][34578]\\d{9}";
		if (phonetext.getText().toString().length() == 11) {
			if (phonetext.getText().toString().matches(SURE)) {
				return true;
			} else {
				ShowUtils.showToash(this, "请输入正确的手机号！");
			}
		} else
			ShowUtils.showToash(this, "请输入11位手机号！");
		return false;
	}

	/**
	 * Fetches customers for the given phone; every outcome ends in closeDialog and, except for
	 * status 0, in a change of the loading state.
	 */
	private void getData(String phone) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("action", "kehu_shop_log");
		params.put("msi_bh", Config.getshopID(this));
		params.put("mra_bh", Config.getUserID(this));
		params.put("phone", phone);
		NetCall.getInstance(this).get(params,
				new UIReFlashHandle<StringShopCustomerListBean>(
						new MyDataListener<StringShopCustomerListBean>() {
							@Override
							public void onErrorNet(String msg) {
								closeDialog();
								// A network failure switches to the error layout, whose button
								// retries.
								onerror();
							}

							@Override
							public void onFailed(String msg) {
								closeDialog();
								onDone();
								ShowUtils.showToash(ShopCustomerList.this, msg);
							}

							@Override
							public void onSuccess(StringShopCustomerListBean t) {
								// Status 0 shows the server message; status 1 delivers the list
								// and the total count.
								switch (t.getStatus()) {
								case 0:
									closeDialog();
									ShowUtils.showToash(ShopCustomerList.this,
											t.getMsg());
									break;
								case 1:
									closeDialog();
									setdata(t.getList(), t.getCount());
									break;
								}
							}
						}, StringShopCustomerListBean.class));
	}

	/**
	 * Replaces the arraylist reference and sets the item listener again on every load.
	 */
	protected void setdata(ArrayList<ShopCusyomerListBean> arraylist2,
			String count) {
		shopnum.setText("共 " + count + " 客户");
		arraylist = arraylist2;
		if (page == 0) {
			adapter = new ShopCustomerAdapter(this,
					arraylist, R.layout.shop_customer_list_item);
			list.setAdapter(adapter);
		} else {
			adapter.onDataChange(arraylist);
		}
		closeDialog();
		onDone();
		// The listener reads the field at click time, so positions map to the latest list passed
		// to setdata.
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ShopCustomerList.this,
						TabShopCustomerFragment.class);
				intent.putExtra("name", arraylist.get(position).getName());
				intent.putExtra("city", arraylist.get(position).getCity());
				intent.putExtra("tel", arraylist.get(position).getTel());
				intent.putExtra("mra_bh", arraylist.get(position).getMra_bh());
				intent.putExtra("xiaofeicishu", arraylist.get(position).getXiaofeicishu());
				intent.putExtra("money", arraylist.get(position).getMoney());
				intent.putExtra("time", arraylist.get(position).getTime());
				intent.putExtra("img", arraylist.get(position).getImg());
				startActivity(intent);
			}
		});
	}

	/**
	 * The retry calls getData with the phone field, which is always empty, not with the number
	 * typed in the filter.
	 */
	protected void onerror() {
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getData(phone);
			}
		});
	}
}
