/*
 * Tests merchant 1's own shop screens against the BackendTest store: editing the shop, grades, VIP
 * renewal and tiers, the discount contract, the guarantee plans and their unfreeze, the QR card
 * and the review list. Payments from the balance are checked as exact balance changes from
 * 1000.00, and refused payments are checked to leave the shop row and the balance untouched.
 * shop() and store() return live rows, so a test can set up a state with put before it starts a
 * screen. Screens that finish with a delay are driven by advancing the main looper.
 */
package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.activity.ChengXinManage;
import com.peltabex.remote.activity.ChengXinShop;
import com.peltabex.remote.activity.ChengXinShopPay;
import com.peltabex.remote.activity.ChengXinZhiYing;
import com.peltabex.remote.activity.ChengxinJieDong;
import com.peltabex.remote.activity.DialogTextSure;
import com.peltabex.remote.activity.BaiduMapGetAddress;
import com.peltabex.remote.activity.MyErWeiMa;
import com.peltabex.remote.activity.ShopPingjiaList;
import com.peltabex.remote.activity.ShopQianYueLayout;
import com.peltabex.remote.activity.ShopQuanLianMeng;
import com.peltabex.remote.activity.ShopLevel;
import com.peltabex.remote.activity.ShopSetting;
import com.peltabex.remote.activity.ShopVip;
import com.peltabex.remote.activity.ShopVipPay;
import com.peltabex.remote.activity.ShopVipUpdate;
import com.peltabex.remote.activity.VipPayDialog;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.TimeUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Map;

import server.Store;

/** The shop's own screens (settings, level and VIP, contract, guarantee, QR card, reviews). */
public class ShopTest extends BackendTest {

	/** Merchant 1 ("张记家政", pay password 888888, balance 1000.00) logged in as Login leaves it. */
	@Before
	public void login() {
		// The shop type and name go into Config before any screen reads them.
		Config.setShopType(logIn("1", "1"), "1");
		Config.setShopName(ctx, "张记家政");
	}

	/** The loading panel that BaseActivity lays over the content is gone: the first reply is handled. */
	private static boolean loaded(BaseActivity a) {
		// Child 1 of mLayout is the loading panel; screens with no other sign of a finished load
		// are waited on with this.
		return a.mLayout.getChildAt(1).getVisibility() == View.GONE;
	}

	private static Map<String, Object> shop() {
		// The row returned is live, so put on it changes what the screens load next; the test that
		// compares before and after keeps a copy.
		return store().find("shops", "id", 1);
	}

	private static ShopSetting settings() {
		ShopSetting a = start(ShopSetting.class, new Intent());
		// Waiting for the grade and both grid items makes sure the shop and its categories have
		// loaded before any edit.
		waitFor(() -> text(a, R.id.grd).equals("VIP商铺") && ((GridView) a.findViewById(R.id.grid_first)).getCount() == 2);
		return a;
	}

	@Test
	public void signsTheDiscountContractFromTheCouponAlliance() {
		ShopQuanLianMeng alliance = start(ShopQuanLianMeng.class, new Intent());
		// text1 counts the signed contracts, and it is 0 before signing.
		waitFor(() -> text(alliance, R.id.text1).equals("0"));
		ShopQianYueLayout sign = follow(alliance, R.id.sure, ShopQianYueLayout.class);
		// Opening the contract screen for an unsigned shop shows that state as a toast.
		waitToast("您还未签约");
		click(sign, R.id.money_button2, R.id.next);
		waitToast("签约成功");
		Map<String, Object> row = store().find("youhui_signs", "msi_bh", 1);
		// Both dates are compared with TimeUtils at test time, so they follow the current day
		// rather than fixed values.
		assertEquals(TimeUtils.getNowTime(), row.get("ktime"));
		assertEquals(TimeUtils.getEndTime(6), row.get("etime"));

		ShopQianYueLayout again = start(ShopQianYueLayout.class, new Intent());
		// Once the contract has loaded, the remaining time is shown in days.
		waitFor(() -> text(again, R.id.youhui).endsWith("天"));
		assertEquals(TimeUtils.getEndTime(6), text(again, R.id.select_endtime));
		ShopQuanLianMeng counted = start(ShopQuanLianMeng.class, new Intent());
		waitFor(() -> text(counted, R.id.text1).equals("1"));
		ShopLevel level = start(ShopLevel.class, new Intent().putExtra("shop_id", "1"));
		waitFor(() -> text(level, R.id.level_text).equals("签约商铺"));
		// A signed shop shows the contract grade, and its VIP button is disabled.
		assertFalse(level.findViewById(R.id.vip).isEnabled());
	}

