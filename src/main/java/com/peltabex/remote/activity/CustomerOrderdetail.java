/*
 * Shows one customer appointment, fetched by the "id" intent extra, and offers the provider the
 * actions allowed by its status code. onCreate injects the views, draws a fixed five-step bar,
 * puts the page into its loading state and requests the detail. detailSuccess stores the bean,
 * picks visible prompts and buttons through setShow and fills the text fields. Buttons open other
 * screens through the shared intent field, most with request code 1; when one returns result 1,
 * onActivityResult hides every button with setGone, broadcasts "CustomerOrder" and reloads the
 * detail. Agreeing to a refund calls the server directly and, on success, opens
 * CustomerAgreeRefund.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerDetailBean;
import com.peltabex.remote.dao.CustomerDetailListener;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.impl.CustomerArgeeRefundImpl;
import com.peltabex.remote.impl.CustomerDetailImpl;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.StepsView;
import com.peltabex.remote.utils.TitleUtis;

/**
 * 客户预约详情
 */
public class CustomerOrderdetail extends BaseActivity implements StringListener, CustomerDetailListener {
	@ViewInject(R.id.logo)
	private CircularImage logo;
	@ViewInject(R.id.name)
	private TextView name;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.jindu)
	private TextView jindu;
	@ViewInject(R.id.stepsView)
	private StepsView stepsView;

	// 服务卡和详情
	@ViewInject(R.id.service_address)
	private TextView service_address;
	@ViewInject(R.id.service_content)
	private TextView service_content;
	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;
	@ViewInject(R.id.qita_money)
	private TextView qita_money;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;
	@ViewInject(R.id.tuimoney)
	private TextView tuimoney;
	@ViewInject(R.id.tagtext)
	private TextView tagtext;
	@ViewInject(R.id.beizhu)
	private TextView beizhu;
	@ViewInject(R.id.beizhu_show)
	private LinearLayout beizhu_show;
	// 客户委托区域的控件
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.no_shop)
	private LinearLayout no_shop;
	@ViewInject(R.id.shop)
	private LinearLayout shop;
	@ViewInject(R.id.tag)
	private TextView tag;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.no_accpet)
	private TextView no_accpet;
	@ViewInject(R.id.accpet)
	private TextView accpet;
	@ViewInject(R.id.chexiao)
	private TextView chexiao;
	@ViewInject(R.id.xiugai)
	private TextView xiugai;
	@ViewInject(R.id.wancheng)
	private TextView wancheng;
	private String id;
	@ViewInject(R.id.refund_show)
	private LinearLayout refund_show;
	@ViewInject(R.id.tuiliyou)
	private TextView tuiliyou;
	@ViewInject(R.id.refund_button)
	private LinearLayout refund_button;

	@ViewInject(R.id.pingjiatoyou)
	private TextView pingjiatoyou;
	@ViewInject(R.id.pingjia)
	private TextView pingjia;
	@ViewInject(R.id.tousu)
	private TextView tousu;
	@ViewInject(R.id.tousuta)
	private TextView tousuta;
	private Intent intent;
	private CustomerDetailImpl detailImpl;
	private CustomerDetailBean bean;
	@ViewInject(R.id.refuse_refund)
	private TextView refuse_refund;
	@ViewInject(R.id.agree_refund)
	private TextView agree_refund;
	private CustomerArgeeRefundImpl refundImpl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_order_detail);
		// id is passed to every server call and child screen; it is null if the caller left out
		// the extra.
		id = getIntent().getStringExtra("id");
		TitleUtis.setTitle(this, "客户预约");
		// Injection must come after setContentView and before initstepview, which uses the
		// injected stepsView.
		ViewUtils.inject(this);
		initstepview();
		// The show area stays in its loading state until detailSuccess or detailFailed calls
		// onDone, or error calls onError.
		onLoading(show);
		// This one Intent is reused by every button; setClass only changes the target, so extras
		// put by earlier clicks, such as "id" or "bean", stay on it.
		intent = new Intent();
		detailImpl = new CustomerDetailImpl();
		// This activity is both the context and the listener, so the reply arrives in
		// detailSuccess, detailFailed or error.
		detailImpl.getDetail(this, id, this);
		refundImpl = new CustomerArgeeRefundImpl();
	}

	// 客户委托区域的按钮
	@OnClick({ R.id.accpet, R.id.lianxi, R.id.jindu, R.id.no_accpet, R.id.tousu, R.id.xiugai, R.id.wancheng,
			R.id.pingjiatoyou, R.id.pingjia, R.id.chexiao, R.id.tousuta, R.id.refuse_refund, R.id.agree_refund })
	private void onClick(View v) {
		// lianxi and jindu read fields of bean, so before detailSuccess has stored it they do
		// nothing.
		if (bean == null && (v.getId() == R.id.lianxi || v.getId() == R.id.jindu)) return;
		switch (v.getId()) {
		case R.id.accpet:
			intent.setClass(CustomerOrderdetail.this, CustomerAccpet.class);
			Bundle bundle = new Bundle();
			bundle.putParcelable("bean", bean);
			intent.putExtras(bundle);
			// Request code 1 is what onActivityResult checks before refreshing the page.
			startActivityForResult(intent, 1);
			break;
		case R.id.lianxi:
			intent.setClass(this, CallPhoneDialog.class);
			intent.putExtra("text", "是否确认拨打电话？");
			intent.putExtra("phone", bean.getTel());
			// Started without a result, so returning from the call dialog never reloads the
			// detail.
			startActivity(intent);
			break;
		case R.id.jindu:
			this.intent.setClass(this, Service_follow_Up_Activity.class);
			// The progress screen is keyed by the bean's xianshi id rather than the order id.
			this.intent.putExtra("id", bean.getXianshi_id());
			this.intent.putExtra("action", "yyAjax_detail_message");
			startActivity(intent);
			break;
		case R.id.no_accpet:
			this.intent.setClass(this, CustomerNoAccpet.class);
			this.intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.tousu:
			// 投诉
			intent.setClass(this, CustomerComplaint.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.xiugai:
			intent.setClass(CustomerOrderdetail.this, CustomerChange.class);
			Bundle bundle2 = new Bundle();
			bundle2.putParcelable("bean", bean);
			intent.putExtras(bundle2);
			startActivityForResult(intent, 1);
			break;
		case R.id.wancheng:
			// 提交服务
			this.intent.setClass(this, CustomerCommit.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.pingjiatoyou:
			// 我给他评价
			this.intent.setClass(this, CustomerAssessToyou.class);
			intent.putExtra("id", id);
			// Started without a result, like pingjia and the complaint screens, so the page is not
			// refreshed afterwards.
			startActivity(intent);
			break;
		case R.id.pingjia:
			// 评价
			this.intent.setClass(this, CustomerAssess.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.chexiao:
			intent.setClass(this, CustomerRevoke.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.tousuta:
			intent.setClass(this, CustomerComplaint.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.refuse_refund:
			intent.setClass(this, CustomerRefuseRefund.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.agree_refund:
			// No confirmation screen: the dialog shown here is closed by onSuccess or onFailed
			// once argee answers.
			showDialog();
			refundImpl.argee(id, this, this);
			break;
		}
	}

	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// Reuses the shared intent, so extras from earlier clicks ride along; the request code 1
		// lets a result of 1 reload this page.
		this.intent.setClass(this, CustomerAgreeRefund.class);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	// 通过activity的回调
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both must be 1: CustomerRefuseRefund and CustomerRevoke call setResult(1) only on
		// success, while backing out returns RESULT_CANCELED (0), so nothing is reloaded.
		if (requestCode == 1 && resultCode == 1) {
			// setShow only switches on the items for the new status, so the ones from the old
			// status must be hidden first.
			setGone();// 先将所有的tag都设置好
			// 更新列表
			intent = new Intent();
			intent.setAction("CustomerOrder");
			sendBroadcast(intent);
			// A dialog rather than onLoading, so the old content stays visible while the detail is
			// fetched again.
			showDialog();
			detailImpl.getDetail(this, id, this);
		}
	}

	/**
	 * tag的归零
	 */
	private void setGone() {
		no_accpet.setVisibility(View.GONE);
		accpet.setVisibility(View.GONE);
		chexiao.setVisibility(View.GONE);
		xiugai.setVisibility(View.GONE);
		wancheng.setVisibility(View.GONE);
		tousu.setVisibility(View.GONE);
		pingjiatoyou.setVisibility(View.GONE);
		pingjia.setVisibility(View.GONE);
		tousuta.setVisibility(View.GONE);
		refuse_refund.setVisibility(View.GONE);
		agree_refund.setVisibility(View.GONE);
		jindu.setVisibility(View.GONE);
		refund_show.setVisibility(View.GONE);
		// Put back to visible because status 9 hides it and a later status may need it.
		refund_button.setVisibility(View.VISIBLE);

	}

	/**
	 * 按订单状态显示对应的提示和按钮
	 * 
	 * @param num
	 */
	private void setShow(int num) {
		// num is the bean's teo_sta; values 0 to 9 each set the two prompt texts and their
		// buttons, and any other value leaves the views as they were. For example, 7 shows the
		// refund reason with refuse_refund and agree_refund.
		switch (num) {
		case 0:// 客户待受理
			// Only status 0 uses the no_shop area, which holds the accept and decline buttons.
			no_shop.setVisibility(View.VISIBLE);
			shop.setVisibility(View.GONE);
			tag_text.setText("待受理");
			no_accpet.setVisibility(View.VISIBLE);
			accpet.setVisibility(View.VISIBLE);
			break;
		case 1:// 客户待付款
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("待支付");
			tag.setText("您已受理该业务，请等待TA确认支付");
			jindu.setVisibility(View.VISIBLE);
			chexiao.setVisibility(View.VISIBLE);
			xiugai.setVisibility(View.VISIBLE);
			break;
		case 2:// 客户已付款
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已支付");
			tag.setText("TA已支付，您可以办理该业务了");
			jindu.setVisibility(View.VISIBLE);
			wancheng.setVisibility(View.VISIBLE);
			break;
		case 3:// 商家（经纪人）服务完成,等待收款
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("待收款");
			tag.setText("服务完成，等待收款");

			// Status 3 turns on no button; the page only waits for the payment.
			break;
		case 4:// 客户已收款
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已收款");
			tag.setText("收款成功，您可以对TA进行评价");
			jindu.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			pingjiatoyou.setVisibility(View.VISIBLE);
			pingjia.setVisibility(View.VISIBLE);
			break;
		case 5:// 业务退单
			no_shop.setVisibility(View.GONE);
			// Refunded-out and revoked orders, 5 and 6, hide both the no_shop and the shop areas.
			shop.setVisibility(View.GONE);
			tag_text.setText("已退单");
			tag.setText("该服务已经被退单");
			break;
		case 6:// 业务撤销
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			tag_text.setText("已撤销");
			tag.setText("该服务已经被撤销");
			break;
		case 7:// 待退单
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("待退款");
			tag.setText("TA正在申请退款，注意操作");
			refuse_refund.setVisibility(View.VISIBLE);
			agree_refund.setVisibility(View.VISIBLE);
			break;
		case 8:// 商家投诉
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("TA已投诉");
			tag.setText("TA已投诉");
			refuse_refund.setVisibility(View.GONE);
			agree_refund.setVisibility(View.GONE);
			break;
		case 9:// 客户已退款
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			// Status 9 still shows the refund reason but hides the refuse and agree row.
			refund_button.setVisibility(View.GONE);
			tag_text.setText("已退款");
			tag.setText("您同意退款，金额已经返还");
			break;
		}
	}

	@Override
	public void detailSuccess(CustomerDetailBean bean) {
		this.bean = bean;
		closeDialog();
		// Visibility is decided first from teo_sta, then the fields are filled.
		setShow(bean.getTeo_sta());
		ImageLoadUtils.showImg(this, bean.getLogo(), logo);
		// The view names differ from the getters: card shows getId, nick shows getName and name
		// shows getService_name.
		card.setText(bean.getId());
		nick.setText(bean.getName());
		address.setText(bean.getAddress());
		content.setText("我的需求:" + bean.getTeo_rem());
		time.setText(bean.getTeo_ktime());
		name.setText(bean.getService_name());
		service_address.setText(bean.getService_address());
		service_content.setText("服务内容:" + bean.getService_content());
		fuwu_money.setText(bean.getFuwu_money());
		jiaji_money.setText(bean.getJiaji_money());

		qita_money.setText(bean.getQita_money());
		show_money.setText(bean.getShow_money());
		fuwu_time.setText(bean.getFuwu_time());
		tuimoney.setText(bean.getTuimoney());
		// 备注
		if (TextUtils.isEmpty(bean.getService_not())) {
			beizhu_show.setVisibility(View.GONE);
		} else {
			beizhu_show.setVisibility(View.VISIBLE);
			beizhu.setText(bean.getService_not());
		}

		tagtext.setText(bean.getTagtext());
		tuiliyou.setText("退款理由:"+bean.getTuiliyou());
		// Ends the loading state started in onCreate.
		onDone();
	}

	@Override
	public void detailFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
		// The page is shown even on failure; bean keeps its old value, null on the first load, so
		// lianxi and jindu stay inert.
		onDone();
	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button sends the same request again; its reply comes back through these same
		// three callbacks.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.getDetail(CustomerOrderdetail.this, id, CustomerOrderdetail.this);
			}
		});
	}

	/**
	 * Five fixed step labels, independent of the order's status.
	 */
	private final String labels[] = { "预约服务", "服务受理", "在线支付", "开始服务", "确认评价" };

	private void initstepview() {
		// The completed position is always 4 whatever teo_sta is; the bar color is a packed ARGB
		// int given directly, and the other two colors come from resources.
		stepsView.setLabels(labels)
				.setBarColorIndicator(-2236963)
				.setProgressColorIndicator(getResources().getColor(R.color.title_color))
				.setLabelColorIndicator(getResources().getColor(R.color.title_color)).setCompletedPosition(4)
				.drawView();
	}

}
