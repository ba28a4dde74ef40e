/*
 * Drives the screens for customers' demand orders under Robolectric, using OrderTest's helpers and
 * the gr_orders rows 1 to 6 in its store. Most tests open the detail for one order, follow a
 * button to a step screen and submit it. They then check the detail's labels, the stored status
 * and twm_zt fields, and the first order_steps text. The tab test shows that a CustomerdemandOrder
 * broadcast makes the lists load again from the store.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.bean.CustomerdemandOrderBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

/** The customers' demand orders (客户需求): the tabs, the detail and each step from it. */
public class CustomerDemandOrderTest extends OrderTest {

	private static Map<String, Object> order(int id) {
		// Returns null once an order is deleted, which the delete tests assert.
		return store().find("gr_orders", "id", id);
	}

	private static String firstStep(Object id) {
		// Reads the text of the first order_steps row of kind gr for the order.
		return str(store().all("order_steps", "kind", "gr", "order_id", id).get(0), "text");
	}

	private static Customer_DemandOrderdetail detail(Object id) {
		return detail(Customer_DemandOrderdetail.class, id);
	}

	/** Clicks the button, confirms the DeleteDialog and waits for the toast. */
	private static void confirm(Activity d, int button, String toast) {
		d.findViewById(button).performClick();
		// The dialog is the latest one shown, so the button must open it at once; only its sure
		// button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		waitToast(toast);
	}

	@Test
	public void tabsListTheApplicationsByStatusAndOpenTheDetail() {
		// index 0 opens the tabs on the first list.
		Customer_DemandOrderTab tab = start(Customer_DemandOrderTab.class, new Intent().putExtra("index", 0));
		ListView waiting = list(tab, 0);
		// The first tab holds five applications.
		waitFor(() -> waiting.getCount() == 5);
		// Row 1 is not chosen and shows that tag and marker. Row 2 is chosen and shows its demand
		// with a prefix.
		View notChosen = waiting.getAdapter().getView(1, null, waiting);
		assertEquals("未选中", text(notChosen, R.id.tag));
		assertEquals(View.VISIBLE, notChosen.findViewById(R.id.not_show_choose).getVisibility());
		View chosen = waiting.getAdapter().getView(2, null, waiting);
		assertEquals(View.VISIBLE, chosen.findViewById(R.id.show_choose).getVisibility());
		assertEquals("TA的需求: 用了三年没洗过", text(chosen, R.id.content));
		// Clicking row 3 opens the detail with order id 1 as a string extra.
		waiting.performItemClick(null, 3, 0);
		assertEquals("1", shadowOf(tab).getNextStartedActivity().getStringExtra("id"));

		((RadioButton) tab.findViewById(R.id.radio5)).setChecked(true);
		// Checking the fifth radio shows the refund list, which loads only after idling.
		idle();
		ListView refunds = list(tab, 1);
		waitFor(() -> refunds.getCount() == 3);
		// Row 1 of the refund list is order 6.
		assertEquals("6", ((CustomerdemandOrderBean) refunds.getItemAtPosition(1)).getId());

		// A step taken in a detail makes the lists load again.
		order(6).put("twm_zt", 9);
		// The stored row changes first, and the broadcast then makes the list reload, so twm_zt 9
		// shows as refunded.
		ctx.sendBroadcast(new Intent("CustomerdemandOrder"));
		waitFor(() -> "已退款".equals(((TextView) refunds.getAdapter()
				.getView(1, null, refunds).findViewById(R.id.tag)).getText().toString()));
	}

	@Test
	public void aDemandTakenInTheHallIsAcceptedWithAQuoteThenTheQuoteChanged() throws Exception {
		// The application as detail_jiedan stores it; the seeded customer of demand 1 chose shop 1.
		Object id = store().insert("gr_orders", "msi_bh", 1L, "mra_bh", 11, "demand", 1, "status", 1, "tsp_sta", "1",
				"tsp_rem", "周六上午可上门", "tsp_ktime", "2024-06-13 09:00:00", "time", "2024-06-13 09:00:00").get("id");
		// Status 1 with no acceptance yet, so the detail offers both accept and refuse.
		Customer_DemandOrderdetail d = detail(id);
		assertEquals("您已被选中，等待您下单受理", text(d, R.id.title_name));
		assertEquals("13900000011", text(d, R.id.tel));
		assertTrue(shown(d, R.id.no_accpet));
		CustomerdemandAccpet accept = follow(d, R.id.accpet);
		assertEquals("客户需求:周末上门，约4小时", text(accept, R.id.content));
		click(accept, R.id.accpet);
		assertEquals("请填写以上完整内容", toast());
		type(accept, R.id.fuwu_content, "深度保洁四小时");
		type(accept, R.id.fuwu_money, "300");
		type(accept, R.id.jiaji_money, "50");
		type(accept, R.id.qita_money, "0");
		// The quote is the sum of the three amounts, 300 + 50 + 0 = 350, which both the first step
		// and the shown money carry.
		submit(d, accept, R.id.accpet);
		Map<String, Object> o = store().find("gr_orders", "id", id);
		// Accepting moves status from 1 to 2, shown as awaiting payment.
		assertEquals(2, o.get("status"));
		assertEquals("商家已受理订单，报价350元", firstStep(id));
		assertEquals("待支付", text(d, R.id.tag_text));
		assertEquals("350", text(d, R.id.show_money));
		assertEquals("服务内容: 深度保洁四小时", text(d, R.id.service_content));

		CustomerdemandChange change = follow(d, R.id.xiugai);
		// The change form opens with an empty amount rather than the current quote.
		assertEquals("", text(change, R.id.fuwu_money));
		type(change, R.id.fuwu_content, "深度保洁五小时");
		type(change, R.id.fuwu_money, "380");
		type(change, R.id.jiaji_money, "0");
		type(change, R.id.qita_money, "0");
		submit(d, change, R.id.accpet);
		// 380 + 0 + 0 is the new total. o was read before the change, so the twm_zt check relies
		// on the store updating that same map.
		assertEquals("380", text(d, R.id.show_money));
		assertEquals(1, o.get("twm_zt"));
	}

