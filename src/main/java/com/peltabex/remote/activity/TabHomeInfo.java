/*
 * Fragment showing the logged-in shop profile and a menu of account pages. On creation it loads
 * profile data through PersonImpl when Config holds a user ID, and otherwise shows a "tap to log
 * in" state. personSuccess fills the header from PersonImpl's getters and caches the shop name,
 * which onResume re-applies. Most menu entries pass through isLogin, which opens Login (request
 * 100) instead when no user ID is stored, and a successful login result reloads the data. A failed
 * load shows an error view whose retry button repeats the request.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.PersonListener;
import com.peltabex.remote.impl.PersonImpl;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;

public class TabHomeInfo extends BaseFragment implements PersonListener {

	@ViewInject(R.id.show)
	private LinearLayout show;

	@ViewInject(R.id.icon)
	private CircularImage icon;
	@ViewInject(R.id.zhiying)
	private TextView zhiying;

	@ViewInject(R.id.shop_name)
	private TextView shop_name;

	@ViewInject(R.id.type_name)
	private TextView typeName;

	@ViewInject(R.id.address)
	private TextView address;

	/**
	 * Holds the last loaded profile; its getters feed both the header and the MyErWeiMa extras.
	 */
	private PersonImpl personImpl;

	private View view;

	/**
	 * One Intent reused for every launch in this fragment, including the Login one in isLogin.
	 */
	private Intent intent;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.info, null);
		// Binds the annotated views and onClick to the inflated view; must precede initView, which
		// touches those views.
		ViewUtils.inject(this, view);

		initView();
		return view;
	}

	private void initView() {
		intent = new Intent();
		personImpl = new PersonImpl();
		if (!TextUtils.isEmpty(Config.getUserID(getActivity()))) {
			// Shows the loading state over the show layout until personSuccess, personFailed or
			// error ends it.
			onLoading(show);
			personImpl.getData(getActivity(), this);
		} else {
			unLoginShow();
		}
	}
	
	/**
	 * Resets the header to the default image and the login prompt, hiding the three profile
	 * fields.
	 */
	private void unLoginShow(){
		icon.setImageResource(R.drawable.default_img);
		shop_name.setText("点击登录");
		zhiying.setVisibility(View.GONE);
		typeName.setVisibility(View.GONE);
		address.setVisibility(View.GONE);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Re-applies the cached shop name each time the fragment returns, so a value stored in
		// Config while it was paused shows here.
		if(!ShowUtils.isEmpty(Config.getShopName(getActivity()))){
			shop_name.setText(Config.getShopName(getActivity()));
		}
	}
	
	
	@OnClick({ R.id.true_name, R.id.tuiguang, R.id.safe, R.id.my_erweima,
			R.id.phone, R.id.icon ,R.id.help,R.id.settings,R.id.opinion})
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.settings:
		// Settings and the avatar both open Personal with request 200, whose result 200 resets the
		// header in onActivityResult.
		case R.id.icon:
			if (isLogin()) {
				intent.setClass(getActivity(), Personal.class);
				startActivityForResult(intent, 200);
			}
			break;
		case R.id.my_erweima:
			if (isLogin()) {
				intent.setClass(getActivity(), MyErWeiMa.class);
				intent.putExtra("shop_id", personImpl.getMsi_bh());
				intent.putExtra("img", personImpl.getMra_img());
				intent.putExtra("name", personImpl.getMra_nc());
				intent.putExtra("type", personImpl.getMsi_aut());
				intent.putExtra("address", personImpl.getAdress());
				startActivity(intent);
			}
			break;
		case R.id.true_name:
			
			if (isLogin()) {
				intent.setClass(getActivity(), RealName.class);
				startActivity(intent);
			}
			break;
		case R.id.tuiguang:
			
			if (isLogin()) {
				intent.setClass(getActivity(), MyTuiGuangCardTab.class);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.safe:
			if (isLogin()) {
				intent.setClass(getActivity(), AccountSafe.class);
				startActivity(intent);
			}
			break;
		// Phone and help need no login, so they skip isLogin and open even for a logged-out user.
		case R.id.phone:
			intent.setClass(getActivity(), CallPhoneDialog.class);
			intent.putExtra("text", "拨打客服电话：400-000-0000");
			intent.putExtra("phone", "4000000000");
			startActivity(intent);
			break;
		case R.id.help:
			intent.setClass(getActivity(), HelpCenter.class);
			startActivity(intent);
			break;
		case R.id.opinion:
			if (isLogin()) {
				intent.setClass(getActivity(), Opinion.class);
				startActivity(intent);
			}
			break;
		}
	}

	/**
	 * Returns true when a user ID is stored; otherwise starts Login for request 100 and returns
	 * false, so callers navigate only when this is true.
	 */
	private boolean isLogin() {
		boolean success = true;
		if (TextUtils.isEmpty(Config.getUserID(getActivity()))) {
			intent.setClass(getActivity(), Login.class);
			startActivityForResult(intent, 100);
			success = false;
		}
		return success;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A login result of 1 refetches the profile under a dialog; a Personal result of 200
		// reverts to the logged-out header.
		if (requestCode == 100 && resultCode == 1) {
			showDialog();
			personImpl.getData(getActivity(), this);

		}else if(requestCode == 200 && resultCode == 200){
			unLoginShow();
		}
	}

	@Override
	public void personSuccess() {
		// Makes the fields visible again, since unLoginShow may have hidden them.
		zhiying.setVisibility(View.VISIBLE);
		typeName.setVisibility(View.VISIBLE);
		address.setVisibility(View.VISIBLE);
		ImageLoadUtils.showImg(getActivity(), personImpl.getMra_img(), icon);
		shop_name.setText(personImpl.getMra_nc());
		// Cached so onResume can restore the name without a new request.
		Config.setShopName(getActivity(), personImpl.getMra_nc());
		if (personImpl.isIs_zhiyin()) {
			zhiying.setVisibility(View.VISIBLE);
		} else {
			zhiying.setVisibility(View.GONE);
		}
		typeName.setText(personImpl.getMsi_aut());
		address.setText(personImpl.getAdress());
		closeDialog();
		onDone();
	}

	@Override
	public void error() {
		onError();
		closeDialog();
		// The retry button re-enters loading and repeats the same request with this fragment as
		// listener.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				personImpl.getData(getActivity(), TabHomeInfo.this);
				
			}
		});

	}

	@Override
	public void personFailed() {
		// Ends loading without filling the header, so whatever it showed before remains.
		onDone();
		closeDialog();
	}

}
