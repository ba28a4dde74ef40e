/*
 * Shows the detail of one customer demand order for the provider side, loaded by the "id" extra.
 * onCreate draws the five-stage progress bar, shows the loading state and requests the details.
 * detailSuccess stores the bean, has setShow pick the status text and action buttons from
 * getTwm_zt, and fills the text fields, image grid and map. Most buttons open a sub-screen with
 * request code 1; when one returns result 1, onActivityResult hides the state widgets, broadcasts
 * "CustomerdemandOrder" and reloads. Revoke and delete go through a confirm dialog and deleteImpl,
 * while agreeing to a refund goes through refundImpl and returns through onSuccess/onFailed.
 */
package com.peltabex.remote.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.peltabex.remote.R;
import com.peltabex.remote.adapter.CustomerdemandOrderBeandetailImgAdapter;
import com.peltabex.remote.bean.CustomerdemandOrderBeandetail;
import com.peltabex.remote.dao.StringListener;
import com.peltabex.remote.dao.grAjax_detailListenr;
import com.peltabex.remote.dao.grAjax_detail_deleteListener;
import com.peltabex.remote.impl.grAjax_detailImpl;
import com.peltabex.remote.impl.grAjax_detail_agreetuiImpl;
import com.peltabex.remote.impl.grAjax_detail_deleteImpl;
import com.peltabex.remote.utils.CircularImage;
import com.peltabex.remote.utils.GridViewHeight;
import com.peltabex.remote.utils.ImageLoadUtils;
import com.peltabex.remote.utils.ShowUtils;
import com.peltabex.remote.utils.StepsView;
import com.peltabex.remote.utils.TitleUtis;

import java.util.ArrayList;

/**
 * Three callback roles share this activity: grAjax_detailListenr receives the detail load
 * (detailSuccess, detailFailed, error), StringListener receives the agree-refund reply (onSuccess,
 * onFailed), and OnGpsClickListener receives map taps (onGps).
 */
