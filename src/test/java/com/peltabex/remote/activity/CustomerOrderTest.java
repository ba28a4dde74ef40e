/*
 * Runs the appointment-order screens as merchant 1 against the test store. It covers the tabs with
 * paging and the reload on the CustomerOrder broadcast, the detail, and each step screen the
 * detail opens. Accept is followed by a change, and an accept whose order moved meanwhile is
 * refused; then come refuse, revoke, complete, both review screens, complaint and the two refund
 * answers. Each step is submitted through the base helper, which returns once the detail has
 * loaded again. The test then checks the detail's views and the sp_orders, order_steps,
 * order_reviews and users rows.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltabex.remote.R;
import com.peltabex.remote.utils.Config;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The customers' appointment orders (客户预约): the tabs, the detail and each step from it. */
public class CustomerOrderTest extends OrderTest {

	/**
	 * Returns the sp_orders row with this id; tests also write teo_sta into it to set up a case.
	 */
	private static Map<String, Object> order(int id) {
		return store().find("sp_orders", "id", id);
	}

	private static List<Map<String, Object>> steps(int id) {
		// Steps come in the order the store keeps them, without the newest-first sort of the
		// online test.
		return store().all("order_steps", "kind", "sp", "order_id", id);
	}

	private static CustomerOrderdetail detail(int id) {
		return detail(CustomerOrderdetail.class, id);
	}

	@Test
	public void tabsListTheirStatusesAndOpenTheDetail() {
		// index 0 opens the first tab; fragment 0 is its pending list.
		CustomerOrderTab tab = start(CustomerOrderTab.class, new Intent().putExtra("index", 0));
		ListView pending = list(tab, 0);
		// The count includes the header row.
		waitFor(() -> pending.getCount() == 4);
		assertEquals("2", orderAt(pending, 0).getId());
		// Position 1 is the first order after the header, order 2, with its pending tag and
		// requirement text.
		View item = pending.getAdapter().getView(1, null, pending);
		assertEquals("待受理", text(item, R.id.tag));
		assertEquals("TA的需求:两室一厅搬家，东西不多", text(item, R.id.content));
		// Position 2 is the second order, order 1.
		pending.performItemClick(null, 2, 0);
		assertEquals("1", shadowOf(tab).getNextStartedActivity().getStringExtra("id"));

		((RadioButton) tab.findViewById(R.id.radio5)).setChecked(true);
		idle();
		ListView refunds = list(tab, 1);
		waitFor(() -> refunds.getCount() == 3);
		// The refund amount comes back formatted with two decimals.
		assertEquals("150.00", orderAt(refunds, 0).getTuimoney());

		// A step taken in a detail makes the lists load again.
		order(2).put("teo_sta", 5);
		ctx.sendBroadcast(new Intent("CustomerOrder"));
		waitFor(() -> pending.getCount() == 3);
	}

	@Test
	public void listLoadsMoreByPages() {
		// Ten more pending orders for customer 13 push the list past its first load.
		for (int i = 0; i < 10; i++) {
			store().insert("sp_orders", "msi_bh", 1, "mra_bh", 13, "status", 1, "teo_sta", 0, "time", "2024-06-20 10:00:00");
		}
		// Without an index extra the pending list is still fragment 0.
		CustomerOrderTab tab = start(CustomerOrderTab.class, new Intent());
		ListView list = list(tab, 0);
		waitFor(() -> list.getCount() == 12);
		// The last row is clicked to fetch the next page, and the clock is advanced so delayed
		// posts run.
		list.performItemClick(null, list.getCount() - 1, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> list.getCount() == 14);
		// Ten new orders come before orders 2 and 1, so order 1 is the twelfth.
		assertEquals("1", orderAt(list, 11).getId());
	}

	@Test
	public void detailShowsTheOrderAndReachesTheCustomer() throws Exception {
		CustomerOrderdetail d = detail(3);
		assertEquals("已支付", text(d, R.id.tag_text));
		assertEquals("陈静", text(d, R.id.nick));
		assertEquals("140.00", text(d, R.id.show_money));
		assertEquals("北京市朝阳区建国路88号", text(d, R.id.service_address));
		// Order 3 is paid: wancheng is shown and accpet hidden.
		assertTrue(shown(d, R.id.wancheng));
		assertFalse(shown(d, R.id.accpet));

		click(d, R.id.lianxi);
		Intent call = shadowOf(d).getNextStartedActivity();
		// lianxi opens CallPhoneDialog with the customer's phone.
		assertEquals(CallPhoneDialog.class.getName(), call.getComponent().getClassName());
		assertEquals("13900000013", call.getStringExtra("phone"));
		click(d, R.id.jindu);
		Intent steps = shadowOf(d).getNextStartedActivity();
		assertEquals("3", steps.getStringExtra("id"));
		// Appointment orders use the yyAjax action, where online orders use gyAjax.
		assertEquals("yyAjax_detail_message", steps.getStringExtra("action"));

		// Another merchant's order is not shown.
		Config.setUserID(ctx, "2");
		// Merchant 2 asking for shop 1's order gets the not-found toast.
		start(CustomerOrderdetail.class, new Intent().putExtra("id", "3"));
		waitFor(() -> "订单不存在".equals(toast()));
	}

