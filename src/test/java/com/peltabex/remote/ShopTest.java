package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.peltabex.remote.activity.BaseActivity;
import com.peltabex.remote.activity.ChengxinJieDong;
import com.peltabex.remote.activity.MyErWeiMa;
import com.peltabex.remote.activity.ShopPingjiaList;
import com.peltabex.remote.activity.ShopQianYueLayout;
import com.peltabex.remote.activity.ShopQuanLianMeng;
import com.peltabex.remote.utils.Config;
import com.peltabex.remote.utils.TimeUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.Store;

/** Issue 7: the shop's own screens (settings, level and VIP, contract, guarantee, QR card, reviews). */
public class ShopTest extends BackendTest {

	/** Merchant 1 ("张记家政", pay password 888888, balance 1000.00) logged in as Login leaves it. */
	@Before
	public void login() {
		Context c = RuntimeEnvironment.getApplication();
		Config.setUserID(c, "1");
		Config.setShopID(c, "1");
		Config.setShopType(c, "1");
		Config.setShopName(c, "张记家政");
	}

	private static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
	}

	/** The screen that the click on id starts, as started. */
	private static <T extends Activity> T follow(Activity from, int id, Class<T> screen) {
		from.findViewById(id).performClick();
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void waitForToast(String text) {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String balance() {
		return Store.str(store().find("users", "id", 1), "mva_total");
	}

	@Test
	public void signsTheDiscountContractFromTheCouponAlliance() {
		ShopQuanLianMeng alliance = start(ShopQuanLianMeng.class, new Intent());
		waitFor(() -> text(alliance, R.id.text1).equals("0"));
		ShopQianYueLayout sign = follow(alliance, R.id.sure, ShopQianYueLayout.class);
		waitForToast("您还未签约");
		sign.findViewById(R.id.money_button2).performClick();
		sign.findViewById(R.id.next).performClick();
		waitForToast("签约成功");
		Map<String, Object> row = store().find("youhui_signs", "msi_bh", 1);
		assertEquals(TimeUtils.getNowTime(), row.get("ktime"));
		assertEquals(TimeUtils.getEndTime(6), row.get("etime"));

		ShopQianYueLayout again = start(ShopQianYueLayout.class, new Intent());
		waitFor(() -> text(again, R.id.youhui).endsWith("天"));
		assertEquals(TimeUtils.getEndTime(6), text(again, R.id.select_endtime));
		ShopQuanLianMeng counted = start(ShopQuanLianMeng.class, new Intent());
		waitFor(() -> text(counted, R.id.text1).equals("1"));
	}

	/** The loading panel that BaseActivity lays over the content is gone: the first reply is handled. */
	private static boolean loaded(BaseActivity a) {
		return a.mLayout.getChildAt(1).getVisibility() == View.GONE;
	}

	@Test
	public void unfreezingTheGuaranteeReturnsTheDeposit() {
		store().insert("baozhang", "mra_bh", 1, "type", "C", "money", "500");
		ChengxinJieDong screen = start(ChengxinJieDong.class, new Intent());
		waitFor(() -> loaded(screen));
		assertFalse(screen.findViewById(R.id.jiedong_tx2).isEnabled());
		screen.findViewById(R.id.jiedong_tx3).performClick();
		waitForToast("解冻成功，保证金已退回账户余额");
		assertEquals("1500.00", balance());
		assertNull(store().find("baozhang", "mra_bh", 1));

		ChengxinJieDong none = start(ChengxinJieDong.class, new Intent());
		waitFor(() -> loaded(none));
		none.findViewById(R.id.jiedong_tx2).performClick();
		waitForToast("您未开通消费保障B");
		assertEquals("1500.00", balance());
	}

	@Test
	public void showsTheShopQrCard() throws Exception {
		MyErWeiMa card = start(MyErWeiMa.class, new Intent().putExtra("shop_id", "1").putExtra("img", "")
				.putExtra("name", "张记家政").putExtra("type", "企业").putExtra("address", "北京市朝阳区建国路88号"));
		assertEquals("张记家政企业北京市朝阳区建国路88号",
				text(card, R.id.shop_name) + text(card, R.id.type_name) + text(card, R.id.address));
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.erweima)).getDrawable()).getBitmap();
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		assertEquals("http://www.company.example/wxyd.php/service/shopDetail.html?id=1", new QRCodeReader().decode(
				new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))))
				.getText());
	}

	@Test
	public void listsTheReviewsWithTheirAverageStars() {
		ShopPingjiaList screen = start(ShopPingjiaList.class, new Intent());
		waitFor(() -> text(screen, R.id.good_er).equals("66%"));
		ListView list = screen.findViewById(R.id.list);
		Adapter reviews = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		assertEquals(3, reviews.getCount());
		String seen = "";
		for (int i = 0; i < 3; i++) {
			View row = reviews.getView(i, null, list);
			seen += ((TextView) row.findViewById(R.id.name)).getText() + " "
					+ ((RatingBar) row.findViewById(R.id.room_ratingbar)).getRating() + " "
					+ row.findViewById(R.id.server_show).getVisibility() + ";";
		}
		assertEquals("陈静 3.0 8;刘洋 5.0 8;王芳 5.0 0;", seen);
	}
}