public class Customer_DemandOrderdetail extends BaseActivity implements
		grAjax_detailListenr,StringListener,MapViewLayout.OnGpsClickListener {
	
	@ViewInject(R.id.title_name)
	private TextView title;
	@ViewInject(R.id.card)
	private TextView card;
	@ViewInject(R.id.stepsView)
	private StepsView stepsView;
	@ViewInject(R.id.tag)
	private TextView tag;
	@ViewInject(R.id.tag_text)
	private TextView tag_text;
	@ViewInject(R.id.logo)
	private CircularImage logo;
	@ViewInject(R.id.nick)
	private TextView nick;
	@ViewInject(R.id.address)
	private TextView address;
	@ViewInject(R.id.content)
	private TextView content;
	@ViewInject(R.id.time)
	private TextView time;
	@ViewInject(R.id.service_acct)
	private TextView service_acct;
	@ViewInject(R.id.fujianshu)
	private TextView fujianshu;
	@ViewInject(R.id.twm_vis)
	private TextView twm_vis;
	@ViewInject(R.id.service_count)
	private TextView service_count;
	@ViewInject(R.id.tsp_ktime)
	private TextView tsp_ktime;
	@ViewInject(R.id.tsp_rem)
	private TextView tsp_rem;
	@ViewInject(R.id.service_address)
	private TextView service_address;
	@ViewInject(R.id.fuwu_money)
	private TextView fuwu_money;
	@ViewInject(R.id.jiaji_money)
	private TextView jiaji_money;
	@ViewInject(R.id.qita_money)
	private TextView qita_money;
	@ViewInject(R.id.service_content)
	private TextView service_content;
	@ViewInject(R.id.fuwu_time)
	private TextView fuwu_time;
	@ViewInject(R.id.show_money)
	private TextView show_money;
	@ViewInject(R.id.beizhu)
	private TextView beizhu;
	@ViewInject(R.id.tuimoney)
	private TextView tuimoney;
	@ViewInject(R.id.grid_img)
	private GridViewHeight grid_img;
	@ViewInject(R.id.tel)
	private TextView tel;
	
	/**
	 * Panel shown only in state 0 when getTsp_sta is "3", meaning this provider was selected and
	 * may accept.
	 */
	@ViewInject(R.id.success)
	private LinearLayout success;
	@ViewInject(R.id.lianxi)
	private TextView lianxi;
	@ViewInject(R.id.wancheng)
	private TextView wancheng;
	@ViewInject(R.id.tuidan)
	private TextView tuidan;
	/**
	 * Shown for states 1–4 and 7–9 and hidden for states 5 and 6.
	 */
	@ViewInject(R.id.shop)
	private LinearLayout shop;
	/**
	 * Panel shown only in state 0 when getTsp_sta is "2", meaning another provider was chosen.
	 */
	@ViewInject(R.id.fail)
	private LinearLayout fail;
	@ViewInject(R.id.chakan)
	private TextView chakan;
	/**
	 * Panel shown in state 0 when getTsp_sta is neither "3" nor "2", meaning the application is
	 * still waiting for a choice; every other state hides it.
	 */
	@ViewInject(R.id.no_shop)
	private LinearLayout no_shop;
	@ViewInject(R.id.shanchu_dingdan)
	private TextView shanchu_dingdan;
	@ViewInject(R.id.show)
	private LinearLayout show;
	@ViewInject(R.id.pingjiatoyou)
	private TextView pingjiatoyou;
	@ViewInject(R.id.pingjia)
	private TextView pingjia;
	
	@ViewInject(R.id.tousu)   //投诉
	private TextView tousu;
	@ViewInject(R.id.jindu)   //查看交易进度
	private TextView jindu;
	@ViewInject(R.id.chexiao_shenqing)   //取消申请
	private TextView chexiao_shenqing;
	@ViewInject(R.id.xiugai_shenqing) //修改申请
	private TextView xiugai_shenqing;
	@ViewInject(R.id.accpet)   //接单
	private TextView accpet;
	@ViewInject(R.id.no_accpet)
	private TextView no_accpet;
	@ViewInject(R.id.xiugai)
	private TextView xiugai;
	@ViewInject(R.id.chexiao_dingdan)
	private TextView chexiao_dingdan;
	@ViewInject(R.id.tuiliyou)
	private TextView tuiliyou;
	@ViewInject(R.id.tousuta)   //投诉
	private TextView tousuta;
	//拒绝退款，填写理由
	@ViewInject(R.id.refuse_refund)
	private TextView refuse_refund;
	@ViewInject(R.id.agree_refund)
	private TextView agree_refund;
	@ViewInject(R.id.map_view)
	private MapView mapView;
	@ViewInject(R.id.map_show)
	private RelativeLayout map_show;
	@ViewInject(R.id.dizhi)
	private TextView dizhiText;
	@ViewInject(R.id.map_img)
	private ImageView map_img;

	@ViewInject(R.id.tagtext)
	private TextView tagtext;
	/**
	 * Row of refund actions; this class only ever hides it, in state 9.
	 */
	@ViewInject(R.id.refund_button)
	private LinearLayout refund_button;
	/**
	 * Refund section shown for states 7, 8 and 9.
	 */
	@ViewInject(R.id.refund_show)
	private LinearLayout refund_show;

	@ViewInject(R.id.shanchu_dingdan2)
	private TextView shanchu_dingdan2;

	/**
	 * Hidden when getFuwu_beizhu is empty, so no empty remark row is shown.
	 */
	@ViewInject(R.id.beizhu_show)
	private LinearLayout beizhu_show;


	
	
	/** 客户需求 */
	private CustomerdemandOrderBeandetail bean;
	/** 客户需求图片适配器 */
	private CustomerdemandOrderBeandetailImgAdapter adapter;
	/** 客户需求的id */
	private String id;
	/** 意图 */
	private Intent intent;
	/** 详情搭载工具 */
	private grAjax_detailImpl detailImpl;
	/** 删除订单的结构 */
	private grAjax_detail_deleteImpl deleteImpl;

	/**
	 * Sends the agree-refund request; its reply arrives at onSuccess or onFailed because this
	 * activity is passed as the StringListener.
	 */
	private grAjax_detail_agreetuiImpl refundImpl;
	
	/**
	 * Five stage names for stepsView; initstepview always marks position 4 as completed, whatever
	 * state the order is in.
	 */
	private final String[] labels = { "预约服务", "服务受理", "在线支付", "开始服务",
			"确认评价" };
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customer_demand_order_detail);
		ViewUtils.inject(this);
		TitleUtis.setTitle(this, "客户需求");
		id = this.getIntent().getStringExtra("id");
		initstepview();
		// 跳转意图的初始化
		intent = new Intent();
		// The loading state started here ends with onDone() in detailSuccess or detailFailed, or
		// with onError() in error().
		onLoading(show);
		// 结构的创建
		detailImpl = new grAjax_detailImpl();
		// This starts the only initial load; refundImpl and deleteImpl are created after it but
		// are used only from clicks, which come after onCreate returns.
		detailImpl.grAjax_detail(this, id, this);
		refundImpl = new grAjax_detail_agreetuiImpl();
		deleteImpl = new grAjax_detail_deleteImpl();
	}

	@Override
	protected void onDestroy() {
		// The MapView has to be destroyed together with the activity, and this is done before
		// super.onDestroy().
		mapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * xUtils routes clicks on exactly these ids to this method; other views such as chakan do not
	 * reach it.
	 */
	@OnClick({ R.id.pingjiatoyou, R.id.pingjia,R.id.accpet, R.id.lianxi,
			R.id.xiugai_shenqing, R.id.chexiao_dingdan, R.id.jindu,
			R.id.chexiao_shenqing, R.id.no_accpet, R.id.shanchu_dingdan,
			R.id.tousu, R.id.xiugai, R.id.shanchu_dingdan2,R.id.wancheng,
			R.id.tousuta,R.id.refuse_refund,R.id.agree_refund})
	private void onClick(View v) {
		// The contact case dereferences bean for the phone number, so it is ignored until
		// detailSuccess stores bean; accept and change put bean into a Bundle even if it is still
		// null.
		if (bean == null && v.getId() == R.id.lianxi) return;
		switch (v.getId()) {
		case R.id.accpet:
			//接单
			intent.setClass(this, CustomerdemandAccpet.class);
			Bundle bundle=new Bundle();
			bundle.putParcelable("bean", bean);
			intent.putExtras(bundle);
			// Request code 1 makes a result of 1 from the accept screen trigger the reset and
			// reload in onActivityResult.
			startActivityForResult(intent, 1);
			break;
		//联系
		case R.id.lianxi:
			intent.setClass(this, CallPhoneDialog.class);
			intent.putExtra("text", "是否确认拨打电话？");
			intent.putExtra("phone", bean.getTel());
			startActivity(intent);
			break;
		case R.id.xiugai_shenqing:
			intent.setClass(this, XiuGai_ShenQing.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.chexiao_dingdan:
			intent.setClass(this, CustomerdemandRevoke.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.jindu:
			intent.setClass(this, Service_follow_Up_Activity.class);
			intent.putExtra("id", id);
			intent.putExtra("action", "dzAjax_detail_message");
			startActivity(intent);
			break;
		case R.id.chexiao_shenqing:
			// Revoking the application and deleting the order both call grAjax_detail_delete with
			// only the id; the cases differ only in dialog and toast text.
			DeleteDialog dialog=new DeleteDialog(this, "确定要撤销申请吗？", new DeleteDialog.onSureLinstener() {
				@Override
				public void onSure() {
					showDialog();
					deleteImpl.grAjax_detail_delete(Customer_DemandOrderdetail.this, id, new grAjax_detail_deleteListener() {
						
						@Override
						public void grAjax_detail_deletesuccess(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "撤销申请成功!");
							// The screen finishes and then broadcasts "CustomerdemandOrder", so
							// any receiver registered for that action can refresh its list.
							finish();
							intent=new Intent();
							intent.setAction("CustomerdemandOrder");
							sendBroadcast(intent);
						}
						
						@Override
						public void grAjax_detail_deletefail(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "撤销申请失败!");
						}
					});
				}
			});
			dialog.show();
			break;
		case R.id.no_accpet:
			intent.setClass(this,CustomerDemandNoAccpet.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.shanchu_dingdan:
			 dialog=new DeleteDialog(this, "确定要删除订单吗？", new DeleteDialog.onSureLinstener() {
				@Override
				public void onSure() {
					showDialog();
					deleteImpl.grAjax_detail_delete(Customer_DemandOrderdetail.this, id, new grAjax_detail_deleteListener() {
						
						@Override
						public void grAjax_detail_deletesuccess(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "删除订单成功!");
							finish();
							intent=new Intent();
							intent.setAction("CustomerdemandOrder");
							sendBroadcast(intent);
						}
						
						@Override
						public void grAjax_detail_deletefail(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "删除订单失败!");
						}
					});
				}
			});
			 dialog.show();
			break;
		//投诉
		case R.id.tousu:
			intent.setClass(this,CustomerdemandComplaint.class );
			intent.putExtra("id", id);
			startActivity(intent);
			break;
		case R.id.tousuta:
			// Opens the same complaint screen as tousu but builds a fresh Intent instead of
			// reusing the shared one.
			intent=new Intent(this,CustomerdemandComplaint.class );
			intent.putExtra("id", id);
			startActivity(intent);
			break;
			//修改订单
		case R.id.xiugai:
			intent.setClass(this,CustomerdemandChange.class);
			Bundle bundle2=new Bundle();
			bundle2.putParcelable("bean", bean);
			intent.putExtras(bundle2);
			startActivityForResult(intent, 1);
			break;
			//删除订单
		case R.id.shanchu_dingdan2:
			dialog=new DeleteDialog(this, "确定要删除订单吗？", new DeleteDialog.onSureLinstener() {
				
				@Override
				public void onSure() {
					showDialog();
					deleteImpl.grAjax_detail_delete(Customer_DemandOrderdetail.this, id, new grAjax_detail_deleteListener() {
						
						@Override
						public void grAjax_detail_deletesuccess(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "删除订单成功!");
							finish();
							intent=new Intent();
							intent.setAction("CustomerdemandOrder");
							sendBroadcast(intent);
						}
						
						@Override
						public void grAjax_detail_deletefail(String msg) {
							closeDialog();
							ShowUtils.showToash(Customer_DemandOrderdetail.this, "删除订单失败!");
						}
					});
				}
			});
			dialog.show();
			break;
		case R.id.wancheng:
			//完成
			intent.setClass(this, CustomerdemandCommit.class);
			intent.putExtra("id", id);
			startActivityForResult(intent, 1);
			break;
		case R.id.pingjiatoyou:
			intent.setClass(this, CustomerdemandAssessToyou.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;
			//评价
		case R.id.pingjia:
			intent.setClass(this, CustomerdemandAssess.class);
			intent.putExtra("id", id);
			startActivity(intent);
			break;

		case R.id.refuse_refund:
			//点击拒绝
			intent=new Intent(this,CustomerdemandRefuseRefund.class );
			intent.putExtra("id",id);
			startActivityForResult(intent,1);
			break;
		case R.id.agree_refund:
			//同意
			showDialog();
			refundImpl.argee(id,this,this);
			break;
	default:
			break;
	}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request 1 with result 1 refreshes. For example, if the accept screen returns 1,
		// setGone clears every state widget, the order list is told by broadcast, and the details
		// reload. setShow then reveals the widgets for the new state. The reset is needed because
		// setShow mostly turns widgets on: moving from state 1 to 2 never hides chexiao_dingdan or
		// xiugai.
		if (requestCode == 1 && resultCode == 1) {
			setGone();
			intent = new Intent();
			intent.setAction("CustomerdemandOrder");
			sendBroadcast(intent);
			// Closed again by closeDialog in detailSuccess, detailFailed or error.
			showDialog();
			detailImpl.grAjax_detail(this, id, this);
		}
	}
	//隐藏与订单状态相关的控件
		private void setGone() {
			// Only these widgets are reset; the refund button row and lianxi keep their state.
			no_accpet.setVisibility(View.GONE);
			accpet.setVisibility(View.GONE);
			xiugai.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			fail.setVisibility(View.GONE);
			no_shop.setVisibility(View.GONE);
			success.setVisibility(View.GONE);
			wancheng.setVisibility(View.GONE);
			pingjiatoyou.setVisibility(View.GONE);
			pingjia.setVisibility(View.GONE);
			tousuta.setVisibility(View.GONE);
			jindu.setVisibility(View.GONE);
			chexiao_dingdan.setVisibility(View.GONE);
			chexiao_shenqing.setVisibility(View.GONE);
			xiugai_shenqing.setVisibility(View.GONE);
			tousu.setVisibility(View.GONE);
			shanchu_dingdan.setVisibility(View.GONE);
			shanchu_dingdan2.setVisibility(View.GONE);
			chakan.setVisibility(View.GONE);
			// The refund section and its two buttons are reset together, because states 7–9 are
			// the only ones that turn them back on.
			refund_show.setVisibility(View.GONE);

			refuse_refund.setVisibility(View.GONE);
			agree_refund.setVisibility(View.GONE);
		}

	/**
	 * Maps the status code 0–9 to the tag texts and visible widgets; any other value changes
	 * nothing. State 0 splits further on getTsp_sta, which must not be null there because equals
	 * is called on it. For example, state 0 with "2" gives "未选中", the fail panel, the delete
	 * button and a hidden contact button.
	 */
	private void setShow(int num) {
		switch (num) {
		// 0 未受理
		case 0:
				//预约服务 ，状态为3，是可以接单
			if (bean.getTsp_sta().equals("3")) {
				tag_text.setText("待受理");
				success.setVisibility(View.VISIBLE);
				title.setText("您已被选中，等待您下单受理");
				tel.setText(bean.getTel());
				fail.setVisibility(View.GONE);
				no_shop.setVisibility(View.GONE);
				no_accpet.setVisibility(View.VISIBLE);
				accpet.setVisibility(View.VISIBLE);
			}else if (bean.getTsp_sta().equals("2")){
				tag_text.setText("未选中");
				fail.setVisibility(View.VISIBLE);
				title.setText("该客户需求已选择服务商");
				success.setVisibility(View.GONE);
				no_shop.setVisibility(View.GONE);
				shanchu_dingdan.setVisibility(View.VISIBLE);
				lianxi.setVisibility(View.GONE);
			} else {
				tag_text.setText("待受理");
				no_shop.setVisibility(View.VISIBLE);
				title.setText("您已申请接单，等待TA选择");
				success.setVisibility(View.GONE);
				fail.setVisibility(View.GONE);
				chexiao_shenqing.setVisibility(View.VISIBLE);
				xiugai_shenqing.setVisibility(View.VISIBLE);
			}
			break;
		// 1：已受理 显示：查看交易进度，撤单，修改
		case 1:
			// From here on each state hides no_shop, which belongs only to the waiting branch of
			// state 0.
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("待支付");
			tag.setText("您已受理该业务，请等待TA确认支付");
			jindu.setVisibility(View.VISIBLE);
			chexiao_dingdan.setVisibility(View.VISIBLE);
			xiugai.setVisibility(View.VISIBLE);

			break;
		// 2：已支付 显示：查看交易进度，完成
		case 2:
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已支付");
			tag.setText("TA已支付，您可以办理该业务了");
			jindu.setVisibility(View.VISIBLE);
			wancheng.setVisibility(View.VISIBLE);
			break;
		// 3：待收款 显示：查看交易进度
		case 3:
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("待收款");
			tag.setText("服务完成，等待收款");
			jindu.setVisibility(View.VISIBLE);
			break;
		// 4：已收款 显示：查看交易进度，评价，投诉
		case 4:
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			tag_text.setText("已收款");
			tag.setText("收款成功，您可以对TA进行评价");
			jindu.setVisibility(View.VISIBLE);
			tousu.setVisibility(View.VISIBLE);
			pingjiatoyou.setVisibility(View.VISIBLE);
			pingjia.setVisibility(View.VISIBLE);
			break;
		// 5：已退单 显示：查看交易进度，删除订单
		case 5:
			no_shop.setVisibility(View.GONE);
			// A returned order hides the shop panel and offers progress, the view button and the
			// second delete button.
			shop.setVisibility(View.GONE);
			tag_text.setText("已退单");
			tag.setText("该服务已经被退单");
			chexiao_dingdan.setVisibility(View.GONE);
			jindu.setVisibility(View.VISIBLE);
			chakan.setVisibility(View.VISIBLE);
			shanchu_dingdan2.setVisibility(View.VISIBLE);
			break;
		// 6：已撤销
		case 6:
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.GONE);
			tag_text.setText("已撤销");
			tag.setText("该服务已经被撤销");
			break;

			//TA申请退款
		case 7:
			// This is the only state that shows both refund buttons, so the order can be refused
			// or agreed to from here.
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("待退款");
			tag.setText("TA正在申请退款，注意操作");
			jindu.setVisibility(View.VISIBLE);
			refuse_refund.setVisibility(View.VISIBLE);
			agree_refund.setVisibility(View.VISIBLE);
			break;
			//TA已投诉
		case 8:
			// A complaint keeps the refund section visible but hides the refund buttons, so no
			// refund action is offered.
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			tag_text.setText("TA已投诉");
			tag.setText("TA已投诉");
			refuse_refund.setVisibility(View.GONE);
			agree_refund.setVisibility(View.GONE);
			break;
		// Once the refund is finished, the whole refund button row is hidden while the refund
		// section stays visible.
		case 9:
			no_shop.setVisibility(View.GONE);
			shop.setVisibility(View.VISIBLE);
			refund_show.setVisibility(View.VISIBLE);
			refund_button.setVisibility(View.GONE);
			tag_text.setText("已退款");
			tag.setText("您同意退款，金额已经返还");
			break;
		default:
			break;
		}
	}

	@Override
	public void detailSuccess(CustomerdemandOrderBeandetail bean) {
		// 初始化
		this.bean = bean;
		closeDialog();
		setShow(bean.getTwm_zt());
		ImageLoadUtils.showImg(this, bean.getLogo(), logo);

		card.setText(bean.getId());
		nick.setText(bean.getName());

		// Only the part before the first "~" is shown, so "Town~Room 5" becomes "Town"; the full
		// string is kept in dizhi below.
		if (bean.getDizhi().contains("~")) {
			address.setText(bean.getDizhi().substring(0,
					bean.getDizhi().indexOf("~")));
		} else {
			address.setText(bean.getDizhi());

		}
		content.setText("TA的需求: " + bean.getTwm_des());
		time.setText(bean.getTwm_fbtime());
		service_acct.setText(bean.getService_acct());
		fujianshu.setText(bean.getFujianshu());
		twm_vis.setText(bean.getTwm_vis());
		service_count.setText(bean.getService_count());
		tsp_ktime.setText(bean.getTsp_ktime());
		tsp_rem.setText("我的申请: " + bean.getTsp_rem());
		service_address.setText(bean.getService_city());
		fuwu_money.setText(bean.getFw_money());
		jiaji_money.setText(bean.getJj_money());
		qita_money.setText(bean.getQt_money());
		show_money.setText(bean.getShow_money());
		service_content.setText("服务内容: " + bean.getFuwu_rem());
		fuwu_time.setText(bean.getFuwu_time());

		adapter = new CustomerdemandOrderBeandetailImgAdapter(this,
				bean.getImglist(), R.layout.my_need_detail_img);
		grid_img.setAdapter(adapter);

		// Built in the same order as getImglist, so a grid position picks the same image in the
		// large-image viewer; it is final so the listener can capture it.
		final ArrayList<String> url = new ArrayList<String>();
		for (int i = 0; i < bean.getImglist().size(); i++) {
			url.add(bean.getImglist().get(i).getImgurl());
		}
		grid_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ImageLoadUtils.bigImage(Customer_DemandOrderdetail.this, url,
						position);
			}
		});

		tuimoney.setText(bean.getTuimoney());
		if (TextUtils.isEmpty(bean.getFuwu_beizhu())){
			beizhu_show.setVisibility(View.GONE);
		}else {
			beizhu_show.setVisibility(View.VISIBLE);
			beizhu.setText(bean.getFuwu_beizhu());
		}

		tagtext.setText(bean.getTagtext());

		tuiliyou.setText("退款理由:"+bean.getTuiliyou());
		// The full address, "~" part included, goes to the address line, the map and the GPS
		// screen.
		dizhi=bean.getDizhi();
		lng=bean.getLng();
		lat=bean.getLat();
		// The address line is hidden when either coordinate is empty, but its text is still set on
		// the next line.
		if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ){
			dizhiText.setVisibility(View.GONE);
		}
		dizhiText.setText("详细地址："+dizhi);
		// This activity is passed as the OnGpsClickListener, so a tap on the map leads to onGps.
		MapViewLayout.getMapView(this, mapView, dizhi, lat, lng, map_img, map_show, this);
		onDone();

	}

	@Override
	public void detailFailed(String msg) {
		// Only a toast shows the message; the fields stay unfilled and the loading state ends
		// through onDone().
		closeDialog();
		ShowUtils.showToash(this, msg);
		onDone();

	}

	@Override
	public void error() {
		closeDialog();
		onError();
		// The retry button re-requests the same id and reports to this activity again, without
		// showing the progress dialog.
		mLayout.setErrorButtonListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				detailImpl.grAjax_detail(Customer_DemandOrderdetail.this, id,
						Customer_DemandOrderdetail.this);
			}
		});
	}

	//同意退款
	@Override
	public void onSuccess(String msg) {
		closeDialog();
		// The reply message is not used; the follow-up screen opens with request code 1, so its
		// result 1 reloads the order.
		intent=new Intent(this,CustomerdemandAgreeRefund.class);
		startActivityForResult(intent,1);
	}

	@Override
	public void onFailed(String msg) {
		closeDialog();
		ShowUtils.showToash(this, msg);
	}

	/** 进度条 */
	private void initstepview(){
		// 0xFFDDDDDD is an opaque ARGB colour for the bar; the progress and label colours come
		// from resources.
		stepsView.setLabels(labels)
				.setBarColorIndicator(0xFFDDDDDD).setProgressColorIndicator(getResources().getColor(R.color.title_color))
				.setLabelColorIndicator(getResources().getColor(R.color.color77))
				.setCompletedPosition(4)
				.drawView();
	}

	/** 保存地址信息 */
	private String lat, lng,dizhi;

	@Override
	public void onGps() {
		// lat, lng and dizhi are null until detailSuccess has set them.
		Intent intent = new Intent(this, BaiduMapGpsLayout.class);
		intent.putExtra("lat", lat);
		intent.putExtra("lng", lng);
		intent.putExtra("dizhi", dizhi);
		startActivity(intent);
	}
}
