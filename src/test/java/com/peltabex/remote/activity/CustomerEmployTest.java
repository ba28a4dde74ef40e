/*
 * Runs the online-order screens as merchant 1 against the test store. It covers the tabbed lists
 * with paging and the reload on broadcast, the detail screen, and each step screen the detail
 * opens: accept, change, refuse, revoke, complete, rate, complain and the two refund answers. Each
 * test opens a detail, follows one of its buttons into a step screen and submits it. It then
 * checks the refreshed detail views and the rows in rc_orders, order_steps, order_reviews and
 * users. The private helpers read those rows, so each check sees the store as the last step left
 * it.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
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

/** The customers' online orders (客户网约): the tabs, the detail and each step from it. */
public class CustomerEmployTest extends OrderTest {

	/**
	 * Returns the rc_orders row with this id; several tests also write fields of it to set up a
	 * case before a step runs.
	 */
	private static Map<String, Object> order(int id) {
		return store().find("rc_orders", "id", id);
	}

	/**
	 * Sorted newest first, so get(0) is the step the latest submit logged.
	 */
	private static List<Map<String, Object>> steps(int id) {
		return store().newestFirst(store().all("order_steps", "kind", "rc", "order_id", id));
	}

	private static CustomerEmployDetail detail(int id) {
		return detail(CustomerEmployDetail.class, id);
	}

	@Test
	public void tabsListTheirStatusesByPagesAndOpenTheDetail() {
		// The extra index is 1; fragment 0 is then read as the list named going, and radio1
		// switches to the pending one.
		CustomerEmployTab tab = start(CustomerEmployTab.class, new Intent().putExtra("index", 1));
		assertEquals("客户网约", text(tab, R.id.title_name));
		ListView going = list(tab, 0);
		// getCount includes the header row that orderAt skips, so 4 is a row count, not an order
		// count.
		waitFor(() -> going.getCount() == 4);
		assertEquals("5", orderAt(going, 0).getId());
		// Adapter position 1 is the first order after the header, order 5, so this is order 5's
		// status tag.
		assertEquals("已支付", ((TextView) going.getAdapter().getView(1, null, going).findViewById(R.id.tag)).getText()
				.toString());
		// Position 2 is the second order; the id extra asserted below shows it is order 4.
		going.performItemClick(null, 2, 0);
		assertEquals("4", shadowOf(tab).getNextStartedActivity().getStringExtra("id"));

		for (int i = 0; i < 10; i++) {
			// Ten more pending orders for customer 12 make the pending list long enough to need a
			// second load.
			store().insert("rc_orders", "msi_bh", 1, "mra_bh", 12, "status", 1, "teo_sta", 0, "time", "2024-06-20 10:00:00");
		}
		((RadioButton) tab.findViewById(R.id.radio1)).setChecked(true);
		// Runs the posted work of the tab switch, so the second fragment exists before list()
		// reads it.
		idle();
		ListView pending = list(tab, 1);
		waitFor(() -> pending.getCount() == 12);
		// Clicking the last row asks for the next page.
		pending.performItemClick(null, pending.getCount() - 1, 0);
		// Advances the main looper clock three seconds, so work posted with a delay runs before
		// the count is polled.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		waitFor(() -> pending.getCount() == 13);
		// The eleventh order, after the ten inserted ones, is order 3.
		assertEquals("3", orderAt(pending, 10).getId());

		// A step taken in a detail makes the lists load again.
		order(4).put("teo_sta", 2);
		// teo_sta is changed first so the reload has something new; orderAt(going, 1) is order 4,
		// the row that must show it.
		ctx.sendBroadcast(new Intent("CustomerEmployReceiver"));
		waitFor(() -> orderAt(going, 1).getTeo_sta() == 2);
	}

	@Test
	public void detailShowsTheOrderItsPlaceAndDiscount() throws Exception {
		// Order 4 starts with del_money 10.00 and show_money 110.00; the change tests below start
		// from these values.
		CustomerEmployDetail d = detail(4);
		assertEquals("待支付", text(d, R.id.tag_text));
		assertEquals("到店服务", text(d, R.id.type_text));
		assertEquals("10.00", text(d, R.id.del_money));
		assertEquals("110.00", text(d, R.id.show_money));
		// This order shows no map block; order 3 below does.
		assertFalse(shown(d, R.id.map_show));
		// jindu starts the progress screen with the order id and the backend action for online
		// orders.
		click(d, R.id.jindu);
		Intent progress = shadowOf(d).getNextStartedActivity();
		assertEquals("4", progress.getStringExtra("id"));
		assertEquals("gyAjax_detail_message", progress.getStringExtra("action"));

		d = detail(3);
		assertEquals("上门服务", text(d, R.id.type_text));
		assertEquals("详细地址：朝阳区~光华路9号", text(d, R.id.dizhi));
		assertTrue(shown(d, R.id.accpet));
		// lianxi starts a screen that carries the customer's phone as an extra.
		click(d, R.id.lianxi);
		assertEquals("13900000011", shadowOf(d).getNextStartedActivity().getStringExtra("phone"));
		// Two seconds of main-looper time let the map block fill before its last child, the one
		// that starts BaiduMapGpsLayout, is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ViewGroup map = d.findViewById(R.id.map_show);
		map.getChildAt(map.getChildCount() - 1).performClick();
		Intent gps = shadowOf(d).getNextStartedActivity();
		assertEquals(BaiduMapGpsLayout.class.getName(), gps.getComponent().getClassName());
		assertEquals("39.915", gps.getStringExtra("lat"));

		// Another merchant's order is not shown.
		Config.setUserID(ctx, "2");
		// Merchant 2 asks for order 3, which belongs to shop 1, and gets the not-found toast
		// instead of a loaded detail.
		start(CustomerEmployDetail.class, new Intent().putExtra("id", "3"));
		waitFor(() -> "订单不存在".equals(toast()));
	}