	@Test
	public void acceptWithAQuoteThenChangeIt() throws Exception {
		CustomerOrderdetail d = detail(1);
		assertTrue(shown(d, R.id.no_accpet));
		CustomerAccpet accept = follow(d, R.id.accpet);
		assertEquals("家庭保洁", text(accept, R.id.name));
		// Empty fields give the fill-in toast before any request.
		click(accept, R.id.accpet);
		assertEquals("请填写以上完整内容", toast());
		((TextView) accept.findViewById(R.id.fuwu_content)).setText("全屋保洁四小时");
		((TextView) accept.findViewById(R.id.fuwu_money)).setText("200");
		((TextView) accept.findViewById(R.id.jiaji_money)).setText("30.5");
		((TextView) accept.findViewById(R.id.qita_money)).setText("0");
		submit(d, accept, R.id.accpet);
		assertEquals(1, order(1).get("teo_sta"));
		assertEquals(2, order(1).get("status"));
		// Worked example: 200 + 30.5 + 0 = 230.5. The step text and show_money keep the value as
		// typed, without two decimals.
		assertEquals("商家已受理订单，报价230.5元", str(steps(1).get(0), "text"));
		assertEquals("待支付", text(d, R.id.tag_text));
		assertEquals("230.5", text(d, R.id.show_money));
		assertTrue(shown(d, R.id.xiugai));

		CustomerChange change = follow(d, R.id.xiugai);
		// The change screen opens filled with the saved service fee.
		assertEquals("200", text(change, R.id.fuwu_money));
		((TextView) change.findViewById(R.id.fuwu_money)).setText("180");
		submit(d, change, R.id.accpet);
		// 180 + 30.5 + 0 = 210.5, and a change leaves teo_sta at 1.
		assertEquals("210.5", text(d, R.id.show_money));
		assertEquals(1, order(1).get("teo_sta"));
	}

	@Test
	public void aStepOnAnOrderThatMovedMeanwhileIsRefused() throws Exception {
		CustomerOrderdetail d = detail(2);
		CustomerAccpet accept = follow(d, R.id.accpet);
		// The order moves to teo_sta 6 after the accept screen opened, so the submit meets a stale
		// state.
		order(2).put("teo_sta", 6);
		for (int id : new int[] {R.id.fuwu_content, R.id.fuwu_money, R.id.jiaji_money, R.id.qita_money}) {
			((TextView) accept.findViewById(id)).setText("1");
		}
		click(accept, R.id.accpet);
		waitFor(() -> "订单状态已改变，请刷新后再试".equals(toast()));
		assertFalse(accept.isFinishing());
		// On refusal nothing is written: show_money stays the empty string and the step screen
		// stays open.
		assertEquals("", str(order(2), "show_money"));
	}

	@Test
	public void refuseTheOrderWithAReason() throws Exception {
		CustomerOrderdetail d = detail(2);
		CustomerNoAccpet refuse = follow(d, R.id.no_accpet);
		click(refuse, R.id.argee);
		assertEquals("请填写以上完整内容", toast());
		((TextView) refuse.findViewById(R.id.content)).setText("档期已满");
		submit(d, refuse, R.id.argee);
		assertEquals("已退单", text(d, R.id.tag_text));
		assertEquals("档期已满", text(d, R.id.tagtext));
		// Refusing with a reason sets status 4 and shows the reason in tagtext.
		assertEquals(4, order(2).get("status"));
	}

	@Test
	public void revokeAnAcceptedOrder() throws Exception {
		// Order 1 is first given teo_sta 1, so its detail offers chexiao.
		order(1).put("teo_sta", 1);
		CustomerOrderdetail d = detail(1);
		CustomerRevoke revoke = follow(d, R.id.chexiao);
		((TextView) revoke.findViewById(R.id.content)).setText("师傅临时生病");
		submit(d, revoke, R.id.argee);
		assertEquals("已撤销", text(d, R.id.tag_text));
		// The revoke step text carries the typed reason.
		assertEquals("商家撤销了订单：师傅临时生病", str(steps(1).get(0), "text"));
	}

