/*
 * Edits an existing product whose id comes from the launching intent. On start it requests the
 * product details and the category list independently, shows a loading view until the details
 * answer, and fills the form from them. Every price edit, radio choice and picked category is
 * pushed into one UpDataPdtImpl through its setters, and submit copies the text fields and image
 * into it before calling upData. A photo taken with the camera or picked from the gallery becomes
 * logoString, which is sent as the image. On success the screen returns result code 1 and closes.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.FirstServerBean;
import com.peltabex.remote.bean.SelectServerBean;
import com.peltabex.remote.dao.SelectServerListener;
import com.peltabex.remote.dao.ServerClassListener;
import com.peltabex.remote.dao.UpDataPtdListener;
import com.peltabex.remote.impl.SelectServerImpl;
import com.peltabex.remote.impl.UpDataPdtImpl;
import com.peltabex.remote.impl.all_service_shopImpl;
import com.peltabex.remote.utils.CarmerUtils;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.PictureUtil;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.UriToUri;

import java.util.ArrayList;

/**
 * 修改产品
 *
 */
public class ChangeServer extends BaseActivity implements
		ShowUtils.onSelectClassListener, ServerClassListener, CarmerUtils.PhotoListenter,
		UpDataPtdListener,SelectServerListener {
	@ViewInject(R.id.shopsername)
	private EditText shopsername;
	@ViewInject(R.id.img_logo)
	private ImageView img_logo;
	@ViewInject(R.id.lowpay)
	private EditText lowpay;
	@ViewInject(R.id.shopcontent)
	private EditText shopcontent;
	@ViewInject(R.id.shopadvantage)
	private EditText shopadvantage;
	@ViewInject(R.id.show)
	private LinearLayout show;
	private  Bitmap bitmap;
	@ViewInject(R.id.shoptype)//服务类型
	private RadioGroup rgshoptype;
	@ViewInject(R.id.rgshopstate)//状态
	private RadioGroup rgshopstate;
	@ViewInject(R.id.btn1)
	private RadioButton  btn1;
	@ViewInject(R.id.btn2)
	private RadioButton  btn2;
	@ViewInject(R.id.btn3)
	private RadioButton  btn3;
	@ViewInject(R.id.category)
	private TextView category;
	@ViewInject(R.id.standardpay)
	private EditText standardpay;
	@ViewInject(R.id.st1)
	private RadioButton st1;
	@ViewInject(R.id.st2)
	private RadioButton st2;
	@ViewInject(R.id.xieyi_cb)//是否勾选同意服务协议
	private CheckBox xieyi_cb;
	/**
	 * One Intent, reused for opening the agreement screen.
	 */
	private Intent intent;
	private String id;
	private UpDataPdtImpl pdtImpl;//修改产品的实现类
	private all_service_shopImpl classImpl;//获取分类的实现类
	private SelectServerImpl selectServerImpl;
	/**
	 * Category tree from serverSuccess; it stays null until that arrives, which keeps the category
	 * picker closed.
	 */
	private ArrayList<FirstServerBean> arrayList2;
	private CarmerUtils carmerUtils;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.change_server);
		TitleUtis.setTitle(this, "修改产品");
		id =getIntent().getStringExtra("id");
		ViewUtils.inject(this);
		initView();
	}
	
	/**
	 * Encoded new logo; it stays empty while no new picture has been chosen, so submit then sends
	 * an empty image value.
	 */
	private String logoString="";
	/**
	 * 传递参数
	 */
	private void setParams(){
		// Overwrites the loaded values with what the form holds now. Price category, shop type,
		// state and category id are not set here, because the listeners and onSelect keep them
		// current.
		pdtImpl.setImg(logoString);
		pdtImpl.setMtp_bh(id);
		pdtImpl.setLowpay(lowpay.getText().toString());
		pdtImpl.setStandardpay(standardpay.getText().toString());
		pdtImpl.setShopadvantage(shopadvantage.getText().toString());
		pdtImpl.setShopcontent(shopcontent.getText().toString());
		pdtImpl.setShopsername(shopsername.getText().toString());
		// The activity serves as both context and listener, so upDataSuccess or upDataFailed
		// closes the dialog opened before this call.
		pdtImpl.upData(this,this);
	}
	
	
	private void initView() {
		intent = new Intent();
		// The loading view over show stays until getSuccess or getFailed calls onDone.
		onLoading(show);
		classImpl = new all_service_shopImpl();
		classImpl.getData(this, this);
		selectServerImpl = new SelectServerImpl();
		selectServerImpl.getData(id,this);
		carmerUtils = new CarmerUtils(this,this);
		pdtImpl = new UpDataPdtImpl();
		rgshoptype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// st1 gives type 0 and st2 gives 1; any other id leaves the stored value
				// unchanged.
				switch (checkedId) {//0 上门 1 门店
				case R.id.st1:
					pdtImpl.setShoptype("0");
					break;
				case R.id.st2:
					pdtImpl.setShoptype("1");
					break;
				default:
					break;
				}
			}
		});
		
		
		rgshopstate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {//0 启用 1 停用
				// btn1, btn2 and btn3 map to state codes 0, 1 and 2.
				switch (checkedId) {
				case R.id.btn1:
					pdtImpl.setShopstate("0");
					break;
				case R.id.btn2:
					pdtImpl.setShopstate("1");
					break;
					
				case R.id.btn3:
					pdtImpl.setShopstate("2");
					break;

				default:
					break;
				}
			}
		});
		
		lowpay.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only one price kind is kept: typing a low price marks category 0 and empties the
				// standard price. Emptying it fires the other watcher with empty text, which does
				// nothing, so the two watchers do not loop.
				if(!TextUtils.isEmpty(lowpay.getText().toString())){
					
					//0 低价 1标准
					pdtImpl.setMtp_pcat("0");
					standardpay.setText("");				}
				}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		standardpay.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Mirrors the low-price watcher: a standard price sets category 1 and clears the
				// low price.
				if(!TextUtils.isEmpty(standardpay.getText().toString())){
					
					pdtImpl.setMtp_pcat("1");
					lowpay.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	}

	@OnClick({R.id.category,R.id.sure,R.id.img_logo,R.id.xieyi})
	private void onClick(View v){
		switch (v.getId()) {
		case R.id.xieyi:
			intent.setClass(this, XieYiActivity.class);
			startActivity(intent);
			break;
		case R.id.sure://点击提交数据
			// Prices are not checked here, but the agreement box must be ticked. Example: all
			// texts filled with the box unticked gives the toast and nothing is sent.
			if(!TextUtils.isEmpty(category.getText().toString())&&
				ShowUtils.noEmpty(shopsername)&&ShowUtils.noEmpty(shopcontent)
				&&ShowUtils.noEmpty(shopadvantage)&&xieyi_cb.isChecked()){
				// The dialog opens before the request so that the update callbacks can close it.
				showDialog();
				setParams();
			}else {
				ShowUtils.showToash(ChangeServer.this, "请填写以上完整内容");
			}
			break;
		case R.id.category:
			// Does nothing until serverSuccess has delivered the categories.
			if(arrayList2!=null){
				ShowUtils.show(ChangeServer.this, arrayList2,ChangeServer.this);
			}
			break;
		case R.id.img_logo:
			// For a camera shot, the file path reaches getBitmap and is read back in
			// onActivityResult.
			carmerUtils.show();
			break;
		default:
			break;
		}
	}
	private String img_path;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1 拍照 2 相册
		if (requestCode == 1) {
			// A cancelled camera shot deletes the temporary file whose path getBitmap stored.
			if(resultCode == RESULT_OK){
			PictureUtil.galleryAddPic(this, img_path);
			img_logo.setImageBitmap(PictureUtil.getSmallBitmap(img_path));
			logoString = PictureUtil.bitmapToString(img_path);
			}else {
				PictureUtil.deleteTempFile(img_path);
			}
		} else if (requestCode == 2 && data!=null) {
			// Gallery pick: the returned URI is resolved to a file path, then the image is
			// downscaled, shown and encoded. A null data skips this and keeps the previous logo.
			bitmap = PictureUtil.getSmallBitmap(UriToUri
					.getImageAbsolutePath(this, data.getData()));
			logoString = PictureUtil.bitmapToString(bitmap);
			img_logo.setImageBitmap(bitmap);
		}
		
	}
	
	/**
	 * 选择服务分类
	 */
	@Override
	public void onSelect(String name, String id) {
		// Here id is the chosen category's id and shadows the product id field, which keeps its
		// loaded value.
		category.setText(name);
		pdtImpl.setShop_catp(id);
	}

	@Override
	public void serverSuccess(ArrayList<FirstServerBean> arrayList) {
		this.arrayList2 = arrayList;
	}

	@Override
	public void serverFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void getBitmap(String path) {
		img_path = path;
	}

	@Override
	public void upDataSuccess(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// Result code 1 tells the caller the product was changed.
		setResult(1);
		finish();
	}

	@Override
	public void upDataFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	@Override
	public void getSuccess(SelectServerBean bean) {
		if(bean.getShoptype().equals("0")){
			st1.setChecked(true);
		}else {
			st1.setChecked(false);
		}
		category.setText(bean.getBig_name()+">"+bean.getSamll_name());
		shopsername.setText(bean.getShopsername());
		ImageLoadUtils.showImg(this, bean.getImg(), img_logo);
		// Category 0 fills the low price and any other value fills the standard price, matching
		// the one-price rule of the watchers.
		if(bean.getMtp_pcat().equals("0")){
		lowpay.setText(bean.getLowpay());
		}else {
			standardpay.setText(bean.getStandardpay());
		}
		shopcontent.setText(bean.getShopcontent());
		shopadvantage.setText(bean.getShopadvantage());
		// A state other than 0, 1 or 2 leaves all three buttons as they were.
		if(bean.getShopstate().equals("0")){
			btn1.setChecked(true);
		}else if(bean.getShopstate().equals("1")){
			btn2.setChecked(true);
		}else if(bean.getShopstate().equals("2")){
			btn3.setChecked(true);
		}
		// These run after the widgets are filled, because filling them fires the watchers and
		// radio listeners, which write to pdtImpl and clear the other price. Setting each field
		// again here leaves pdtImpl equal to the loaded record, with an empty image until a new
		// one is picked.
		pdtImpl.setShoptype(bean.getShoptype());
		pdtImpl.setShop_catp(bean.getSamll_id());
		pdtImpl.setShopsername(bean.getShopsername());
		pdtImpl.setImg("");
		pdtImpl.setMtp_pcat(bean.getMtp_pcat());
		pdtImpl.setLowpay(bean.getLowpay());
		pdtImpl.setStandardpay(bean.getStandardpay());
		pdtImpl.setShopcontent(bean.getShopcontent());
		pdtImpl.setShopadvantage(bean.getShopadvantage());
		pdtImpl.setShopstate(bean.getShopstate());
		onDone();
	}

	@Override
	public void getFailed(String msg) {
		ShowUtils.showToash(this, msg);
		onDone();
	}

	@Override
	public void error() {
		onError();
		// The retry button repeats both start-up requests under a new loading view.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onLoading(show);
				selectServerImpl.getData(id, ChangeServer.this);
				classImpl.getData(ChangeServer.this, ChangeServer.this);
			}
		});
	}

}
