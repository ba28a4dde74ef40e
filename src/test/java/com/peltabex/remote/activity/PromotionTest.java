/*
 * Runs shop 1's promotion and customer screens against the test store. Promotions are opened from
 * the menu, priced from ticked category, region and day options, then paid from the balance, with
 * a coupon or through external payers. The test checks the stored promotion, the coupon state and
 * the balance, which starts at 1000.00. It then lists, searches and opens customers and pushes
 * them messages and claimed coupons. The helpers tick views by id and answer the screens a step
 * starts for a result, since under Robolectric a started activity is only recorded, not run.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The paid promotions, the promotion coupons and history, the shop's customers and the coupons handed to them. */
public class PromotionTest extends BackendTest {

	@Before
	public void logIn() {
		// Each test runs logged in with the same two ids the order tests use.
		logIn("1", "1");
	}

	/** Waits for the promotion screen's categories and ticks the one named. */
	private static void tickCategory(Activity a, String name) {
		ViewGroup chips = a.findViewById(R.id.layout);
		// Categories arrive by a load, so wait for both chips; a name matching no chip ticks
		// nothing.
		waitFor(() -> chips.getChildCount() == 2);
		for (int i = 0; i < chips.getChildCount(); i++) {
			if (((TextView) chips.getChildAt(i)).getText().toString().equals(name)) {
				chips.getChildAt(i).performClick();
			}
		}
	}

	/** Pays from the balance with the pay password typed into field passwordId, agreement ticked. */
	private static void payFromBalance(Activity a, int passwordId, int agreeId, String password) {
		click(a, R.id.pay_3);
		((TextView) a.findViewById(passwordId)).setText(password);
		// Clicking toggles the agreement, so it is clicked only while unchecked.
		if (!((Checkable) a.findViewById(agreeId)).isChecked()) {
			click(a, agreeId);
		}
		click(a, R.id.sure);
	}

	/** Answers the screen's last startActivityForResult with the given result and extras. */
	private static void answer(Activity a, int resultCode, Object... extras) {
		Intent data = new Intent();
		// Extras come as name/value pairs; an odd count throws ArrayIndexOutOfBoundsException at
		// extras[i + 1].
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				// Integers go in as int extras so getIntExtra reads them; any other value is cast
				// to String and throws ClassCastException if it is not one.
				data.putExtra((String) extras[i], (int) (Integer) extras[i + 1]);
			} else {
				data.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		// The recorded start is taken off the queue and used as the request this result answers.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), resultCode, data);
	}

	/** Opens tab i of the screen's radio group and returns its fragment's view. */
	private static View tab(FragmentActivity a, int i) {
		((ViewGroup) a.findViewById(R.id.group)).getChildAt(i).performClick();
		// Runs the fragment switch so the tab's fragment exists; get(i) relies on fragments being
		// listed in the order the tabs were opened, which is index order in these tests.
		idle();
		return a.getSupportFragmentManager().getFragments().get(i).getView();
	}