	@Test
	public void reportTheServiceDone() throws Exception {
		CustomerOrderdetail d = detail(3);
		CustomerCommit commit = follow(d, R.id.wancheng);
		// wancheng's screen moves order 3 to teo_sta 3, shown as 待收款.
		submit(d, commit, R.id.complete);
		assertEquals("待收款", text(d, R.id.tag_text));
		assertEquals(3, order(3).get("teo_sta"));
	}

	@Test
	public void rateTheCustomerOnce() throws Exception {
		CustomerOrderdetail d = detail(4);
		CustomerAssess rate = follow(d, R.id.pingjia);
		waitFor(() -> shown(rate, R.id.updata));
		((TextView) rate.findViewById(R.id.content)).setText("沟通顺畅");
		click(rate, R.id.updata);
		// A comment without a rating is refused with the fill-in toast.
		assertEquals("请填写以上完整内容", toast());
		((RatingBar) rate.findViewById(R.id.rat1)).setRating(4);
		click(rate, R.id.updata);
		waitFor(rate::isFinishing);
		// The merchant's review, type 1, stores fwtd "1" after four stars were set.
		assertEquals("1", str(store().find("order_reviews", "kind", "sp", "order_id", 4, "type", "1"), "fwtd"));

		CustomerAssess again = follow(d, R.id.pingjia);
		waitFor(() -> shown(again, R.id.back));
		assertEquals("4", text(again, R.id.rat1_text));
		// A second open is read only: it shows back, the rating 4 and a disabled content field.
		assertFalse(again.findViewById(R.id.content).isEnabled());
	}

	@Test
	public void seeTheCustomersRating() throws Exception {
		CustomerAssessToyou theirs = follow(detail(4), R.id.pingjiatoyou);
		waitFor(() -> shown(theirs, R.id.ping));
		// The customer's review of this order shows two ratings and its text.
		assertEquals("5", text(theirs, R.id.rat1_text));
		assertEquals("4", text(theirs, R.id.rat2_text));
		assertEquals("TA的评价:打扫得很干净", text(theirs, R.id.content));

		// With every review deleted, the same screen shows no_ping.
		store().delete("order_reviews");
		CustomerAssessToyou none = follow(detail(4), R.id.pingjiatoyou);
		waitFor(() -> shown(none, R.id.no_ping));
	}

	@Test
	public void complainOnce() throws Exception {
		CustomerOrderdetail d = detail(4);
		CustomerComplaint complain = follow(d, R.id.tousu);
		waitFor(() -> shown(complain, R.id.complaint));
		((TextView) complain.findViewById(R.id.content)).setText("客户恶意差评");
		click(complain, R.id.complaint);
		waitFor(complain::isFinishing);
		assertEquals("投诉成功，我们会尽快处理", toast());

		CustomerComplaint again = follow(d, R.id.tousu);
		waitFor(() -> "您已经投诉过了".equals(text(again, R.id.title)));
		assertEquals("客户恶意差评", text(again, R.id.content));
		// After a complaint the second open hides the complaint button and shows the earlier text.
		assertFalse(shown(again, R.id.complaint));
	}

	@Test
	public void refuseARefund() throws Exception {
		CustomerOrderdetail d = detail(5);
		// Order 5 carries a refund request, and its reason shows on the detail.
		assertEquals("退款理由:临时有事，不搬了", text(d, R.id.tuiliyou));
		CustomerRefuseRefund refuse = follow(d, R.id.refuse_refund);
		((TextView) refuse.findViewById(R.id.content)).setText("已按约上门");
		submit(d, refuse, R.id.argee);
		assertEquals("TA已投诉", text(d, R.id.tag_text));
		// Refusing shows 已投诉, hides agree_refund and pays customer 12 nothing.
		assertFalse(shown(d, R.id.agree_refund));
		assertEquals("0.00", str(store().find("users", "id", 12), "mva_total"));
	}

	@Test
	public void agreeToARefundPaysTheCustomerBack() throws Exception {
		CustomerOrderdetail d = detail(5);
		CustomerAgreeRefund done = follow(d, R.id.agree_refund);
		// Opening the agree screen already credits customer 12 with 150.00 and sets teo_sta 9;
		// sure then closes the flow.
		assertEquals("150.00", str(store().find("users", "id", 12), "mva_total"));
		assertEquals(9, order(5).get("teo_sta"));
		submit(d, done, R.id.sure);
		assertEquals("已退款", text(d, R.id.tag_text));
		assertFalse(shown(d, R.id.refund_button));
	}
}