	@Test
	public void acceptWithTheDiscountedQuote() throws Exception {
		CustomerEmployDetail d = detail(3);
		CustomerEmployAccpet accept = follow(d, R.id.accpet);
		assertEquals("服务受理下单", text(accept, R.id.title_name));
		// zhekou 8 is the discount the screen applies to the service fee.
		assertEquals("8", text(accept, R.id.zhekou));
		click(accept, R.id.accpet);
		// With no amounts entered, the amount-must-exceed-zero check fires before the content
		// check that follows.
		assertEquals("输入的订单金额必须大于0", toast());
		type(accept, R.id.fuwu_money, "200");
		type(accept, R.id.qita_money, "10");
		click(accept, R.id.accpet);
		assertEquals("请填写以上完整内容", toast());
		type(accept, R.id.fuwu_content, "深度保洁三小时");
		// Worked example: a service fee of 200 at discount 8 gives 160, plus the other fee of 10
		// gives 170.00; del_money 40.00 is 200 − 160.
		assertEquals("170.00", text(accept, R.id.show_money));
		assertEquals("40.00", text(accept, R.id.del_money));
		submit(d, accept, R.id.accpet);
		// Acceptance sets status to 2 and stores the discounted service fee 160.00 as
		// zhekou_money.
		assertEquals(2, order(3).get("status"));
		assertEquals("160.00", str(order(3), "zhekou_money"));
		// The step text quotes the discounted total with two decimals.
		assertEquals("商家已受理订单，报价170.00元", str(steps(3).get(0), "text"));
		assertEquals("待支付", text(d, R.id.tag_text));
		assertEquals("170.00", text(d, R.id.show_money));
		assertEquals("40.00", text(d, R.id.del_money));
		// Once the order is accepted, the detail offers xiugai and hides accpet.
		assertTrue(shown(d, R.id.xiugai));
		assertFalse(shown(d, R.id.accpet));
	}

	@Test
	public void changeTheQuoteKeepsTheFeesNotEdited() throws Exception {
		CustomerEmployDetail d = detail(4);
		CustomerEmployChange change = follow(d, R.id.xiugai);
		type(change, R.id.fuwu_content, "窗帘拆洗三幅");
		submit(d, change, R.id.accpet);
		// Only the content was typed, so fuwu_money keeps 100.00 and the total stays 110.00.
		assertEquals("100.00", str(order(4), "fuwu_money"));
		assertEquals("110.00", text(d, R.id.show_money));
		assertEquals("服务内容:窗帘拆洗三幅", text(d, R.id.service_content));

		// A step on an order that moved meanwhile is refused with the backend's word.
		change = follow(d, R.id.xiugai);
		// teo_sta is moved after the change screen opened, so the backend sees a stale order on
		// submit.
		order(4).put("teo_sta", 6);
		click(change, R.id.accpet);
		waitFor(() -> "订单状态已改变，请刷新后再试".equals(toast()));
		// The refused step screen stays open, so the merchant can still act on it.
		assertFalse(change.isFinishing());
	}

	@Test
	public void changeTheQuoteWithTheOtherFeeCleared() throws Exception {
		CustomerEmployDetail d = detail(4);
		CustomerEmployChange change = follow(d, R.id.xiugai);
		type(change, R.id.qita_money, "");
		// Worked example: 110.00 less the 90.00 left shows the cleared other fee was 20; an empty
		// field counts as zero and is saved as 0.00.
		assertEquals("90.00", text(change, R.id.show_money));
		submit(d, change, R.id.accpet);
		assertEquals("0.00", str(order(4), "qita_money"));
	}

	@Test
	public void refuseTheOrderWithAReason() throws Exception {
		CustomerEmployDetail d = detail(3);
		CustomerEmployNoAccpet refuse = follow(d, R.id.no_accpet);
		// argee with no reason gives the fill-in toast and the screen stays.
		click(refuse, R.id.argee);
		assertEquals("请填写以上完整内容", toast());
		type(refuse, R.id.content, "档期已满");
		submit(d, refuse, R.id.argee);
		// The reason moves to tagtext and status becomes 4.
		assertEquals("已退单", text(d, R.id.tag_text));
		assertEquals("档期已满", text(d, R.id.tagtext));
		assertEquals(4, order(3).get("status"));
	}

