/*
 * Lets a shop buy a paid "refresh promotion" in one of two modes: promoting the shop under the
 * categories the user ticks, or promoting service products picked on another screen. Choosing a
 * range (area code and daily rate), the mode, and for product mode the product count recomputes
 * the price shown and held in money_te. The confirm button checks the form with noEmpty and then
 * branches on pay_type. Online payment chains getSign → getSuccess → payMoney.pay → success.
 * WeChat goes through WXPayUtils, and balance/password or coupon submit at once. Each path ends in
 * setParams or setProductParams, whose result callbacks toast and close the screen on success.
 */
package com.peltabex.remote.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnCompoundButtonCheckedChange;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.job_class_pdtbean;
import com.peltabex.remote.dao.RefreshPListener;
import com.peltabex.remote.dao.RefreshProductListener;
import com.peltabex.remote.dao.TempPayListener;
import com.peltabex.remote.dao.job_class_pdtListener;
import com.peltabex.remote.impl.RefreshPopularizeIpImpl;
import com.peltabex.remote.impl.RefreshProductImpl;
import com.peltabex.remote.impl.TempPayImpl;
import com.peltabex.remote.impl.job_class_pdtImpl;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.MD5Utils;
import com.peltabex.remote.utils.PayMoney;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.TitleUtis;
import com.peltabex.remote.utils.XCFlowLayout;
import com.peltabex.remote.wxapi.WXPayUtils;
import com.peltabex.remote.wxapi.WeiXinPayReceiver;

import java.util.ArrayList;
import java.util.HashMap;