	private static String dialogText() {
		// Reads the text of the latest dialog, the prompt the coupon pay flows show.
		return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.text);
	}

	@Test
	public void menuOpensEachPromotionScreen() {
		ShopTuiGuang menu = start(ShopTuiGuang.class);
		int[] items = {R.id.tui_01, R.id.tui_02, R.id.tui_03, R.id.tui_04, R.id.tui_05, R.id.tui_06};
		Class<?>[] screens = {TuiGuangTop.class, RefreshPopularize.class, AccuratePopularize.class, BrandPopularize.class,
				PopularizeManagement.class, CommonQuestion.class};
		for (int i = 0; i < items.length; i++) {
			click(menu, items[i]);
			// Each menu item must start the screen at the same index of screens.
			assertEquals(screens[i].getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void topPlacementPaidFromBalanceShowsInHistory() {
		TuiGuangTop top = start(TuiGuangTop.class);
		tickCategory(top, "家庭保洁");
		// The history row below reads 全国 and 3天 for these two choices; the price of 60.0 is then
		// taken from 1000.00, leaving 940.00.
		click(top, R.id.fanwei_text_1, R.id.day_text_2);
		assertEquals("60.0", text(top.getWindow().getDecorView(), R.id.money_text));
		payFromBalance(top, R.id.password_text, R.id.xieyi_check, "888888");
		waitFor(top::isFinishing);
		assertEquals("推广成功", toast());
		assertEquals("940.00", balance());

		PopularizeManagement history = start(PopularizeManagement.class);
		View first = row(rows(history.getWindow().getDecorView(), R.id.data, 1), 0);
		assertEquals("置顶推广(商铺)", text(first, R.id.title));
		assertEquals("分类：家庭保洁；全国；3天", text(first, R.id.content));
		assertEquals("60.00", text(first, R.id.money));
	}

	@Test
	public void topPlacementRefusesTheCustomDaysLeftEmpty() {
		TuiGuangTop top = start(TuiGuangTop.class);
		tickCategory(top, "家庭保洁");
		// day_text_4 asks for a typed number of days; with it empty the payment is refused and
		// nothing is charged.
		click(top, R.id.fanwei_text_1, R.id.day_text_2, R.id.day_text_4);
		payFromBalance(top, R.id.password_text, R.id.xieyi_check, "888888");
		assertEquals("请选择推广天数", toast());
		assertEquals("1000.00", balance());
	}

	@Test
	public void refreshPaidWithACouponMovesItToUsed() {
		RefreshPopularize refresh = start(RefreshPopularize.class);
		tickCategory(refresh, "搬家");
		click(refresh, R.id.fanwei_text_1, R.id.pay_2);
		// pay_2 starts a coupon picker, answered with result 100, coupon id 1 and money 20, the
		// shape PromotionCoupons returns below.
		answer(refresh, 100, "id", "1", "money", 20);
		click(refresh, R.id.xieyi_check, R.id.sure);
		// The confirm prompt names the coupon's 20.
		assertEquals("确定要使用20元的卡券吗？", dialogText());
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		waitFor(refresh::isFinishing);
		assertEquals("推广成功", toast());
		// The used coupon gets mdc_sta "1" and the balance is untouched.
		assertEquals("1", str(store().find("promotion_coupons", "id", 1), "mdc_sta"));
		assertEquals("1000.00", balance());

		FragmentActivity mine = start(MyTuiGuangCardTab.class);
		// The unused tab keeps two rows, the second a brand coupon, while the used tab now holds
		// the top-refresh coupon.
		View unused = row(rows(tab(mine, 0), R.id.list, 2), 1);
		assertEquals("品牌推广券", text(unused, R.id.mdc_name));
		assertEquals("品牌", text(unused, R.id.type));
		ListView used = rows(tab(mine, 1), R.id.list, 2);
		assertEquals("置顶刷新推广券", text(row(used, 1), R.id.mdc_name));
		assertEquals("置顶", text(row(used, 1), R.id.type));
	}

	@Test
	public void accurateProductPromotionPricedByRegionsDaysAndProducts() {
		// A product of shop 1 is inserted, and its generated id is passed back as the product
		// picker's answer.
		Object id = store().insert("products", "msi_bh", 1, "mra_bh", 1, "name", "深度保洁", "state", "0").get("id");
		AccuratePopularize accurate = start(AccuratePopularize.class);
		tickCategory(accurate, "家庭保洁");
		click(accurate, R.id.type_button_2, R.id.chanpin_text);
		answer(accurate, 1, "mpt_bhs", id.toString(), "size", "1");
		click(accurate, R.id.chb_4, R.id.chb_1, R.id.day_text_1);
		// Two regions for one day price at 15, so 1000.00 becomes 985.00.
		assertEquals("15", text(accurate.getWindow().getDecorView(), R.id.money_text));
		payFromBalance(accurate, R.id.password, R.id.agree, "888888");
		waitFor(accurate::isFinishing);
		assertEquals("985.00", balance());
		assertEquals("产品：深度保洁；全国B位、全国A位；1天", str(store().find("promotions", "type", "gsjz"), "content"));
	}

	@Test
	public void brandRefusesAWrongPayPasswordThenPays() {
		BrandPopularize brand = start(BrandPopularize.class);
		tickCategory(brand, "家庭保洁");
		click(brand, R.id.chb_num2, R.id.day_text_3);
		// Brand promotion for the second count and third day option prices at 250.
		assertEquals("250", text(brand.getWindow().getDecorView(), R.id.money_text));
		payFromBalance(brand, R.id.password, R.id.agree, "111111");
		waitToast("支付密码错误");
		// A wrong password closes the dialog, keeps the screen open and charges nothing; the retry
		// then takes 250, leaving 750.00.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(brand.isFinishing());
		assertEquals("1000.00", balance());
		payFromBalance(brand, R.id.password, R.id.agree, "888888");
		waitFor(brand::isFinishing);
		assertEquals("750.00", balance());
		assertEquals("品牌推广", str(store().find("promotions", "type", "sppp"), "title"));
	}

	@Test
	public void alipayAndWeChatHandOverToPayersThatDontPay() {
		BrandPopularize brand = start(BrandPopularize.class);
		tickCategory(brand, "搬家");
		// The first payer reports a failure toast, but a temp_pays row with the promotion's title
		// is written before it.
		click(brand, R.id.chb_num1, R.id.day_text_1, R.id.agree, R.id.pay_1, R.id.sure);
		waitFor(() -> String.valueOf(toast()).startsWith("支付失败"));
		assertEquals("品牌推广", str(store().find("temp_pays", "id", 1), "ordtitle"));
		click(brand, R.id.weixin, R.id.sure);
		// The WeChat path records a wx_orders row; neither payer creates a promotion or touches
		// the balance.
		waitFor(() -> !store().table("wx_orders").isEmpty());
		assertTrue(store().table("promotions").isEmpty());
		assertEquals("1000.00", balance());
	}

	@Test
	public void pickedCouponsComeBackWithTheirIdsAndTotal() {
		PromotionCoupons pick = start(PromotionCoupons.class);
		// The picker lists three coupons.
		ListView list = rows(pick.getWindow().getDecorView(), R.id.service_list, 3);
		assertEquals("通用推广券", text(row(list, 0), R.id.name));
		row(list, 1).findViewById(R.id.check).performClick();
		click(pick, R.id.sure);
		// Ticking row 1 returns result 100 with coupon id 2 and money 50.
		assertEquals(100, shadowOf(pick).getResultCode());
		assertEquals("2", shadowOf(pick).getResultIntent().getStringExtra("id"));
		assertEquals(50, shadowOf(pick).getResultIntent().getIntExtra("money", 0));

		pick = start(PromotionCoupons.class);
		rows(pick.getWindow().getDecorView(), R.id.service_list, 3);
		click(pick, R.id.check_all, R.id.sure);
		Intent all = shadowOf(pick).getResultIntent();
		// check_all returns the ids comma-joined; the set comparison ignores their order, and the
		// money is the total of all three.
		assertEquals(new HashSet<>(Arrays.asList("1", "2", "3")), new HashSet<>(Arrays.asList(all.getStringExtra("id").split(","))));
		assertEquals(100, all.getIntExtra("money", 0));
	}

	@Test
	public void couponAndFieldRulesOfThePromotions() {
		TuiGuangTop top = start(TuiGuangTop.class);
		tickCategory(top, "搬家");
		Object id = store().insert("products", "msi_bh", 1, "name", "搬家", "state", "0").get("id");
		click(top, R.id.type_button_2, R.id.chanpin_text);
		answer(top, 1, "mpt_bhs", id.toString(), "size", "1");
		click(top, R.id.fanwei_text_1, R.id.day_text_2, R.id.xieyi_check, R.id.pay_2);
		answer(top, 100, "id", "1", "money", 20);
		click(top, R.id.sure);
		// A 20 coupon does not cover this product placement, so a dialog refuses it before any
		// request.
		assertEquals("卡券总额不足以支付当前的费用！", dialogText());

		BrandPopularize brand = start(BrandPopularize.class);
		tickCategory(brand, "家庭保洁");
		click(brand, R.id.sure);
		// Brand needs a region first.
		assertEquals("请选择推广区域", toast());
		click(brand, R.id.bendi_bt2, R.id.chb_num4, R.id.day_text_1, R.id.agree, R.id.pay_2);
		answer(brand, 100, "id", "1", "money", 20);
		click(brand, R.id.sure);
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		// The confirm passes locally, but the backend refuses a top-refresh coupon for brand
		// promotions and coupon 1 stays at mdc_sta "0".
		waitToast("置顶刷新推广券不能用于品牌推广");
		assertEquals("0", str(store().find("promotion_coupons", "id", 1), "mdc_sta"));
	}

	@Test
	public void customersAreSearchedPickedAndOpened() {
		ShopCustomerList customers = start(ShopCustomerList.class);
		View screen = customers.getWindow().getDecorView();
		// Waits until the count label shows the three customers loaded.
		waitFor(() -> "共 3 客户".equals(text(screen, R.id.shopnum)));
		click(customers, R.id.sendems);
		// Sending with no customer picked is refused.
		assertEquals("客户列表选择不可为空！", toast());
		((TextView) customers.findViewById(R.id.phone)).setText("1390000001");
		click(customers, R.id.check);
		// A ten-digit number is refused before any search.
		assertEquals("请输入11位手机号！", toast());
		((TextView) customers.findViewById(R.id.phone)).setText("13900000012");
		click(customers, R.id.check);
		// The eleven-digit search narrows the list to one customer.
		waitFor(() -> "共 1 客户".equals(text(screen, R.id.shopnum)));
		ListView list = customers.findViewById(R.id.list);
		View liu = row(list, 0);
		assertEquals("刘洋", text(liu, R.id.agree));
		assertEquals("北京市", text(liu, R.id.city));
		// The agree view shows the customer's name and picks the row when clicked.
		liu.findViewById(R.id.agree).performClick();
		click(customers, R.id.sendyouhquan);
		Intent send = shadowOf(customers).getNextStartedActivity();
		assertEquals(YHCXLiJiLingQuListActivity.class.getName(), send.getComponent().getClassName());
		// The picked customer's id, 12, is handed on as mra_bhs.
		assertEquals("12", send.getStringExtra("mra_bhs"));
		// Clicking the row itself opens the customer with name and mra_bh.
		list.performItemClick(liu, 0, 0);
		Intent open = shadowOf(customers).getNextStartedActivity();
		assertEquals("刘洋", open.getStringExtra("name"));
		assertEquals("12", open.getStringExtra("mra_bh"));
	}

	@Test
	public void customerDetailShowsInStoreOnlineAndMarketingRecords() {
		// The message goes to customers 11 and 12, passed comma-joined.
		XiaoXiTuiSongDialog push = start(XiaoXiTuiSongDialog.class, "mra_bhs", "11,12");
		((TextView) push.findViewById(R.id.content)).setText("本周保洁八折");
		click(push, R.id.agree);
		waitFor(push::isFinishing);
		assertEquals("推送成功", toast());
		// This payment is dated after the others; row 0 below is expected to be it, showing
		// show_money 80.00.
		store().insert("face_pays", "msi_bh", 1, "mra_bh", 11, "mtp_bh", "", "yuan_money", "100.00", "show_money", "80.00",
				"time", "2030-01-01 18:20:00");

		FragmentActivity detail = start(TabShopCustomerFragment.class, "name", "王芳", "mra_bh", "11", "xiaofeicishu", "4");
		assertEquals("本店累计消费 4次", text(detail.getWindow().getDecorView(), R.id.xiaofeicishu));
		// The expected row count is taken from the store, so extra seeded payments don't break the
		// test.
		View inStore = row(rows(tab(detail, 0), R.id.list, store().all("face_pays", "msi_bh", 1, "mra_bh", 11).size()), 0);
		assertEquals("到店消费", text(inStore, R.id.content));
		assertEquals("80.00元", text(inStore, R.id.money));
		// Customer 11's online orders are counted across the three order tables of shop 1.
		int orders = 0;
		for (String t : new String[] {"sp_orders", "gr_orders", "rc_orders"}) {
			orders += store().all(t, "msi_bh", 1, "mra_bh", 11).size();
		}
		ListView online = rows(tab(detail, 1), R.id.list, orders);
		Set<String> kinds = new HashSet<>();
		for (int i = 0; i < orders; i++) {
			kinds.add(text(row(online, i), R.id.mtm_rem));
		}
		// Each of the three order kinds appears at least once; the set ignores order and repeats.
		assertEquals(new HashSet<>(Arrays.asList("预约订单", "需求订单", "网约订单")), kinds);
		ListView sent = rows(tab(detail, 2), R.id.list, 1);
		// The pushed message appears in the marketing tab.
		assertEquals("本周保洁八折", text(row(sent, 0), R.id.name));
	}

	@Test
	public void aClaimedCouponIsHandedToThePickedCustomersWithinItsStock() {
		// This claim row gives shop 1 coupon 2; handing it to three customers fails with 2 left,
		// while two customers succeed.
		store().insert("coupon_shop_claims", "sic_bh", 2, "fx_msi_bh", 2, "ql_msi_bh", 1, "sis_snb", 2, "sis_uzt", "0");
		YHCXLiJiLingQuListActivity coupons = start(YHCXLiJiLingQuListActivity.class, "mra_bhs", "11,12,13");
		View coupon = row(rows(coupons.getWindow().getDecorView(), R.id.list, 1), 0);
		assertEquals("水电维修优惠劵", text(coupon, R.id.shopyhquan));
		assertEquals("李师傅维修", text(coupon, R.id.shopname));
		coupon.findViewById(R.id.sure).performClick();
		waitToast("优惠劵数量不足，仅剩2张");

		coupons = start(YHCXLiJiLingQuListActivity.class, "mra_bhs", "11,12");
		row(rows(coupons.getWindow().getDecorView(), R.id.list, 1), 0).findViewById(R.id.sure).performClick();
		waitToast("已发放给2位客户");
		// Two member claim rows are written, one for each customer.
		assertEquals(2, store().all("coupon_member_claims", "sic_bh", 2, "msi_bh", 1).size());
	}

	@Test
	public void claimDialogKeepsTheQuantityWithinTheMemberCap() {
		YouHuiCuXiaoDialog claim = start(YouHuiCuXiaoDialog.class, "bh", "1", "shopname", "李师傅维修");
		View dialog = claim.getWindow().getDecorView();
		// The dialog loads the member cap, 2, before any change.
		waitFor(() -> "当前最多可领取2张".equals(text(dialog, R.id.zuiduonum)));
		click(claim, R.id.add, R.id.add);
		assertEquals("领取的数量不能大于2", toast());
		// After the two adds the quantity is 2 and the over-cap toast was shown, so it never
		// passes the cap.
		assertEquals("2", text(dialog, R.id.num));
		click(claim, R.id.sure);
		waitFor(claim::isFinishing);
		assertEquals("领取成功", toast());
		// The stored claim for member 1 holds the quantity 2 in mis_mnb.
		assertEquals("2", str(store().find("coupon_member_claims", "sic_bh", 1, "mra_bh", 1), "mis_mnb"));
	}
}