	@Test
	public void revokeAQuotedOrder() throws Exception {
		CustomerEmployDetail d = detail(4);
		CustomerEmployRevoke revoke = follow(d, R.id.chexiao);
		type(revoke, R.id.content, "师傅临时生病");
		submit(d, revoke, R.id.argee);
		assertEquals("已撤销", text(d, R.id.tag_text));
		assertEquals("商家撤销了订单：师傅临时生病", str(steps(4).get(0), "text"));
	}

	@Test
	public void reportTheServiceDone() throws Exception {
		CustomerEmployDetail d = detail(5);
		// Order 5, listed as paid in the tabs, is marked done; teo_sta becomes 3 and the tag reads
		// 待收款.
		submit(d, follow(d, R.id.wancheng), R.id.complete);
		assertEquals("待收款", text(d, R.id.tag_text));
		assertEquals(3, order(5).get("teo_sta"));
	}

	@Test
	public void rateTheCustomerOnceAndSeeTheirRating() throws Exception {
		CustomerEmployDetail d = detail(1);
		CustomerEmployAssess rate = follow(d, R.id.pingjia);
		// The rate screen loads first; updata shows when the merchant has no review for this order
		// yet.
		waitFor(() -> shown(rate, R.id.updata));
		((RatingBar) rate.findViewById(R.id.rat1)).setRating(3);
		type(rate, R.id.content, "沟通顺畅");
		click(rate, R.id.updata);
		waitFor(rate::isFinishing);
		// The merchant's review row, type 1, stores fwtd "2" for the three stars set, while the
		// reopened screen shows 3.
		assertEquals("2", str(store().find("order_reviews", "kind", "rc", "order_id", 1, "type", "1"), "fwtd"));
		CustomerEmployAssess again = follow(d, R.id.pingjia);
		// A second open finds that review and shows back instead of updata.
		waitFor(() -> shown(again, R.id.back));
		assertEquals("3", text(again, R.id.rat1_text));

		CustomerEmployAssessToyou theirs = follow(d, R.id.pingjiatoyou);
		waitFor(() -> shown(theirs, R.id.ping));
		assertEquals("4", text(theirs, R.id.rat1_text));
		assertEquals("TA的评价:师傅准时上门，修得很好", text(theirs, R.id.content));
		// Customer reviews are the type "0" rows; with them gone the screen shows no_ping.
		store().delete("order_reviews", "kind", "rc", "type", "0");
		CustomerEmployAssessToyou none = follow(d, R.id.pingjiatoyou);
		waitFor(() -> shown(none, R.id.no_ping));
	}

	@Test
	public void complainOnce() throws Exception {
		CustomerEmployDetail d = detail(1);
		CustomerEmployComplain complain = follow(d, R.id.tousu);
		waitFor(() -> shown(complain, R.id.complaint));
		type(complain, R.id.content, "客户拒不配合");
		click(complain, R.id.complaint);
		waitFor(complain::isFinishing);
		assertEquals("投诉成功，我们会尽快处理", toast());
		CustomerEmployComplain again = follow(d, R.id.tousu);
		// The second open shows the already-complained title and the earlier text.
		waitFor(() -> "您已经投诉过了".equals(text(again, R.id.title)));
		assertEquals("客户拒不配合", text(again, R.id.content));
	}

	@Test
	public void refuseARefund() throws Exception {
		CustomerEmployDetail d = detail(6);
		// Order 6 carries a refund request, and its reason shows on the detail.
		assertEquals("退款理由:电脑自己好了", text(d, R.id.tuiliyou));
		CustomerEmployRefuseRefund refuse = follow(d, R.id.refuse_refund);
		type(refuse, R.id.content, "已按约上门");
		submit(d, refuse, R.id.argee);
		assertEquals("TA已投诉", text(d, R.id.tag_text));
		assertEquals(8, order(6).get("teo_sta"));
		// Refusing moves teo_sta to 8 and leaves customer 11's balance at 0.00.
		assertEquals("0.00", str(store().find("users", "id", 11), "mva_total"));
	}

	@Test
	public void agreeToARefundPaysTheCustomerBack() throws Exception {
		CustomerEmployDetail d = detail(6);
		CustomerAgreeRefund done = follow(d, R.id.agree_refund);
		// Customer 11 already holds the 80.00 once the agree screen has opened, before sure is
		// pressed.
		assertEquals("80.00", str(store().find("users", "id", 11), "mva_total"));
		submit(d, done, R.id.sure);
		assertEquals("已退款", text(d, R.id.tag_text));
		assertFalse(shown(d, R.id.refund_button));
	}
}
