/*
 * Runs the checkout for moving a shop to a VIP tier: the target tier (tag), the tier already held
 * (old_type) and the yearly fee come in as intent extras. Pressing confirm either shows the total
 * at once (no tier held) or first asks diffImpl for a price difference, and the confirm dialog
 * then calls onSure. Balance payment (pay_type "2") submits straight away, while other choices
 * fetch a sign, run PayMoney and submit from its success callback. First purchases and same-tier
 * renewals go through vipImpl, tier changes through payImpl, and a successful submit shows a
 * dialog and then closes with result 1.
 */
package com.peltabex.remote.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.dao.ShopDiffListener;
import com.peltabex.remote.dao.ShopPayListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.impl.ShopDiffImpl;
import com.peltabex.remote.impl.ShopPayImpl;
import com.peltabex.remote.impl.ShopToVipImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.utils.ExpandLinearLayout;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;

/**
 * VIP钞票支付
 */
public class ShopVipPay extends BaseActivity implements ShopDiffListener, DialogTextSure.onSureLinstener, TempPayListener, PayMoney.successLinter, ShopPayListener{
	@ViewInject(R.id.group)private RadioGroup group;//支付选择
	@ViewInject(R.id.password)private EditText password;//支付密码
	@ViewInject(R.id.vip_money)private TextView vip_money;//当前vip所需费用
	@ViewInject(R.id.vip)private TextView vip;//当前vip级别
	@ViewInject(R.id.month)private TextView month_text;//升级时间，一年一交
	@ViewInject(R.id.total)private TextView total;//合计费用
	@ViewInject(R.id.zhanghu)private TextView zhanghu;//账户
	@ViewInject(R.id.alpay)private ImageView alpay;//alpay图片
	@ViewInject(R.id.pass_show)private LinearLayout passShow;//密码框
	@ViewInject(R.id.expand)private ExpandLinearLayout expand;//动画支付
	private ShopDiffImpl diffImpl;//需要补差价实现类
	private ShopToVipImpl vipImpl;//续费，更新当前vip
	private ShopPayImpl payImpl;//升级提交更新
	private TempPayImpl tempPayImpl;//支付获取key
	private String pay_type="0";//付款方式
	private String signId="";//获取orderid
	private int tag;//目标vip等级
	private int money_num;//缴纳年费金额
	/**
	 * Set before any confirm dialog can be answered: to totalmoeny for first purchases and
	 * renewals, or to the amount from diffSuccess for tier changes. getSuccess parses it as a
	 * double, so it must hold a number by then.
	 */
	private String chamoeny;//支付链接里面需要的金额,补差价或实际支付金额
	private int old_type;//目前购买过的vip等级,0:未购买过任何vip卡
	private String totalmoeny;//要支付的金额
	private String key_id="";//key的id
	private String pay_id="";//第三方支付返回的支付id
	private VipPayDialog dialog;//续费/升级成功弹窗
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shop_vip_pay);
		TitleUtis.setTitle(this, "等级提升");
		ViewUtils.inject(this);
		initView();
	}
	private void initView(){
		diffImpl=new ShopDiffImpl();
		vipImpl=new ShopToVipImpl();
		payImpl=new ShopPayImpl();
		tempPayImpl=new TempPayImpl();
		tag=getIntent().getIntExtra("tag", 0);
		old_type=getIntent().getIntExtra("old_type", 0);
		money_num=getIntent().getIntExtra("money", 0);
		// The amount sent to the server comes from the money extra, not from the tier texts below;
		// with money 20 and tag 2 it is "20". A tag outside 1 to 4 leaves the labels as the layout
		// sets them.
		totalmoeny=money_num+"";
		switch (tag) {
		case 1:
			vip.setText("升级铜牌");
			vip_money.setText("10元/年");
			total.setText("10元");
			break;
		case 2:
			vip.setText("升级银牌");
			vip_money.setText("20元/年");
			total.setText("20元");
			break;
		case 3:
			vip.setText("升级金牌");
			vip_money.setText("50元/年");
			total.setText("50元");
			break;
		case 4:
			vip.setText("升级钻石");
			vip_money.setText("100元/年");
			total.setText("100元");
			break;
		}
	}
	@OnClick({R.id.sure,R.id.wangji_mima,R.id.service_agreement})
	private void onClick(View v){
		Intent intent;
		switch (v.getId()) {
		case R.id.sure:
			if(old_type==0){
				//未购买过vip
				new DialogTextSure(ShopVipPay.this,vip.getText().toString()+"  "+month_text.getText().toString()+"  "+"需要支付"+totalmoeny+"元",ShopVipPay.this).show();;
				// Assigned right after show(), which is still before the user can tap the dialog,
				// so onSure sees it set on this path.
				chamoeny=totalmoeny;
			}else{
				showDialog();
				// Only balance payment sends the typed password with the difference request; other
				// methods send an empty string.
				if(pay_type.equals("2")){
					diffImpl.getDiffMoney(ShopVipPay.this, totalmoeny, tag+"", ShowUtils.getText(password), this);
				}else{
					diffImpl.getDiffMoney(ShopVipPay.this, totalmoeny, tag+"", "", this);
				}
			}
			break;
		case R.id.wangji_mima:
			intent=new Intent(this,PayForgetPassword.class);
			startActivity(intent);
			break;
		case R.id.service_agreement:
			intent=new Intent(this,XieYiActivity.class);
			startActivity(intent);
			break;
		}
	}
	@OnCompoundButtonCheckedChange({R.id.button1,R.id.button2})
	private void onChange(View v,boolean isCheck){
		switch (v.getId()) {
		case R.id.button1:
			if(isCheck){
				pay_type="0";
				alpay.setVisibility(View.VISIBLE);
				zhanghu.setVisibility(View.GONE);
				passShow.setVisibility(View.GONE);
				expand.setShow(false);
			}
			break;
		case R.id.button2:
			if(isCheck){
				pay_type="2";
				alpay.setVisibility(View.GONE);
				zhanghu.setVisibility(View.VISIBLE);
				passShow.setVisibility(View.VISIBLE);
				expand.setShow(false);
			}
			break;
		}
	}
	
	@Override
	public void diffSuccess(String chamoney,String msg) {
		closeDialog();
		// A renewal of the held tier ignores the returned difference and charges the full
		// totalmoeny with the standard text; any other tier change pays chamoney and shows the
		// server's msg.
		if(old_type==tag){
			//如果续费统一更新为12个月
			new DialogTextSure(ShopVipPay.this,vip.getText().toString()+"  "+month_text.getText().toString()+"  "+"需要支付"+totalmoeny+"元",ShopVipPay.this).show();
			chamoeny=totalmoeny;
		}else{
			//补差价
			chamoeny=chamoney;
			new DialogTextSure(ShopVipPay.this,msg,ShopVipPay.this).show();;
		}
	}
	
	@Override
	public void diffFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
	
	@Override
	public void onSure() {
		//弹窗按钮回调
		showDialog();
		// pay_type starts as "0", so if the radio buttons are never touched the third-party path
		// is taken.
		if(pay_type.equals("2")){
			//余额支付
			if(old_type==tag||old_type==0){
				//同级续费或未购买过会员用续费接口
				setXuFeiParam();
				vipImpl.upMoney(ShopVipPay.this, this);
			}else{
				//补差价或升级会员用升级接口
				setShengjiParam();
				payImpl.upMoney(ShopVipPay.this, this);
			}
		}else{
			//调取第三方支付(都走取sign流程)
			tempPayImpl.getSign("店铺升级", "", ShopVipPay.this);
		}
	}

	@Override
	public void getSuccess(String key_id,String orderid) {
		// Both values are kept for the later submit, where signId is hashed with MD5 into the
		// order id.
		this.signId=orderid;
		this.key_id=key_id;
		closeDialog();
		PayMoney p=new PayMoney(ShopVipPay.this,ShopVipPay.this);
		p.pay("56异地-店铺升级支付", Double.parseDouble(chamoeny));
	}

	@Override
	public void error() {
		closeDialog();
		ShowUtils.showToash(this, "请求超时，请重试");
	}

	@Override
	public void success(String result,String pay_id) {
		//第三方支付成功回调
		this.pay_id=pay_id;
		// Same rule as onSure: old_type equal to tag or zero means the renewal call, otherwise the
		// upgrade call; for example old_type 1 with tag 3 goes to payImpl.
		if(old_type==tag||old_type==0){
			//同级续费或未购买过会员用续费接口
			setXuFeiParam();
			vipImpl.upMoney(ShopVipPay.this, this);
		}else{
			//补差价或升级会员用升级接口
			setShengjiParam();
			payImpl.upMoney(ShopVipPay.this, this);
		}
	}

	/**
	 * The month count is fixed at 12 and the password is sent only for balance payment. On the
	 * balance path pay_id, key_id and signId keep whatever earlier callbacks stored, or their
	 * empty initial values if none ran.
	 */
	private void setXuFeiParam(){
		vipImpl.setMonth("12");
		vipImpl.setPay_id(pay_id);
		vipImpl.setPay_type(pay_type);
		vipImpl.setTotalmoeny(totalmoeny);
		vipImpl.setType(tag+"");
		vipImpl.setOrderid(MD5Utils.getMD5Str(signId));
		vipImpl.setKey_id(key_id);
		if(pay_type.equals("2")){
			vipImpl.setPassword(ShowUtils.getText(password));
		}else{
			vipImpl.setPassword("");
		}
	}
	
	private void setShengjiParam(){
		payImpl.setMonth("12");
		payImpl.setPay_id(pay_id);
		payImpl.setPay_type(pay_type);
		payImpl.setTotalmoeny(totalmoeny);
		// Only the upgrade request carries the difference amount alongside the full total.
		payImpl.setChamoeny(chamoeny);
		payImpl.setType(tag+"");
		payImpl.setOrderid(MD5Utils.getMD5Str(signId));	
		payImpl.setKey_id(key_id);
		if(pay_type.equals("2")){
			payImpl.setPassword(ShowUtils.getText(password));
		}else{
			payImpl.setPassword("");
		}
	}
	
	@Override
	public void paySuccess(String msg) {
		//续费/升级成功
		closeDialog();
		showVip();
	}

	@Override
	public void payFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}
	private void showVip(){
		dialog=new VipPayDialog(ShopVipPay.this, vip.getText().toString());
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
				return true;
			}
		});;
		dialog.show();
		// Posts four messages, what 0 to 3, all delayed by one second; only what 3 acts, so the
		// dialog stays up for about one second.
		for(int n=0;n<=3;n++){
			handler.sendEmptyMessageDelayed(n, 1000L);
		}
	}
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==3){
				dialog.dismiss();
				ShopVipPay.this.setResult(1);
				ShopVipPay.this.finish();
			}
		};
	};
}