public class RefreshPopularize extends BaseActivity implements
		job_class_pdtListener, TempPayListener, PayMoney.successLinter,
		RefreshPListener, RefreshProductListener, WeiXinPayReceiver.WeiXinPayReceiverListener
{
	@ViewInject(R.id.type_button_1)
	private RadioButton type_button_1;
	@ViewInject(R.id.type_button_2)
	private RadioButton type_button_2;
	@ViewInject(R.id.type_group)
	private RadioGroup type_group;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.fanwei_text_1)
	private TextView fanwei_text_1;
	@ViewInject(R.id.fanwei_text_2)
	private TextView fanwei_text_2;
	@ViewInject(R.id.layout)
	private XCFlowLayout layout;
	@ViewInject(R.id.tuiguang_show)
	private LinearLayout tuiguang_show;
	@ViewInject(R.id.chanpin_show)
	private LinearLayout chanpin_show;
	@ViewInject(R.id.chanpin_text)
	private TextView chanpin_text;
	private RefreshPopularizeIpImpl RefreshPImpl;
	private RefreshProductImpl ProductImpl;
	@ViewInject(R.id.size)
	private TextView sizeText;
	@ViewInject(R.id.money_text)
	private TextView money_text;
	@ViewInject(R.id.pay_group)
	private RadioGroup pay_group;
	@ViewInject(R.id.pay_1)
	private RadioButton pay_1;
	@ViewInject(R.id.pay_2)
	private RadioButton pay_2;
	@ViewInject(R.id.show_pc)
	private LinearLayout show_pc;
	@ViewInject(R.id.mima_show)
	private LinearLayout mima_show;
	@ViewInject(R.id.tuiguangquan)
	private TextView tuiguangquan;
	@ViewInject(R.id.xieyi_check)
	private CheckBox xieyi_check;
	@ViewInject(R.id.sure)
	private Button sure;
	@ViewInject(R.id.pay_3)
	private RadioButton pay_3;
	@ViewInject(R.id.password_text)
	private EditText password_text;
	private TextView fanwei_text;
	private Context context;
	private Intent intent;
	/**
	 * Ticked categories, keyed by category id with the name as value; it is filled by the checkbox
	 * listeners in saveNameID and joined into stb_types on submit.
	 */
	private HashMap<String, String> hashMap;
	private String stb_types = "";
	private job_class_pdtImpl classImpl;
	private ArrayList<job_class_pdtbean> data;
	/**
	 * key_id, orderid and pay_id are filled only by the online-payment callbacks getSuccess and
	 * success, and stay empty for the other pay types unless an earlier attempt set them.
	 */
	private String key_id = "";
	private String orderid = "";
	private String pay_id = "";
	private TempPayImpl payImpl;
	/**
	 * Pay type codes: "0" online via PayMoney, "1" WeChat, "2" password/balance, "3" coupon; empty
	 * until a pay button is checked.
	 */
	private String pay_type = "";
	private PayMoney payMoney;
	private String sarea = "";
	private String tuiguang_ids = "";
	/**
	 * Daily rate set by the range buttons, 1 or 0.5; it stays null until one is tapped, which
	 * makes getMoney return "0".
	 */
	private String money_day;
	private Double tq;
	/**
	 * Price from the latest getMoney call with a rate, as a string; it is parsed again for coupon
	 * checks and sent as the amount.
	 */
	private Double mt;
	private String money_te;
	private String mpt_bhs = "";
	private String SHOPTYPE = "spfs";
	private String PRODUCTTYPE = "gsfs";
	/**
	 * Only ever assigned SHOPTYPE or PRODUCTTYPE itself, so the == comparisons on it further down
	 * match these exact string objects.
	 */
	private String type = SHOPTYPE;
	/**
	 * Product count returned by ServiceList; used as a multiplier only in product mode.
	 */
	private String size = "0";
	private WeiXinPayReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.refresh_popularize);
		TitleUtis.setTitle(this, "刷新推广");
		context = this;
		ViewUtils.inject(this);
		// Shows loading over the form until the category request reports back through onsuccess or
		// onfail, which both call onDone.
		onLoading(show);
		layout.setHorizontalSpacing(ShowUtils.dip2px(this, 10));
		layout.setVerticalSpacing(ShowUtils.dip2px(this, 10));
		classImpl = new job_class_pdtImpl();
		// Starts loading promotion categories; the result comes back in onsuccess, which builds
		// the checkbox list.
		classImpl.job_class_pdt(context, this);
		RefreshPImpl = new RefreshPopularizeIpImpl();
		ProductImpl = new RefreshProductImpl();
		payImpl = new TempPayImpl();
		payMoney = new PayMoney(this, this);
		initview();
		// The receiver registered here is released in onDestroy; without that it would outlive the
		// activity.
		register();
	}

	/**
	 * 注册微信广播接收者
	 */
	private void register()
	{
		receiver = new WeiXinPayReceiver(this, this);
		IntentFilter filter = new IntentFilter("WeiXinPay");
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// receiver is null only if onCreate did not reach register().
		if (receiver != null)
		{
			unregisterReceiver(receiver);
		}
	}

	private void initview()
	{
		chanpin_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
		chanpin_text.getPaint().setAntiAlias(true);// 抗锯齿
		hashMap = new HashMap<>();
		intent = new Intent();
		// This click listener is set next to the checked-change handler for pay_2, so tapping it
		// both picks pay type "3" and opens the coupon picker with request code 100; the chosen
		// coupon arrives in onActivityResult.
		pay_2.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				intent.setClass(RefreshPopularize.this, PromotionCoupons.class);
				startActivityForResult(intent, 100);

			}
		});
	}

	@OnClick(
	{ R.id.chanpin_text, R.id.xieyi, R.id.sure, R.id.fanwei_text_1,
			R.id.foget_password, R.id.fanwei_text_2 })
	private void OnClick(View view)
	{
		Intent intent;
		switch (view.getId())
		{
			// Range one: area "0" at rate 1 per day; the price is always computed for a single
			// day.
			case R.id.fanwei_text_1:
				sarea = "0";
				money_day = 1 + "";
				fanwei_text_1.setSelected(true);
				// fanwei_text tracks the selected range so getSelectedFase can clear the previous
				// one.
				fanwei_text = getSelectedFase(fanwei_text, fanwei_text_1);
				money_text.setText(getMoney(money_day, 1 + ""));
				break;
			case R.id.fanwei_text_2:
				sarea = "1";
				money_day = 0.5 + "";
				fanwei_text_2.setSelected(true);
				fanwei_text = getSelectedFase(fanwei_text, fanwei_text_2);
				money_text.setText(getMoney(money_day, 1 + ""));
				break;
			case R.id.chanpin_text:
				intent = new Intent();
				intent.setClass(this, ServiceList.class);
				startActivityForResult(intent, 1);
				break;
			case R.id.xieyi:
				startActivity(new Intent(this, XieYiActivity.class));
				break;
			case R.id.foget_password:
				startActivity(new Intent(this, PayForgetPassword.class));
				break;
			case R.id.sure:
				Boolean pd;
				if (type.equals(SHOPTYPE))
				{
					pd = noEmpty();
					if (pd)
					{
						// Online payment: only the amount is stored here; the order request runs
						// later, in success after payMoney reports back.
						if (pay_type.equals("0"))
						{
							RefreshPImpl.setMoeny(money_te);
							payImpl.getSign("刷新推广", "", this);
						} else if (pay_type.equals("1"))
						{
							// WeChat payment sends everything in one map, with the ticked category
							// ids comma-joined the same way setParams does; the screen closes
							// later through onUpData.
							HashMap<String, String> arrayMap = new HashMap<String, String>();
							arrayMap.put("action", "WxPay_tuiguang_paysuccess");
							arrayMap.put("type",
									type);
							arrayMap.put("mra_bh", Config.getUserID(context));
							arrayMap.put("total_fee", money_te);
							arrayMap.put("msi_bh", Config.getshopID(context));
							arrayMap.put("sarea", sarea);
							stb_types = "";
							for (String kye : hashMap.keySet())
							{
								stb_types = stb_types + kye + ",";
							}
							if (!TextUtils.isEmpty(stb_types))
							{
								stb_types = stb_types.substring(0,
										stb_types.length() - 1);
							}
							arrayMap.put("stb_types", stb_types);
							WXPayUtils.payMoney(arrayMap, this);// 微信支付
						} else if (pay_type.equals("2"))
						{
							// Password payment submits at once; the dialog opened here is closed
							// by the failure callbacks.
							showDialog();
							RefreshPImpl.setMoeny(money_te);
							setParams();
						} else if (pay_type.equals("3"))
						{
							// Coupon payment compares the coupon total shown with the price.
							// Example: price "1.0" and coupon 5 gives a confirm dialog. Price 1.5
							// with coupon 0 gives the shortfall dialog, and its button only
							// deselects the confirm button.
							mt = Double.parseDouble(money_te);
							tq = Double.parseDouble(tuiguangquan.getText()
									.toString());
							if (tq >= mt)
							{
								new DeleteDialog(
										this,
										"确定要使用"
												+ tuiguangquan.getText()
														.toString() + "元的卡券吗？",
										new DeleteDialog.onSureLinstener()
										{

											@Override
											public void onSure()
											{
												RefreshPImpl
														.setMoeny(money_te);
												setParams();
											}
										}).show();
							} else if (tq < mt)
							{
								new DeleteDialog(
										this,
										"卡券总额不足以支付当前的费用！",
										new DeleteDialog.onSureLinstener()
										{

											@Override
											public void onSure()
											{
												sure.setSelected(false);
											}
										}).show();
							}
						}
					}
				} else if (type.equals(PRODUCTTYPE))
				{
					pd = noEmpty();
					if (pd)
					{
						if (pay_type.equals("0"))
						{
							ProductImpl.setMoeny(money_te);
							payImpl.getSign("刷新推广", "", this);
						} 
						else if (pay_type.equals("1"))
						{
							HashMap<String, String> arrayMap = new HashMap<String, String>();
							arrayMap.put("action", "WxPay_tuiguang_paysuccess");
							arrayMap.put("type", type);
							arrayMap.put("mra_bh", Config.getUserID(context));
							arrayMap.put("total_fee", money_te);
							arrayMap.put("msi_bh", Config.getshopID(context));
							arrayMap.put("sarea", sarea);
							// Product mode sends the product ids from ServiceList in place of the
							// category list.
							arrayMap.put("mpt_bhs", mpt_bhs);
							WXPayUtils.payMoney(arrayMap, this);// 微信支付
							
						} 
						else if (pay_type.equals("2"))
						{
							showDialog();
							ProductImpl.setMoeny(money_te);
							setProductParams();
						}
						else if (pay_type.equals("3"))
						{
							mt = Double.parseDouble(money_te);
							tq = Double.parseDouble(tuiguangquan.getText()
									.toString());
							if (tq >= mt)
							{
								new DeleteDialog(
										this,
										"确定要使用"
												+ tuiguangquan.getText()
														.toString() + "元的卡券吗？",
										new DeleteDialog.onSureLinstener()
										{

											@Override
											public void onSure()
											{
												ProductImpl.setMoeny(money_te);
												setProductParams();
											}
										}).show();
							} else if (tq < mt)
							{
								new DeleteDialog(
										this,
										"卡券总额不足以支付当前的费用！",
										new DeleteDialog.onSureLinstener()
										{

											@Override
											public void onSure()
											{
												sure.setSelected(false);
											}
										}).show();
							}
						}
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Result from ServiceList (request 1): stores the product count and ids, and reprices with
		// the current rate, giving "0" if no range is chosen yet.
		if (resultCode == 1 && requestCode == 1)
		{
			sizeText.setText(data.getStringExtra("size"));
			size = data.getStringExtra("size");
			money_text.setText(getMoney(money_day, 1 + ""));
			mpt_bhs = data.getStringExtra("mpt_bhs");
		}
		if (requestCode == 100 && resultCode == 100)
		{
			// Result from the coupon picker (request 100); the coupon ids are sent with the order,
			// and the amount is shown as a whole number that later becomes tq.
			tuiguang_ids = data.getStringExtra("id");
			tuiguangquan.setText(data.getIntExtra("money", 0) + "");
		}
	}

	@OnCompoundButtonCheckedChange(
	{ R.id.type_button_1, R.id.type_button_2, R.id.weixin, R.id.pay_2,
			R.id.pay_3, R.id.pay_1 })
	private void OnCheckedChange(View view, boolean ischeck)
	{
		switch (view.getId())
		{
			// Switching mode swaps the category and product sections and reprices, because only
			// product mode multiplies by size.
			case R.id.type_button_1:
				if (ischeck)
				{
					type = SHOPTYPE;
					tuiguang_show.setVisibility(View.VISIBLE);
					chanpin_show.setVisibility(View.GONE);
					money_text.setText(getMoney(money_day, 1 + ""));
				}
				break;
			case R.id.type_button_2:
				if (ischeck)
				{
					type = PRODUCTTYPE;
					tuiguang_show.setVisibility(View.GONE);
					chanpin_show.setVisibility(View.VISIBLE);
					money_text.setText(getMoney(money_day, 1 + ""));
				}
				break;
			case R.id.pay_1:
				if(ischeck)
				{
					pay_type="0";
					show_pc.setVisibility(View.GONE);
					mima_show.setVisibility(View.GONE);
				}
				break;
			case R.id.weixin:
				if (ischeck)
				{
					pay_type = "1";
					show_pc.setVisibility(View.GONE);
					mima_show.setVisibility(View.GONE);
				}
				break;
			// pay_2 maps to code "3" (coupon) and pay_3 to code "2" (password), so the button ids
			// do not follow the code order.
			case R.id.pay_2:
				if (ischeck)
				{
					pay_type = "3";
					show_pc.setVisibility(View.VISIBLE);
					mima_show.setVisibility(View.GONE);
				}
				break;
			case R.id.pay_3:
				if (ischeck)
				{
					pay_type = "2";
					show_pc.setVisibility(View.GONE);
					mima_show.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Returns fase as the new selection and clears the old one when it is a different view; the
	 * caller has already selected fase, so tapping the same view twice keeps it selected.
	 */
	private TextView getSelectedFase(TextView sfase, TextView fase)
	{
		if (sfase != null && sfase != fase)
		{
			sfase.setSelected(false);
			sfase = fase;
		} else if (sfase == null)
		{
			sfase = fase;
		}
		return sfase;
	}

	/**
	 * Price = rate × days for shop mode and rate × days × size for product mode, also stored in
	 * money_te. Example: rate "0.5", day "1", size "3" gives "1.5". A null rate returns "0" and
	 * leaves money_te as it was.
	 */
	private String getMoney(String money, String Day)
	{
		if (money == null || Day == null)
		{
			return 0 + "";
		} else if (type.equals(SHOPTYPE))
		{
			money_te = Double.parseDouble(money) * Double.parseDouble(Day) + "";
			return Double.parseDouble(money) * Double.parseDouble(Day) + "";
		}
		money_te = Double.parseDouble(money) * Double.parseDouble(Day)
				* Double.parseDouble(size)+ "";
		return Double.parseDouble(money) * Double.parseDouble(Day)
				* Double.parseDouble(size) + "";
	}

	/**
	 * Adds one checkbox per category to the flow layout and pre-checks those whose id is already
	 * in hashMap, so ticks survive a rebuild.
	 */
	private void saveNameID(ArrayList<job_class_pdtbean> data)
	{
		for (int i = 0; i < data.size(); i++)
		{
			final int index = i;
			View view = LayoutInflater.from(this).inflate(
					R.layout.classtype_item, null);
			final CheckBox text = (CheckBox) view
					.findViewById(R.id.fenlei_text_1);
			text.setText(data.get(i).getName());
			for (String key : hashMap.keySet())
			{
				if (key.equals(data.get(i).getId()))
				{
					text.setChecked(true);
				}
			}
			text.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean ischeck)
				{
					// Checking stores id → name and unchecking removes the id, so hashMap always
					// mirrors the ticked boxes.
					if (ischeck)
					{
						text.setChecked(true);
						hashMap.put(data.get(index).getId(), data.get(index)
								.getName());
					} else
					{
						hashMap.remove(data.get(index).getId());
					}
				}
			});
			layout.addView(view);
		}
	}

	@Override
	public void onsuccess(String result)
	{
		onDone();
		data = classImpl.getData();
		saveNameID(data);
	}

	@Override
	public void onfail(String result)
	{
		onDone();
		ShowUtils.showToash(context, result);
	}

	private void setParams()
	{
		RefreshPImpl.setKey_id(key_id);
		RefreshPImpl.setMsi_bh(Config.getshopID(context));
		RefreshPImpl.setOrderid(orderid);
		RefreshPImpl.setPassword(password_text.getText().toString());
		RefreshPImpl.setPay_id(pay_id);
		RefreshPImpl.setPay_type(pay_type);
		RefreshPImpl.setSarea(sarea);
		stb_types = "";
		for (String key : hashMap.keySet())
		{
			stb_types = stb_types + key + ",";
		}
		if (!TextUtils.isEmpty(stb_types))
		{
			stb_types = stb_types.substring(0, stb_types.length() - 1);
		}
		RefreshPImpl.setStb_types(stb_types);
		RefreshPImpl.setType(type);
		RefreshPImpl.setTuiguang_ids(tuiguang_ids);
		RefreshPImpl.RefreshPopularize(context, this);
	}

	private void setProductParams()
	{
		ProductImpl.setKey_id(key_id);
		ProductImpl.setMpt_bhs(mpt_bhs);
		ProductImpl.setMsi_bh(Config.getshopID(context));
		ProductImpl.setOrderid(orderid);
		ProductImpl.setPassword(password_text.getText().toString());
		ProductImpl.setPay_id(pay_id);
		ProductImpl.setPay_type(pay_type);
		ProductImpl.setSarea(sarea);
		ProductImpl.setTuiguang_ids(tuiguang_ids);
		ProductImpl.setType(type);
		ProductImpl.RefreshProduct(context, this);
	}

	@Override
	public void getSuccess(String key_id, String orderid)
	{
		onDone();
		this.key_id = key_id;
		// The server order id is kept only as its MD5 hash.
		this.orderid = MD5Utils.getMD5Str(orderid);
		// The amount is parsed from the displayed price, which getMoney wrote from the same
		// product as money_te.
		payMoney.pay(
				"56异地-刷新推广",
				Double.parseDouble(money_text.getText().toString()));
	}

	@Override
	public void error()
	{
		onDone();
		ShowUtils.showToash(this, "请求超时，请重试");
	}

	@Override
	public void success(String urlPath, String orderId)
	{
		// Callback after PayMoney completes: keeps its order id as pay_id and submits the order
		// for the current mode.
		pay_id = orderId;
		if (type == SHOPTYPE)
		{
			setParams();
		}
		else
		{
			setProductParams();
		}
	}

	private boolean noEmpty()
	{
		if (TextUtils.isEmpty(sarea))
		{
			ShowUtils.showToash(this, "请选择推广区域");
		} 
		else if (TextUtils.isEmpty(pay_type))
		{
			ShowUtils.showToash(this, "请选择支付方式");
		} 
		else if (type == SHOPTYPE)
		{
			if (hashMap.isEmpty())
			{
				ShowUtils.showToash(context, "请选择推广分类");
			} else
			{
				if (TextUtils.isEmpty(pay_type))
				{
					ShowUtils.showToash(this, "请选择支付方式");
				} 
				else if (!xieyi_check.isChecked())
				{
					ShowUtils.showToash(this, "请同意《56异地服务协议》");
				} 
				else
				{
					return true;
				}
			}
		}
		else if (type == PRODUCTTYPE)
		{
			if (TextUtils.isEmpty(mpt_bhs))
			{
				ShowUtils.showToash(this, "请选择推广服务产品");
			} 
			else if (TextUtils.isEmpty(pay_type))
			{
				ShowUtils.showToash(this, "请选择支付方式");
			} 
			else if (!xieyi_check.isChecked())
			{
				ShowUtils.showToash(this, "请同意《56异地服务协议》");
			} 
			else
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void onRefreshsuccess(String msg)
	{
		onDone();
		ShowUtils.showToash(context, msg);
		finish();
	}

	@Override
	public void onRefreshfail(String msg)
	{
		onDone();
		// closeDialog dismisses the dialog from the password path; onDone alone would leave it
		// open.
		closeDialog();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void onRpSuccess(String msg)
	{
		onDone();
		ShowUtils.showToash(context, msg);
		finish();
	}

	@Override
	public void onRpFailed(String msg)
	{
		onDone();
		closeDialog();
		ShowUtils.showToash(context, msg);
	}

	@Override
	public void onUpData()
	{
		finish();
	}
}
