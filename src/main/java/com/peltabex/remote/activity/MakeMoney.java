/*
 * Lists grab-order jobs filtered by city or district, category, distance and progress, with each
 * filter picked from a four-tab drop-down menu. createMenu builds the tab titles and the list view
 * inside the menu content, then initData sets default filters on MakeMoneyImpl and requests page
 * 0. The filters stay set on that object, so each menu callback changes one or two of them, resets
 * page to 0 and refetches with the rest unchanged. makeSuccess adopts the impl's list as
 * arrayList, which item clicks then index into. Refresh and load-more are delayed two seconds, and
 * a failed load rolls the page back.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.fenlavex.util.RefreshSwipeMenuListView;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.Order_RecevivingAdapter;
import com.peltabex.remote.bean.MakeMoneyBean;
import com.peltabex.remote.dao.MakeMoneyListener;
import com.peltabex.remote.impl.MakeMoneyImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.DropDownMenu;
import com.peltabex.remote.utils.DropMuneUtils;
import com.peltabex.remote.utils.ListViewUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MakeMoney extends BaseActivity implements DropMuneUtils.Listener, MakeMoneyListener, RefreshSwipeMenuListView.OnRefreshListener{
	@ViewInject(R.id.menu_tab)
	private DropDownMenu menuTab;
	private RefreshSwipeMenuListView listData;
	private List<View> headerViews;
	/**
	 * Tab titles in menu order; index 0 holds the stored city name and index 1 the chosen
	 * category, and both are rewritten when a city comes back from CitySelect.
	 */
	private String [] headers;
	private MakeMoneyImpl makeMoneyImpl;
	private Order_RecevivingAdapter adapter;
	private View content;
	private int page = 0;
	/**
	 * Category title and its selected id, kept so that the menu rebuilt after a city change shows
	 * the same category selection.
	 */
	private String headerName = "全部";
	private String posotionID = "";
	/**
	 * Replaced by the impl's list on every success, so the index used by item clicks matches the
	 * rows the adapter was given.
	 */
	private ArrayList<MakeMoneyBean> arrayList = new ArrayList<MakeMoneyBean>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_tab_layout);
		TitleUtis.setTitle(this, "抢单赚钱");
		ViewUtils.inject(this);
		createMenu();
		initData();
	}
	
	private void createMenu(){
		headers = new String[4];
		headers[0] = Config.getCityName(this);
		headers[1] = headerName;
		headers[2] = "进度";
		headers[3] = "附近";
		headerViews = new DropMuneUtils().createMakeMoney(this,menuTab,this,posotionID);
		content = LayoutInflater.from(this).inflate(R.layout.menu_tab_list, null);
		listData = (RefreshSwipeMenuListView) content.findViewById(R.id.data_list);
		content.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		menuTab.setDropDownMenu(Arrays.asList(headers), headerViews, content);
		onLoading(content);
	}
	private void initData(){
		listData.setListViewMode(2);
		listData.setOnRefreshListener(this);
		makeMoneyImpl = new MakeMoneyImpl();
		// Starts with the stored city and coordinates, every other filter empty, and juli_type
		// "0".
		makeMoneyImpl.setCityid(Config.getCityID(this));
		makeMoneyImpl.setQuid("");
		makeMoneyImpl.setBigtype("");
		makeMoneyImpl.setTwm_type("");
		makeMoneyImpl.setTwm_zt("");
		makeMoneyImpl.setLat(Config.getLat(this));
		makeMoneyImpl.setLng(Config.getLng(this));
		makeMoneyImpl.setJuli("");
		makeMoneyImpl.setJuli_type("0");
		makeMoneyImpl.getData(page+"", this);
		
		listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(MakeMoney.this, MakeMoneyDetail.class);
				// position - 1 skips the one row shown ahead of the data, so a click on position 1
				// opens arrayList index 0.
				intent.putExtra("id", arrayList.get(position - 1).getId());
				startActivity(intent);
			}
		});
	}
	
	@Override
	public void setQu(String id, String name) {
		// A match on the stored city ID or the located city name filters by the whole city; any
		// other entry is taken as a district, so the city ID is cleared and only quid is sent.
		if(id.equals(Config.getCityID(this)) ||name.equals(Config.getLocationCity(this))){
			makeMoneyImpl.setCityid(id);
			makeMoneyImpl.setQuid("");
		}else{
			makeMoneyImpl.setCityid("");
			makeMoneyImpl.setQuid(id);
		}
		page = 0;
		arrayList.clear();
		showDialog();
		makeMoneyImpl.getData(page+"", this);
	}
	@Override
	public void setTwo(String position,String index, String positionName) {
		// Index "0" puts the id into bigtype and any other index into twm_type; the other field is
		// cleared so that only one type filter is sent.
		if(index.equals("0")){
			makeMoneyImpl.setBigtype(position);
			makeMoneyImpl.setTwm_type("");
		}else{
			makeMoneyImpl.setBigtype("");
			makeMoneyImpl.setTwm_type(position);
		}
		page = 0;
		posotionID = position;
		headerName = positionName;
		arrayList.clear();
		showDialog();
		makeMoneyImpl.getData(page+"", this);
	}
	
	@Override
	public void setThree(String id, String idName) {
		showDialog();
		makeMoneyImpl.setJuli_type(id);
		page = 0;
		arrayList.clear();
		showDialog();
		makeMoneyImpl.getData(page+"", this);
	}

	@Override
	public void setFour(String position, String positionName) {
		makeMoneyImpl.setTwm_zt(position);
		page = 0;
		arrayList.clear();
		showDialog();
		makeMoneyImpl.getData(page+"", this);
	}

	@Override
	public void setAll() {
		// Clears both location filters but keeps the category, distance and progress filters.
		makeMoneyImpl.setCityid("");
		makeMoneyImpl.setQuid("");
		showDialog();
		page = 0;
		makeMoneyImpl.getData(page+"", this);
	}
	
	@Override
	public void selectCity() {
		startActivityForResult(new Intent(this, CitySelect.class), 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result 200 from CitySelect means a new city is stored in Config; the menu is rebuilt
		// with the new city title and the kept category, and the list reloads page 0 filtered by
		// that city.
		if(requestCode == 1 && resultCode == 200){
			showDialog();
			headers[0] = Config.getCityName(this);
			headers[1] = headerName;
			headerViews = new DropMuneUtils().createMakeMoney(this,menuTab,this,posotionID);
			menuTab.setDropDownMenu(Arrays.asList(headers), headerViews, content);
			makeMoneyImpl.setCityid(Config.getCityID(this));
			makeMoneyImpl.setQuid("");
			page = 0;
			makeMoneyImpl.getData(page+"", this);
		}
	}
	@Override
	public void onBackPressed() {
		// Back first closes an open drop-down and only leaves the screen when none is showing.
		if (menuTab.isShowing()) {
            menuTab.closeMenu();
        } else {
            super.onBackPressed();
        }
	}
	@Override
	public void makeSuccess(String msg) {
		arrayList = makeMoneyImpl.getArrayList();
		// Page 0 builds a new adapter on the impl's list; later pages send the updated list to the
		// current adapter.
		if(page == 0){
			adapter = new Order_RecevivingAdapter(this,makeMoneyImpl.getArrayList(),R.layout.order_receiving_mak_money_item);
			listData.setAdapter(adapter);
		}else{
			adapter.onDataChange(arrayList);
		}
		listData.setPage(page);
		listData.setmTotalItemCount(arrayList.size());
		closeDialog();
		listData.complete();
		ListViewUtil.ListViewEmpty(this, listData);
		onDone();
	}
	@Override
	public void makeFailed(String msg) {
		// Steps back the page raised by onLoadMore so the next load-more asks for it again.
		if (page > 0) {
			page--;
		}
		closeDialog();
		onDone();
		listData.complete();
		ShowUtils.showToash(this, msg);
	}
	@Override
	public void error() {
		closeDialog();
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Retry shows the loading view and resends the current page with whatever filters
				// are set.
				onLoading(content);
				makeMoneyImpl.getData(page+"", MakeMoney.this);
			}
		});
	}

	@Override
	public void onRefresh() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 0;
				makeMoneyImpl.getData(page+"", MakeMoney.this);
			}
		}, 2000);
	}

	@Override
	public void onLoadMore() {
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = page + 1;
				makeMoneyImpl.getData(page+"", MakeMoney.this);
			}
		}, 2000);
	}
}