	@Test
	public void unfreezingTheGuaranteeReturnsTheDeposit() {
		// A type C guarantee of 500 is the deposit the unfreeze should return.
		store().insert("baozhang", "mra_bh", 1, "type", "C", "money", "500");
		ChengxinJieDong screen = follow(start(ChengXinManage.class, new Intent()), R.id.title_right, ChengxinJieDong.class);
		waitFor(() -> loaded(screen));
		// With a type C guarantee, the B unfreeze button is disabled.
		assertFalse(screen.findViewById(R.id.jiedong_tx2).isEnabled());
		click(screen, R.id.jiedong_tx3);
		waitToast("解冻成功，保证金已退回账户余额");
		// 1000.00 + 500 = 1500.00, and the guarantee row is removed.
		assertEquals("1500.00", balance());
		assertNull(store().find("baozhang", "mra_bh", 1));

		ChengxinJieDong none = start(ChengxinJieDong.class, new Intent());
		waitFor(() -> loaded(none));
		click(none, R.id.jiedong_tx2);
		// With no guarantee left, the B unfreeze is refused and the balance stays the same.
		waitToast("您未开通消费保障B");
		assertEquals("1500.00", balance());
	}

	@Test
	public void showsTheShopQrCard() throws Exception {
		MyErWeiMa card = start(MyErWeiMa.class, new Intent().putExtra("shop_id", "1").putExtra("img", "")
				.putExtra("name", "张记家政").putExtra("type", "企业").putExtra("address", "北京市朝阳区建国路88号"));
		assertEquals("张记家政企业北京市朝阳区建国路88号",
				text(card, R.id.shop_name) + text(card, R.id.type_name) + text(card, R.id.address));
		// The QR image is read back as pixels and decoded with ZXing, so the test checks the
		// encoded content and not how it is drawn.
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.erweima)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		// The encoded link ends in the shop_id extra, 1.
		assertEquals("http://www.company.example/wxyd.php/service/shopDetail.html?id=1", new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))))
				.getText());
	}

	@Test
	public void listsTheReviewsWithTheirAverageStars() {
		// Type 0 is the customer's review with three scores; type 1 is the shop's own review, with
		// fwtd 0.
		store().insert("order_reviews", "kind", "gr", "order_id", 1, "type", "0", "fwxl", 2, "fwtd", 3, "fwzl", 2,
				"tei_ms", "来晚了一个小时", "time", "2024-06-10 12:00:00");
		store().insert("order_reviews", "kind", "gr", "order_id", 1, "type", "1", "fwtd", 0, "tei_ms", "好客户");
		ShopPingjiaList screen = start(ShopPingjiaList.class, new Intent());
		// The 75% good rate appears only after the reviews have loaded, so it is the wait
		// condition.
		waitFor(() -> text(screen, R.id.good_er).equals("75%"));
		ListView list = screen.findViewById(R.id.list);
		// The list wraps the review adapter in a HeaderViewListAdapter, so the wrapped adapter is
		// read and its positions start at the first review.
		Adapter reviews = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		String seen = "";
		for (int i = 0; i < reviews.getCount(); i++) {
			View row = reviews.getView(i, null, list);
			seen += ((TextView) row.findViewById(R.id.name)).getText() + " "
					+ ((RatingBar) row.findViewById(R.id.room_ratingbar)).getRating() + " "
					+ ((TextView) row.findViewById(R.id.server_name)).getText() + ";";
		}
		// Each entry is the name, the stars and the service name; some rows have an empty service
		// name.
		assertEquals("王芳 3.0 ;刘洋 5.0 空调维修;陈静 5.0 ;王芳 5.0 家庭保洁;", seen);
	}

	@Test
	public void editsTheShop() {
		ShopSetting a = settings();
		assertEquals("张记家政", text(a, R.id.name));
		// An empty name is refused before any request is sent.
		type(a, R.id.name, "");
		click(a, R.id.dredge);
		assertEquals("请填写以上完整内容", toast());

		type(a, R.id.name, "张记家政服务");
		click(a, R.id.zt_button2);
		((GridView) a.findViewById(R.id.grid_first)).performItemClick(null, 0, 0);
		// Picking grid item 0 checks chip 1, and the click below unchecks it again.
		ViewGroup chips = a.findViewById(R.id.layout);
		assertTrue(((CheckBox) chips.getChildAt(1)).isChecked());
		chips.getChildAt(1).performClick();
		click(a, R.id.city);
		Intent map = shadowOf(a).getNextStartedActivity();
		assertEquals(BaiduMapGetAddress.class.getName(), map.getComponent().getClassName());
		// The map picker is not run; the result 1 it would return, with the same extras, is
		// delivered directly.
		shadowOf(a).receiveResult(map, 1, new Intent().putExtra("lng", "116.4600").putExtra("lat", "39.9140")
				.putExtra("dizhi", "北京市朝阳区光华路9号~国贸").putExtra("chengshi", "北京市").putExtra("city", "朝阳区"));
		click(a, R.id.dredge);
		waitFor(a::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("张记家政服务", Config.getShopName(a));
		// The joined string checks seven shop columns in one comparison; the picked district "朝阳区"
		// is saved as qu_id 110105.
		assertEquals("张记家政服务 1 11 北京市朝阳区光华路9号~国贸 39.9140 110105 1", String.join(" ", Store.str(shop(), "name"),
				Store.str(shop(), "msi_zt"), Store.str(shop(), "range"), Store.str(shop(), "dizhi"), Store.str(shop(), "lat"),
				Store.str(shop(), "qu_id"), Store.str(shop(), "msi_aut")));
	}

	@Test
	public void renewsTheVipShopFromTheBalance() {
		// An end date ten days ahead keeps the shop VIP, so it is offered a renewal.
		shop().put("vip_edate", LocalDate.now().plusDays(10).toString());
		ShopLevel level = follow(settings(), R.id.vip_shop, ShopLevel.class);
		waitFor(() -> text(level, R.id.level_text).equals("VIP商铺"));
		assertEquals("续费 360元/年", text(level, R.id.vip) + " " + text(level, R.id.money));
		ShopVipUpdate pay = follow(level, R.id.vip, ShopVipUpdate.class);
		assertEquals("张记家政", text(pay, R.id.name));
		click(pay, R.id.check2, R.id.text2, R.id.check, R.id.pay_03);
		// The chosen options cost 220.
		assertEquals("220", text(pay, R.id.show_money));
		type(pay, R.id.password, "888888");
		click(pay, R.id.next);
		waitFor(pay::isFinishing);
		assertEquals("升级成功", toast());
		// 1000.00 − 220 = 780.00.
		assertEquals("780.00", balance());
		// The six months are added to the old end date, ten days ahead, and not to today.
		assertEquals(LocalDate.now().plusDays(10).plusMonths(6).toString(), shop().get("vip_edate"));
	}

	@Test
	public void vipUpgradeNeedsTheAgreementThePayPasswordAndAPayment() {
		// The copy matters because shop() is the live row; any write from a refused payment would
		// break the equality check below.
		Map<String, Object> before = new HashMap<>(shop());
		ShopVipUpdate pay = start(ShopVipUpdate.class, new Intent().putExtra("msi_bh", "1").putExtra("name", "张记家政"));
		click(pay, R.id.check2, R.id.text1, R.id.pay_03, R.id.next);
		// Without the agreement box checked, nothing is sent.
		assertEquals("请同意《56异地服务协议》", toast());
		click(pay, R.id.check);
		type(pay, R.id.password, "123456");
		click(pay, R.id.next);
		waitToast("支付密码错误");
		click(pay, R.id.pay_01, R.id.next);
		// Paying through Alipay fails here and leaves one temp_pays row behind.
		waitToast("支付失败：支付宝支付不可用");
		assertEquals(1, store().table("temp_pays").size());
		click(pay, R.id.pay_02, R.id.next);
		// The WxPay option only creates an order row, and idling lets any reply be handled before
		// the checks.
		waitFor(() -> store().table("wx_orders").size() == 1);
		idle();
		assertEquals("1000.00", balance());
		// While no payment has gone through, the shop row is unchanged and the screen stays open.
		assertEquals(before, shop());
		assertFalse(pay.isFinishing());
	}

	/** Confirms DialogTextSure (its text checked), then lets VipPayDialog close the screen after 1 s. */
	private static void confirmTier(ShopVipPay pay, String question) {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof DialogTextSure && ShadowDialog.getLatestDialog().isShowing());
		Dialog sure = ShadowDialog.getLatestDialog();
		assertEquals(question, ((TextView) sure.findViewById(R.id.if_text)).getText().toString());
		sure.findViewById(R.id.confirm_text).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipPayDialog);
		// VipPayDialog closes the screen after one second, so the looper is moved on by exactly
		// that long.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(pay.isFinishing());
		assertEquals(1, shadowOf(pay).getResultCode());
	}

	private static void payTier(ShopVipPay pay, String password) {
		click(pay, R.id.button2);
		type(pay, R.id.password, password);
		click(pay, R.id.sure);
	}

	@Test
	public void buysATierLevelFromTheBalance() {
		ShopVip levels = start(ShopVip.class, new Intent());
		waitFor(() -> text(levels, R.id.time).equals("普通会员"));
		ShopVipPay pay = follow(levels, R.id.vip2_kaitong, ShopVipPay.class);
		payTier(pay, "888888");
		// Silver for 12 months costs 20.
		confirmTier(pay, "升级银牌  12个月  需要支付20元");
		// 1000.00 − 20 = 980.00, and tier 2 is stored.
		assertEquals("980.00", balance());
		assertEquals("2", Store.str(shop(), "tier"));
	}

	@Test
	public void upgradingATierPaysTheDifferenceWithTheRightPassword() {
		shop().put("tier", 1);
		// Starting from tier 1, buying tier 3 priced 50 asks for 40.
		ShopVipPay pay = start(ShopVipPay.class, new Intent().putExtra("old_type", 1).putExtra("tag", 3).putExtra("money", 50));
		payTier(pay, "000000");
		// A wrong password is refused, and the form can be submitted again.
		waitToast("支付密码错误");
		payTier(pay, "888888");
		confirmTier(pay, "升级金牌需支付40元");
		// 1000.00 − 40 = 960.00.
		assertEquals("960.00", balance());
		assertEquals("3", Store.str(shop(), "tier"));
	}

	@Test
	public void opensTheShopGuaranteeFromTheBalance() {
		ChengXinShop plans = follow(start(ChengXinManage.class, new Intent()), R.id.shop_plan, ChengXinShop.class);
		waitFor(() -> loaded(plans));
		ChengXinShopPay pay = follow(plans, R.id.com_dredge, ChengXinShopPay.class);
		// The shop plan is guarantee B at 300.
		assertEquals("消费保障B 300", text(pay, R.id.type) + " " + text(pay, R.id.moeny));
		click(pay, R.id.agree);
		payFromBalance(pay, "888888");
		waitFor(pay::isFinishing);
		assertEquals("开通成功", toast());
		assertEquals(1, shadowOf(pay).getResultCode());
		// 1000.00 − 300 = 700.00, and a type B guarantee row is stored.
		assertEquals("700.00", balance());
		assertEquals("B", store().find("baozhang", "mra_bh", 1).get("type"));
	}

	private static void payFromBalance(ChengXinShopPay pay, String password) {
		// Picks position 2 of the payment list, the balance option that the password step and the
		// checks below go with.
		click(pay, R.id.show_pay);
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(null, 2, 2);
		type(pay, R.id.password, password);
		click(pay, R.id.comfirm_dredge);
	}

	@Test
	public void guaranteeRefusals() {
		// The shop starts with guarantee C.
		store().insert("baozhang", "mra_bh", 1, "type", "C", "money", "500");
		ChengXinZhiYing direct = follow(start(ChengXinManage.class, new Intent()), R.id.zhiying_plan, ChengXinZhiYing.class);
		waitFor(() -> loaded(direct));
		ChengXinShopPay pay = follow(direct, R.id.com_dredge, ChengXinShopPay.class);
		// The refusals come in this order: empty password, agreement unchecked, wrong password,
		// then too little balance.
		payFromBalance(pay, "");
		assertEquals("请输入支付密码", toast());
		payFromBalance(pay, "888888");
		assertEquals("请同意《56异地服务协议》", toast());
		click(pay, R.id.agree);
		payFromBalance(pay, "111111");
		waitToast("支付密码错误");
		// Lowering mva_total to 499.99 makes the payment fail for lack of money.
		store().find("users", "id", 1).put("mva_total", "499.99");
		payFromBalance(pay, "888888");
		waitToast("账户余额不足");
		// Each refused payment leaves guarantee C in place.
		assertEquals("C", store().find("baozhang", "mra_bh", 1).get("type"));

		// With D open, the direct plan shows as opened, and its button only shows a toast.
		store().find("baozhang", "mra_bh", 1).put("type", "D");
		ChengXinZhiYing open = start(ChengXinZhiYing.class, new Intent());
		waitFor(() -> text(open, R.id.com_dredge).equals("已开通"));
		click(open, R.id.com_dredge);
		assertEquals("您已开通消费保障D,无需在开通", toast());
		// No payment screen is started for a plan that is already open.
		assertNull(shadowOf(open).getNextStartedActivity());
	}
}