	@Test
	public void onlyTheChosenShopMayAcceptAndAnotherShopsChoiceEndsTheApplication() throws Exception {
		Customer_DemandOrderdetail d = detail(2);
		CustomerdemandAccpet accept = follow(d, R.id.accpet);
		// The choice is removed after the form opened, so the refusal comes from the check made at
		// submit time.
		store().delete("gr_choices", "demand", 12);
		for (int id : new int[] {R.id.fuwu_content, R.id.fuwu_money, R.id.jiaji_money, R.id.qita_money}) {
			type(accept, id, "1");
		}
		click(accept, R.id.accpet);
		waitFor(() -> "TA还没有选择您，不能受理".equals(toast()));
		assertFalse(accept.isFinishing());
		// twm_zt stays 0, stored as a long.
		assertEquals(0L, order(2).get("twm_zt"));

		// Order 3 was not chosen, so its detail offers only the failure view and deletion.
		Customer_DemandOrderdetail out = detail(3);
		assertEquals("未选中", text(out, R.id.tag_text));
		assertTrue(shown(out, R.id.fail));
		assertFalse(shown(out, R.id.accpet));
		confirm(out, R.id.shanchu_dingdan, "删除订单成功!");
		assertTrue(out.isFinishing());
		assertNull(order(3));
	}

	@Test
	public void changeThenWithdrawAWaitingApplication() throws Exception {
		Customer_DemandOrderdetail d = detail(1);
		assertEquals("您已申请接单，等待TA选择", text(d, R.id.title_name));
		assertTrue(shown(d, R.id.no_shop));
		XiuGai_ShenQing change = follow(d, R.id.xiugai_shenqing);
		click(change, R.id.agree);
		assertEquals("请填写以上完整内容", toast());
		type(change, R.id.content, "三人上门，半天完成");
		submit(d, change, R.id.agree);
		assertEquals("我的申请: 三人上门，半天完成", text(d, R.id.tsp_rem));

		confirm(d, R.id.chexiao_shenqing, "撤销申请成功!");
		assertTrue(d.isFinishing());
		assertNull(order(1));
		// Withdrawing deletes the application and sets the demand's canyu back to 0.
		assertEquals("0", str(store().find("demands", "id", 11), "canyu"));
	}

	@Test
	public void refuseAChosenOrderThenDeleteIt() throws Exception {
		Customer_DemandOrderdetail d = detail(2);
		CustomerDemandNoAccpet refuse = follow(d, R.id.no_accpet);
		click(refuse, R.id.argee);
		assertEquals("请填写以上完整内容", toast());
		type(refuse, R.id.content, "档期已满");
		submit(d, refuse, R.id.argee);
		assertEquals("已退单", text(d, R.id.tag_text));
		// The refusal reason shows in the detail and is stored as the first step with a prefix.
		assertEquals("档期已满", text(d, R.id.tagtext));
		assertEquals("商家不受理：档期已满", firstStep(2));
		confirm(d, R.id.shanchu_dingdan2, "删除订单成功!");
		assertNull(order(2));
	}

	@Test
	public void revokeAnAcceptedOrder() throws Exception {
		// twm_zt 1 is set first so the revoke button is offered. Revoking sets status 4 and hides
		// both revoke and progress.
		order(4).put("twm_zt", 1);
		Customer_DemandOrderdetail d = detail(4);
		CustomerdemandRevoke revoke = follow(d, R.id.chexiao_dingdan);
		type(revoke, R.id.content, "师傅临时生病");
		submit(d, revoke, R.id.argee);
		assertEquals("已撤销", text(d, R.id.tag_text));
		assertEquals(4, order(4).get("status"));
		assertEquals("商家撤销了订单：师傅临时生病", firstStep(4));
		assertFalse(shown(d, R.id.chexiao_dingdan));
		assertFalse(shown(d, R.id.jindu));
	}

