/*
 * Shows the order home tab: three expandable sections, each with five entries that open an order
 * list activity at a starting tab, plus badge counts fetched from the server. onCreateView sends
 * the count request through MySonCountImpl with this fragment as the MySonCountListener.
 * countSuccess fills the badges, countFail ends the loading state, and error shows a retry button.
 * Entry clicks check login first; when logged out they start the Login screen with request code 1,
 * and onActivityResult reloads the counts when that request returns result code 1. changeExpand
 * keeps one section open at a time by tracking it in indexExpand.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.MySonCountBean;
import com.peltabex.remote.dao.MySonCountListener;
import com.peltabex.remote.impl.MySonCountImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ExpandLinearLayout;
import com.peltabex.remote.utils.LoginUtils;
import com.peltabex.remote.utils.ShopDialog;

public class TabHomeOrder extends BaseFragment implements
		MySonCountListener, ShopDialog.onSureLinstener{
	private View view;
	/**
	 * Shared by every click handler and onSure; each launch sets the target class, and for list
	 * entries the index extra, on this same object.
	 */
	private Intent intent;
	
	@ViewInject(R.id.show)
	private LinearLayout show;

	
	/**
	 * Created in onCreateView and reused by onActivityResult and the error retry to send the count
	 * request again.
	 */
	private MySonCountImpl countImpl;
	//三个展开项
	@ViewInject(R.id.expand_1)
	private ExpandLinearLayout expand_1;
	/**
	 * The section last opened by changeExpand, or null when none is open; unlike its neighbours it
	 * is not an injected view.
	 */
	private ExpandLinearLayout indexExpand;
	@ViewInject(R.id.expand_2)
	private ExpandLinearLayout expand_2;
	@ViewInject(R.id.expand_3)
	private ExpandLinearLayout expand_3;
	//各个小红点
	@ViewInject(R.id.customer_text_01)
	private TextView customerText01;
	@ViewInject(R.id.customer_text_02)
	private TextView customerText02;
	@ViewInject(R.id.customer_text_03)
	private TextView customerText03;
	@ViewInject(R.id.customer_text_04)
	private TextView customerText04;
	@ViewInject(R.id.customer_text_05)
	private TextView customerText05;
	
	@ViewInject(R.id.customer_demand_text_01)
	private TextView demandText01;
	@ViewInject(R.id.customer_demand_text_02)
	private TextView demandText02;
	@ViewInject(R.id.customer_demand_text_03)
	private TextView demandText03;
	@ViewInject(R.id.customer_demand_text_04)
	private TextView demandText04;
	@ViewInject(R.id.customer_demand_text_05)
	private TextView demandText05;
	
	@ViewInject(R.id.customer_employ_text_01)
	private TextView employText01;
	@ViewInject(R.id.customer_employ_text_02)
	private TextView employText02;
	@ViewInject(R.id.customer_employ_text_03)
	private TextView employText03;
	@ViewInject(R.id.customer_employ_text_04)
	private TextView employText04;
	@ViewInject(R.id.customer_employ_text_05)
	private TextView employText05;
	//三个状况栏的提示
	@ViewInject(R.id.cus_yuyue_num_show)
	private LinearLayout cusyuyueNumShow;
	@ViewInject(R.id.cus_yuyue_num)
	private TextView cusyuyueNum;
	@ViewInject(R.id.cus_xuqiu_num)
	private TextView cusxuqiuNum;
	@ViewInject(R.id.cus_xuqiu_num_show)
	private LinearLayout cusxuqiuNumShow;
	@ViewInject(R.id.cus_guyong_num_show)
	private LinearLayout cusguyongNumShow;
	@ViewInject(R.id.cus_guyong_num)
	private TextView cusguyongNum;

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.my_order_layout, null);
		// Binds the ViewInject fields to the inflated view, so it must run before hide or the
		// count callbacks touch them.
		ViewUtils.inject(this,view);
		intent = new Intent();
		countImpl = new MySonCountImpl();
		// Logged-out users get no request; hide clears every badge and summary row instead.
		if (Config.isLogin(getActivity())) {
			onLoading(show);
			countImpl.mySonCount(getActivity(), this);
		}else {
			hide();
		}
		return view;
	}
	
	/**
	 * Works like an accordion. With nothing tracked, the tapped section opens and is tracked.
	 * Tapping the tracked section closes it and clears the tracking, or reopens it if it was shown
	 * closed. Tapping another section closes the tracked one first. Example: expand_1 is open and
	 * expand_2 is tapped, so expand_1 closes, expand_2 opens and indexExpand becomes expand_2.
	 */
	private void changeExpand(ExpandLinearLayout viewGroup) {
		if (indexExpand == null) {
			viewGroup.setShow(true);
			indexExpand = viewGroup;
		}else if (indexExpand != null && indexExpand == viewGroup) {
			if (viewGroup.isShow()) {
				viewGroup.setShow(false);
				indexExpand = null;
			}else {
				viewGroup.setShow(true);
			}
		}else if (indexExpand != null && indexExpand != viewGroup) {
			indexExpand.setShow(false);
			viewGroup.setShow(true);
			indexExpand = viewGroup;
		}
		
	}
	
	/**
	 * Each group of five entries opens one list activity with index 0 to 4 as its starting tab,
	 * and each expand id toggles its own section.
	 */
	@OnClick({R.id.in_money,R.id.customer_01,R.id.customer_02,R.id.customer_03,R.id.customer_04,R.id.customer_05
		,R.id.expand_1,R.id.customer_demand_01,R.id.customer_demand_02,R.id.customer_demand_03,R.id.customer_demand_04,R.id.customer_demand_05
		,R.id.expand_2,R.id.customer_employ_01,R.id.customer_employ_02,R.id.customer_employ_03,R.id.customer_employ_04,R.id.customer_employ_05
		,R.id.expand_3})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.expand_3:
			// The section only toggles when LoginUtils.GetLogin returns true; this fragment is
			// passed to it along with the activity.
			if (LoginUtils.GetLogin(getActivity(), this)) {
				changeExpand(expand_3);
			}
			break;
		case R.id.customer_employ_01:
			// isLogin returns false and starts the Login screen when logged out, so the list
			// activity is not launched on that tap.
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerEmployTab.class);
				intent.putExtra("index", 0);
				startActivity(intent);
			}
			break;
		case R.id.customer_employ_02:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerEmployTab.class);
				intent.putExtra("index", 1);
				startActivity(intent);
			}
			break;
		case R.id.customer_employ_03:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerEmployTab.class);
				intent.putExtra("index", 2);
				startActivity(intent);
			}
			break;
		case R.id.customer_employ_04:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerEmployTab.class);
				intent.putExtra("index", 3);
				startActivity(intent);
			}
			break;
		case R.id.customer_employ_05:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerEmployTab.class);
				intent.putExtra("index", 4);
				startActivity(intent);
			}
			break;
		case R.id.expand_2:
			if (LoginUtils.GetLogin(getActivity(), this)) {
				changeExpand(expand_2);
			}
			break;
		case R.id.customer_demand_01:
			if (isLogin()) {
				intent.setClass(getActivity(),Customer_DemandOrderTab.class);
				intent.putExtra("index", 0);
				startActivity(intent);
			}
			break;
		case R.id.customer_demand_02:
			if (isLogin()) {
				intent.setClass(getActivity(),Customer_DemandOrderTab.class);
				intent.putExtra("index", 1);
				startActivity(intent);
			}
			break;
		case R.id.customer_demand_03:
			if (isLogin()) {
				intent.setClass(getActivity(),Customer_DemandOrderTab.class);
				intent.putExtra("index", 2);
				startActivity(intent);
			}
			break;
		case R.id.customer_demand_04:
			if (isLogin()) {
				intent.setClass(getActivity(),Customer_DemandOrderTab.class);
				intent.putExtra("index", 3);
				startActivity(intent);
			}
			break;
		case R.id.customer_demand_05:
			if (isLogin()) {
				intent.setClass(getActivity(),Customer_DemandOrderTab.class);
				intent.putExtra("index", 4);
				startActivity(intent);
			}
			break;
		case R.id.expand_1:
			if (LoginUtils.GetLogin(getActivity(), this)) {
				changeExpand(expand_1);
			}
			break;
		case R.id.customer_01:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerOrderTab.class);
				intent.putExtra("index", 0);
				startActivity(intent);
			}
			break;
		case R.id.customer_02:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerOrderTab.class);
				intent.putExtra("index", 1);
				startActivity(intent);
			}
			break;
		case R.id.customer_03:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerOrderTab.class);
				intent.putExtra("index", 2);
				startActivity(intent);
			}
			break;
		case R.id.customer_04:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerOrderTab.class);
				intent.putExtra("index", 3);
				startActivity(intent);
			}			
			break;
		case R.id.customer_05:
			if (isLogin()) {
				intent.setClass(getActivity(),CustomerOrderTab.class);
				intent.putExtra("index", 4);
				startActivity(intent);
			}			
			break;
		case R.id.in_money:
			if(isLogin()){
				intent.setClass(getActivity(),FaceInMoneyOrder.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Hides the badge for zero or negative counts, shows 1 to 99 as the number, and caps larger
	 * values: 0 hides it, 42 shows 42, 150 shows 99+.
	 */
	private void setText(TextView text, int number){
		if (number <=0) {
			text.setVisibility(View.GONE);
		}else {
			text.setVisibility(View.VISIBLE);
			if (number<100) {
				text.setText(number+"");
			}else {
				text.setText("99+");
			}
		}
	}

	/**
	 * Hides all fifteen entry badges and the three summary rows, leaving no stale counts on screen
	 * while logged out.
	 */
	private void hide() {
		customerText01.setVisibility(View.GONE);
		customerText02.setVisibility(View.GONE);
		customerText03.setVisibility(View.GONE);
		customerText04.setVisibility(View.GONE);
		customerText05.setVisibility(View.GONE);
		
		demandText01.setVisibility(View.GONE);
		demandText02.setVisibility(View.GONE);
		demandText03.setVisibility(View.GONE);
		demandText04.setVisibility(View.GONE);
		demandText05.setVisibility(View.GONE);
		
		
		employText01.setVisibility(View.GONE);
		employText02.setVisibility(View.GONE);
		employText03.setVisibility(View.GONE);
		employText04.setVisibility(View.GONE);
		employText05.setVisibility(View.GONE);
		
		cusyuyueNumShow.setVisibility(View.GONE);
		cusxuqiuNumShow.setVisibility(View.GONE);
		cusguyongNumShow.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// isLogin and onSure both use request code 1, so result code 1 from either the Login or
		// the OpenShop screen reloads the counts.
		if (requestCode ==1 && resultCode == 1) {
			onLoading(show);
			countImpl.mySonCount(getActivity(), this);
		}
	}
	
	/**
	 * Returns true when logged in; otherwise it starts Login for result and returns false, so
	 * callers skip their own launch.
	 */
	private boolean isLogin(){
		boolean is = true;
		if (!Config.isLogin(getActivity())) {
			is = false;
			startActivityForResult(new Intent(getActivity(),Login.class), 1);
		}
		return is;
	}

	/**
	 * Each group sets its five badges from the getters ending 1 to 5. It then shows that group's
	 * summary row with the first count when that count is positive. The summary uses the raw
	 * number, so a khyy1 of 120 gives a badge of 99+ but a summary of 120.
	 */
	@Override
	public void countSuccess(MySonCountBean bean) {
		setText(customerText01, bean.getKhyy1());
		setText(customerText02, bean.getKhyy2());
		setText(customerText03, bean.getKhyy3());
		setText(customerText04, bean.getKhyy4());
		setText(customerText05, bean.getKhyy5());
		if (bean.getKhyy1() > 0) {
			cusyuyueNumShow.setVisibility(View.VISIBLE);
			cusyuyueNum.setText(bean.getKhyy1()+"");
		}else {
			cusyuyueNumShow.setVisibility(View.GONE);
		}
		
		setText(demandText01, bean.getKhyq1());
		setText(demandText02, bean.getKhyq2());
		setText(demandText03, bean.getKhyq3());
		setText(demandText04, bean.getKhyq4());
		setText(demandText05, bean.getKhyq5());
		if (bean.getKhyq1() > 0) {
			cusxuqiuNumShow.setVisibility(View.VISIBLE);
			cusxuqiuNum.setText(bean.getKhyq1()+"");
		}else {
			cusxuqiuNumShow.setVisibility(View.GONE);
		}
		
		setText(employText01, bean.getKhgy1());
		setText(employText02, bean.getKhgy2());
		setText(employText03, bean.getKhgy3());
		setText(employText04, bean.getKhgy4());
		setText(employText05, bean.getKhgy5());
		if (bean.getKhgy1() > 0) {
			cusguyongNumShow.setVisibility(View.VISIBLE);
			cusguyongNum.setText(bean.getKhgy1()+"");
		}else {
			cusguyongNumShow.setVisibility(View.GONE);
		}
		
		onDone();
	}

	@Override
	public void countFail(String msg) {
		onDone();
	}

	@Override
	public void error() {
		// The retry button shows the loading state over show again and sends the same count
		// request with this fragment as the listener.
		onError();
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				countImpl.mySonCount(getActivity(), TabHomeOrder.this);
			}
		});
	}

	@Override
	public void onSure() {
		intent.setClass(getActivity(), OpenShop.class);
		startActivityForResult(intent,1);
	}
	
}