	@Test
	public void reportTheServiceDoneAndReachTheCustomer() throws Exception {
		Customer_DemandOrderdetail d = detail(4);
		// The stored amount is shown with two decimals.
		assertEquals("180.00", text(d, R.id.show_money));
		CustomerdemandCommit commit = follow(d, R.id.wancheng);
		submit(d, commit, R.id.complete);
		assertEquals("待收款", text(d, R.id.tag_text));
		// Reporting the service done sets twm_zt 3, shown as awaiting payment.
		assertEquals(3, order(4).get("twm_zt"));

		Service_follow_Up_Activity steps = follow(d, R.id.jindu);
		ListView rows = (ListView) steps.findViewById(R.id.listview);
		waitFor(() -> rows.getCount() == 1);
		View step = rows.getAdapter().getView(0, null, rows);
		assertEquals("商家已完成服务，等待TA确认", text(step, R.id.content));
		click(d, R.id.lianxi);
		assertEquals("13900000012", shadowOf(d).getNextStartedActivity().getStringExtra("phone"));
		// The map turns into a picture with a GPS button that opens the full map.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ViewGroup map = (ViewGroup) d.findViewById(R.id.map_show);
		map.getChildAt(map.getChildCount() - 1).performClick();
		Intent place = shadowOf(d).getNextStartedActivity();
		assertEquals(BaiduMapGpsLayout.class.getName(), place.getComponent().getClassName());
		// The latitude is passed on as a string with four decimals.
		assertEquals("23.1330", place.getStringExtra("lat"));
	}

	@Test
	public void rateTheCustomerOnce() throws Exception {
		Customer_DemandOrderdetail d = detail(5);
		CustomerdemandAssess rate = follow(d, R.id.pingjia);
		// The submit button appears only once the form has loaded with no rating saved.
		waitFor(() -> shown(rate, R.id.updata));
		type(rate, R.id.content, "沟通顺畅");
		click(rate, R.id.updata);
		assertEquals("请填写以上完整内容", toast());
		((RatingBar) rate.findViewById(R.id.rat1)).setRating(4);
		click(rate, R.id.updata);
		waitFor(rate::isFinishing);
		assertEquals("1", str(store().find("order_reviews", "kind", "gr", "order_id", 5, "type", "1"), "fwtd"));

		// Opening the rating again shows the saved rating read-only, with back in place of submit.
		CustomerdemandAssess again = follow(d, R.id.pingjia);
		waitFor(() -> shown(again, R.id.back));
		assertEquals("4", text(again, R.id.rat1_text));
		assertFalse(again.findViewById(R.id.content).isEnabled());
	}

	@Test
	public void seeTheCustomersRating() throws Exception {
		CustomerdemandAssessToyou theirs = follow(detail(5), R.id.pingjiatoyou);
		waitFor(() -> shown(theirs, R.id.ping));
		assertEquals("5", text(theirs, R.id.rat2_text));
		assertEquals("4", text(theirs, R.id.rat3_text));
		assertEquals("TA的评价:干净利落", text(theirs, R.id.content));

		// With the gr reviews removed, the same screen shows the no-rating view.
		store().delete("order_reviews", "kind", "gr");
		CustomerdemandAssessToyou none = follow(detail(5), R.id.pingjiatoyou);
		waitFor(() -> shown(none, R.id.no_ping));
	}

	@Test
	public void complainOnce() throws Exception {
		Customer_DemandOrderdetail d = detail(5);
		CustomerdemandComplaint complain = follow(d, R.id.tousu);
		waitFor(() -> shown(complain, R.id.complaint));
		click(complain, R.id.complaint);
		assertEquals("请填写以上完整内容", toast());
		type(complain, R.id.content, "客户拖延验收");
		click(complain, R.id.complaint);
		waitFor(complain::isFinishing);
		assertEquals("投诉成功，我们会尽快处理", toast());

		CustomerdemandComplaint again = follow(d, R.id.tousu);
		// A second complaint is not taken; the screen shows the first one instead.
		waitFor(() -> "您已经投诉过了".equals(text(again, R.id.title)));
		assertEquals("客户拖延验收", text(again, R.id.content));
	}

	@Test
	public void refuseARefund() throws Exception {
		Customer_DemandOrderdetail d = detail(6);
		assertEquals("退款理由:临时出差，改期再约", text(d, R.id.tuiliyou));
		CustomerdemandRefuseRefund refuse = follow(d, R.id.refuse_refund);
		type(refuse, R.id.content, "已按约上门");
		submit(d, refuse, R.id.argee);
		assertEquals("TA已投诉", text(d, R.id.tag_text));
		// Refusing a refund sets twm_zt 8, shown as a complaint by the customer, and user 11's
		// balance stays 0.00.
		assertEquals(8, order(6).get("twm_zt"));
		assertEquals("0.00", str(store().find("users", "id", 11), "mva_total"));
	}

	@Test
	public void agreeToARefundPaysTheCustomerBack() throws Exception {
		Customer_DemandOrderdetail d = detail(6);
		CustomerdemandAgreeRefund done = follow(d, R.id.agree_refund);
		assertEquals("80.00", str(store().find("users", "id", 11), "mva_total"));
		submit(d, done, R.id.sure);
		assertEquals("已退款", text(d, R.id.tag_text));
		// Once refunded, the refund buttons are hidden.
		assertFalse(shown(d, R.id.refund_button));
	}
}
