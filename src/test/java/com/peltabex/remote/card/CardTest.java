/*
 * Exercises the coupon screens and the shop's own service items against the backend, logged in as
 * user 1 of shop 1 before each test. Coupons are issued in AddCard, viewed in CardDetail and
 * edited in ChangeCard; ApplyCardList, ApplyCardLayout and the MyApplyCard screens claim coupons
 * that other shops issued and manage those claims. Tests seed rows with coupon() and product(),
 * drive the screens, then read rows back with str() to check what was stored. Edits return result
 * code 1, and handing that back to a detail screen makes it reload.
 */
package com.peltabex.remote.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static server.Store.str;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.activity.ListHuiYActivity;
import com.peltabex.remote.activity.ListShopActivity;
import com.peltabex.remote.activity.ListSuccessActivity;
import com.peltabex.remote.activity.MyServerTab;
import com.peltabex.remote.card.activity.AddCard;
import com.peltabex.remote.card.activity.AddServer;
import com.peltabex.remote.card.activity.ApplyCardLayout;
import com.peltabex.remote.card.activity.ApplyCardList;
import com.peltabex.remote.card.activity.CardDetail;
import com.peltabex.remote.card.activity.CardListActivity;
import com.peltabex.remote.card.activity.ChangeCard;
import com.peltabex.remote.card.activity.ChangeServer;
import com.peltabex.remote.card.activity.MyApplyCardDetail;
import com.peltabex.remote.card.activity.MyApplyCardList;
import com.peltabex.remote.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/** The coupon jobs (issue, detail, edit, claims of other shops' coupons) and the shop's service items. */
public class CardTest extends BackendTest {

	@Before
	public void logIn() {
		logIn("1", "1");
	}

	private static void tapRow(ListView list, int i) {
		// ListView positions count header views, so adapter index i is shifted by the header count
		// before the click.
		list.performItemClick(row(list, i), i + list.getHeaderViewsCount(), 0);
	}

	/** Taps the row of the list shown in the latest dialog. */
	private static void pickInDialog(int i) {
		// The dialog's list sits somewhere in its decor view, so it is found by search rather than
		// by id.
		ListView list = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
	}

	/**
	 * Depth-first search that returns the first ListView, the view itself included; null when
	 * there is none.
	 */
	private static ListView findList(View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			ListView found = findList(((ViewGroup) v).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * month counts from 0, as DatePickerDialog expects; idle() then lets the OK click's effects
	 * run before the caller checks text.
	 */
	private static void pickDate(Activity a, int id, int year, int month, int day) {
		click(a, id);
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		d.updateDate(year, month, day);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	private static Map<String, Object> coupon(Object shop, String name, String nb, String znb) {
		// Seeds a coupon of value 10 for the given shop; nb is the count issued and znb the count
		// the shop keeps, as the refusal test below shows.
		return store().insert("coupons", "msi_bh", shop, "sic_name", name, "sic_val", "10", "sic_nb", nb, "sic_znb", znb,
				"sic_sapy", "20", "sic_mapy", "2", "sic_ktime", "2024-07-01", "sic_etime", "2030-07-01", "sic_lma", "0",
				"sic_lmu", "50", "sic_rem", "", "sic_fzt", "0", "mtp_bhs", "", "sic_ftime", "2024-07-01 10:00:00");
	}

	private static Map<String, Object> product(String name, String state) {
		// Seeds a product for shop 1 with unit "1", discount category "1," and discount "9"; state
		// "0" lists it as in service and "1" as ended.
		return store().insert("products", "msi_bh", 1, "mra_bh", 1, "mtp_cat", "0", "type", 11, "name", name,
				"content", "上门服务", "price", "60", "unit", "1", "ktime", "2024-07-01", "etime", "2030-07-01",
				"img", "https://app.merchant.example/files/x.jpg", "state", state, "mtm_cats", "1,", "mtm_zk", "9",
				"mtm_mj", "", "mtm_jm", "", "mtm_qbh", "", "mtm_dk", "", "visits", 7, "favs", 2, "time", "2024-07-02 10:00:00");
	}

	@Test
	public void issueCouponForAServiceAndListIt() {
		Map<String, Object> pdt = product("日常保洁", "0");
		AddCard a = start(AddCard.class, "msi_bh", "1", "mra_bh", "1");
		// The coupon form lists the shop's products it can be attached to; one exists so far.
		ListView services = rows(a.getWindow().getDecorView(), R.id.list, 1);
		click(a, R.id.addcard);
		Intent add = shadowOf(a).getNextStartedActivity();
		assertEquals(AddServer.class.getName(), add.getComponent().getClassName());
		product("新项目", "0");
		// A product added while AddServer is open appears only after result 1 makes the form
		// reload, giving two rows.
		shadowOf(a).receiveResult(add, 1, null);
		rows(a.getWindow().getDecorView(), R.id.list, 2);
		// Row 1 is the first product, since the newer one sits at row 0; the stored mtp_bhs
		// confirms the pick.
		row(services, 1).findViewById(R.id.select).performClick();
		type(a, R.id.sic_name, "开业抵扣劵");
		type(a, R.id.sic_val, "10");
		type(a, R.id.sic_nb, "100");
		type(a, R.id.sic_znb, "20");
		type(a, R.id.sic_sapy, "30");
		type(a, R.id.sic_mapy, "2");
		// 1000 matches value 10 times the 100 issued.
		assertEquals("1000", text(a, R.id.zongjia));
		click(a, R.id.sure);
		waitToast("发行成功");
		assertEquals(1, shadowOf(a).getResultCode());
		Map<String, Object> c = store().find("coupons", "sic_name", "开业抵扣劵");
		// The coupon is tied to the picked product's id and stored under shop 1.
		assertEquals(str(pdt, "id"), str(c, "mtp_bhs"));
		assertEquals("1", str(c, "msi_bh"));

		CardListActivity list = start(CardListActivity.class);
		ListView cards = rows(list.getWindow().getDecorView(), R.id.card_list, 1);
		// The list row shows the product's name, not the coupon's, next to the issued count.
		assertEquals("日常保洁", text(row(cards, 0), R.id.youhui_name));
		assertEquals("100", text(row(cards, 0), R.id.num));
		click(list, R.id.title_right);
		add = shadowOf(list).getNextStartedActivity();
		assertEquals(AddCard.class.getName(), add.getComponent().getClassName());
		assertEquals("1", add.getStringExtra("msi_bh"));
		tapRow(cards, 0);
		// Tapping the row opens the detail with the coupon id as sic_bh.
		assertEquals(str(c, "id"), shadowOf(list).getNextStartedActivity().getStringExtra("sic_bh"));
	}

	@Test
	public void addCardRefusesAnEmptyNameAndMoreKeptThanIssued() {
		AddCard a = start(AddCard.class, "msi_bh", "1", "mra_bh", "1");
		click(a, R.id.sure);
		assertEquals("请填写名称！", toast());
		type(a, R.id.sic_name, "抵扣劵");
		type(a, R.id.sic_val, "10");
		type(a, R.id.sic_nb, "10");
		type(a, R.id.sic_znb, "20");
		type(a, R.id.sic_sapy, "5");
		type(a, R.id.sic_mapy, "1");
		click(a, R.id.sure);
		// With 20 kept out of 10 issued the form refuses, and nothing is stored.
		assertEquals("商家自留数量必须小于发行总量", toast());
		assertTrue(store().all("coupons", "msi_bh", 1).isEmpty());
	}

	@Test
	public void couponDetailCountsClaimsAndPauses() {
		Map<String, Object> c = coupon(1, "到店抵扣劵", "100", "20");
		// One shop claim of 5 and one member claim of 2 against 100 issued.
		store().insert("coupon_shop_claims", "sic_bh", c.get("id"), "fx_msi_bh", 1, "ql_msi_bh", 2, "sis_snb", 5,
				"sis_uzt", "0", "sis_stime", "2024-07-03 09:00:00");
		store().insert("coupon_member_claims", "sic_bh", c.get("id"), "mra_bh", 12, "msi_bh", 1, "mis_mnb", 2,
				"mis_szt", 1, "mis_ktime", "2024-07-04 09:00:00");
		CardDetail a = start(CardDetail.class, "sic_bh", str(c, "id"), "msi_bh", "1", "mra_bh", "1");
		waitFor(() -> text(a, R.id.shop_card).equals("5"));
		assertEquals("1", text(a, R.id.shop_num));
		assertEquals("2", text(a, R.id.people_card));
		assertEquals("10", text(a, R.id.use_card));
		// 93 equals 100 issued less 5 claimed by a shop and 2 by members.
		assertEquals("93", text(a, R.id.weiling));
		assertEquals("到店抵扣劵", text(a, R.id.title_name));
		click(a, R.id.right_name);
		// Once any claim exists, the coupon can no longer be edited.
		waitToast("该优惠劵已被领取，不能编辑");
		click(a, R.id.zanting);
		// Pausing sets sic_fzt to "1" and returns result 1 so the caller can reload.
		waitToast("已暂停发行");
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("1", str(c, "sic_fzt"));
	}

	@Test
	public void claimListsShowWhichShopsAndMembersClaimedAndUsed() {
		// Shop 1 claimed 4 of coupon 1, which shop 2 issued.
		store().insert("coupon_shop_claims", "sic_bh", 1, "fx_msi_bh", 2, "ql_msi_bh", 1, "sis_snb", 4,
				"sis_uzt", "0", "sis_stime", "2024-07-03 09:00:00");
		CardDetail detail = start(CardDetail.class, "sic_bh", "1");
		click(detail, R.id.shopapply);
		// The shop list is built from the detail's own intent, so it gets the same sic_bh.
		ListShopActivity shops = start(ListShopActivity.class, shadowOf(detail).getNextStartedActivity());
		View r = row(rows(shops.getWindow().getDecorView(), R.id.list, 1), 0);
		assertEquals("张记家政", text(r, R.id.name));
		assertEquals("已申领4张", text(r, R.id.num));
		r = row(rows(start(ListHuiYActivity.class, "sic_bh", "1").getWindow().getDecorView(), R.id.list, 1), 0);
		assertEquals("王芳", text(r, R.id.name));
		assertEquals("已申领：2张", text(r, R.id.num));
		r = row(rows(start(ListSuccessActivity.class, "sic_bh", "1").getWindow().getDecorView(), R.id.list, 1), 0);
		assertEquals("已申领：1张", text(r, R.id.num));
	}

	@Test
	public void editCouponThenTheDetailReloads() {
		Map<String, Object> pdt = product("日常保洁", "0");
		Map<String, Object> c = coupon(1, "旧名称", "100", "20");
		// Attaching the product here makes its row checked in the edit form.
		c.put("mtp_bhs", str(pdt, "id"));
		CardDetail detail = start(CardDetail.class, "sic_bh", str(c, "id"), "msi_bh", "1", "mra_bh", "1");
		waitFor(() -> text(detail, R.id.shop_name).equals("旧名称"));
		click(detail, R.id.right_name);
		// The edit screen is started asynchronously, so the test waits for its intent.
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Intent edit = shadowOf(detail).getNextStartedActivity();
		ChangeCard a = start(ChangeCard.class, edit);
		ListView services = rows(a.getWindow().getDecorView(), R.id.list, 1);
		assertTrue(((Checkable) row(services, 0).findViewById(R.id.select)).isChecked());
		assertEquals("1000", text(a, R.id.zongjia));
		type(a, R.id.sic_name, "新名称");
		type(a, R.id.sic_rem, "每单一张");
		click(a, R.id.sure);
		waitToast("修改成功");
		assertEquals(1, shadowOf(a).getResultCode());
		assertEquals("新名称", str(c, "sic_name"));
		// Saving keeps the attached product when no other is picked.
		assertEquals(str(pdt, "id"), str(c, "mtp_bhs"));
		shadowOf(detail).receiveResult(edit, 1, null);
		waitFor(() -> text(detail, R.id.shop_name).equals("新名称"));
	}

	@Test
	public void editCouponToNoThresholdDropsItsLimit() {
		Map<String, Object> c = coupon(1, "满减劵", "100", "20");
		ChangeCard a = start(ChangeCard.class, "sic_bh", str(c, "id"), "msi_bh", "1", "mra_bh", "1");
		// The coupon has no products, so the list settles at zero rows before the limit is read.
		rows(a.getWindow().getDecorView(), R.id.list, 0);
		assertEquals("50", text(a, R.id.sic_lmutext));
		type(a, R.id.sic_rem, "每单一张");
		// cb2 switches to no threshold, so saving stores sic_lmu as "0" in place of 50.
		click(a, R.id.cb2, R.id.sure);
		waitToast("修改成功");
		assertEquals("0", str(c, "sic_lmu"));
	}

	@Test
	public void claimAnotherShopsCouponWithinTheCountLeft() {
		ApplyCardList a = start(ApplyCardList.class);
		ListView cards = rows(a.getWindow().getDecorView(), R.id.card_list, 1);
		assertEquals("家电维修抵扣劵", text(row(cards, 0), R.id.shop_name));
		assertEquals("60", text(row(cards, 0), R.id.yu));
		row(cards, 0).findViewById(R.id.apply).performClick();
		Intent apply = shadowOf(a).getNextStartedActivity();
		// Claiming passes the claiming shop as msi_bh "1".
		assertEquals("1", apply.getStringExtra("msi_bh"));
		click(a, R.id.search_layout);
		// Item 1 of the area filter shows as "同城", and the list reloads with a different first
		// coupon.
		pickInDialog(1);
		assertEquals("同城", text(a, R.id.search_text));
		waitFor(() -> text(row(cards, 0), R.id.shop_name).equals("水电维修优惠劵"));
		type(a, R.id.search, "家电");
		((TextView) a.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		rows(a.getWindow().getDecorView(), R.id.card_list, 0);
		click(a, R.id.title_right);
		assertEquals(MyApplyCardList.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		ApplyCardLayout d = start(ApplyCardLayout.class, apply);
		waitFor(() -> text(d, R.id.more).equals("30"));
		// more shows the 30 this shop may still claim; 31 is refused with no wait.
		type(d, R.id.my_num, "31");
		click(d, R.id.sure);
		assertEquals("商家领取数量不可超过30张", toast());
		type(d, R.id.my_num, "25");
		click(d, R.id.sure);
		waitToast("申领成功");
		assertTrue(d.isFinishing());
		Map<String, Object> s = store().find("coupon_shop_claims", "ql_msi_bh", "1");
		assertEquals("25", str(s, "sis_snb"));
		// The claim records shop 1 as the claimer and shop 2 as the issuer, with 25 claimed.
		assertEquals("2", str(s, "fx_msi_bh"));
		ListView again = rows(start(ApplyCardList.class).getWindow().getDecorView(), R.id.card_list, 1);
		// A fresh list shows the 25 in the ling column.
		assertEquals("25", text(row(again, 0), R.id.ling));
		// The issuing shop sees the claim.
		View r = row(rows(start(ListShopActivity.class, "sic_bh", "1").getWindow().getDecorView(), R.id.list, 1), 0);
		assertEquals("张记家政", text(r, R.id.name));
	}

	@Test
	public void claimsAreRefusedBeyondWhatIsLeftPerShopAndForOwnCoupons() {
		// Coupon 2: 50 issued, 10 kept, 20 at most per shop; other shops hold 35, so 5 are left.
		store().insert("coupon_shop_claims", "sic_bh", 2, "ql_msi_bh", 5, "sis_snb", 20);
		store().insert("coupon_shop_claims", "sic_bh", 2, "ql_msi_bh", 6, "sis_snb", 15);
		// Each case is coupon, claiming shop, count and expected toast. Case 1 asks 10 of the 5
		// left; case 2 stores 20 for shop 1; case 3 would bring shop 1 to 35, above its 30; in
		// case 4 shop 2 claims coupon 1, which it issued itself.
		String[][] cases = {{"2", "1", "10", "可申领数量不足，仅剩5张"}, {"1", "1", "20", "申领成功"},
				{"1", "1", "15", "每个商家最多可申领30张"}, {"1", "2", "1", "不能申领本店发行的优惠劵"}};
		for (String[] k : cases) {
			ApplyCardLayout d = start(ApplyCardLayout.class, "sic_bh", k[0], "msi_bh", k[1]);
			// Waits until the coupon's remaining count shows before typing.
			waitFor(() -> !text(d, R.id.more).isEmpty());
			type(d, R.id.my_num, k[2]);
			click(d, R.id.sure);
			waitToast(k[3]);
		}
		// Only case 2's claim of 20 was stored for shop 1.
		assertEquals(1, store().all("coupon_shop_claims", "ql_msi_bh", 1).size());
	}

	@Test
	public void myClaimPausesAndWithdraws() {
		Map<String, Object> s = store().insert("coupon_shop_claims", "sic_bh", 1, "fx_msi_bh", 2, "ql_msi_bh", 1,
				"sis_snb", 10, "sis_uzt", "0", "sis_stime", "2024-07-03 09:00:00");
		MyApplyCardList list = start(MyApplyCardList.class);
		ListView cards = rows(list.getWindow().getDecorView(), R.id.card_list, 1);
		assertEquals("10", text(row(cards, 0), R.id.ling));
		// apply on the row opens that claim's detail; its intent is kept for later.
		row(cards, 0).findViewById(R.id.apply).performClick();
		Intent detail = shadowOf(list).getNextStartedActivity();
		click(list, R.id.search_layout);
		pickInDialog(1);
		// With filter item 1 the list empties.
		rows(list.getWindow().getDecorView(), R.id.card_list, 0);

		MyApplyCardDetail a = start(MyApplyCardDetail.class, detail);
		waitFor(() -> text(a, R.id.my_ling).equals("10"));
		assertEquals("1", text(a, R.id.people_num));
		assertEquals("暂停启用该劵", text(a, R.id.zanting));
		// The button toggles: its label flips and sis_uzt becomes "1".
		click(a, R.id.zanting);
		waitToast("已暂停使用");
		assertEquals("立即启用该劵", text(a, R.id.zanting));
		assertEquals("1", str(s, "sis_uzt"));
		// A member claim on the coupon blocks withdrawal; once it is removed, withdrawing deletes
		// the shop's claim and returns result 1.
		Map<String, Object> m = store().insert("coupon_member_claims", "sic_bh", 1, "mra_bh", 13, "msi_bh", 1, "mis_mnb", 1);
		click(a, R.id.chexiao);
		waitToast("已有会员领取，不能撤销");
		store().table("coupon_member_claims").remove(m);
		click(a, R.id.chexiao);
		waitToast("撤销成功");
		assertEquals(1, shadowOf(a).getResultCode());
		assertTrue(store().all("coupon_shop_claims", "ql_msi_bh", 1).isEmpty());
	}

	@Test
	public void publishServiceItemWithADiscount() throws Exception {
		AddServer a = start(AddServer.class);
		click(a, R.id.sure);
		// The product category is checked first.
		assertEquals("请选择产品类别", toast());
		click(a, R.id.st1);
		waitFor(() -> {
			click(a, R.id.category);
			return ShadowDialog.getLatestDialog() != null;
		});
		pickInDialog(0);
		assertEquals("家庭保洁", text(a, R.id.category));
		type(a, R.id.shopsername, "深度保洁");
		type(a, R.id.shopcontent, "三小时上门");
		type(a, R.id.lowprice, "50");
		// Tapping the unit field is retried until its popup exists; item 2 shows as "元/天" and is
		// stored as unit "2", while product()'s unit "1" shows as "元/小时" in the last test.
		waitFor(() -> {
			click(a, R.id.text);
			return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
		});
		ListView units = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		units.performItemClick(units.getAdapter().getView(2, null, units), 2, 0);
		assertEquals("元/天", text(a, R.id.text));
		pickDate(a, R.id.start_time, 2030, 0, 1);
		// Month 5 is June because months count from 0, which the stored etime checks.
		pickDate(a, R.id.end_time, 2030, 5, 1);
		click(a, R.id.sure);
		// The picture is checked after the dates.
		assertEquals("请添加服务图片", toast());
		// A real 8×8 PNG in the cache directory stands in for the picked picture.
		File file = new File(ctx.getCacheDir(), "logo.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		click(a, R.id.img_logo);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(file)));
		// youhui_02 with a discount of 8 is stored as mtm_cats "1,".
		click(a, R.id.youhui_02);
		type(a, R.id.zhekou, "8");
		click(a, R.id.sure);
		waitToast("发布成功");
		assertEquals(1, shadowOf(a).getResultCode());
		Map<String, Object> pdt = store().find("products", "name", "深度保洁");
		assertEquals("11", str(pdt, "type"));
		assertEquals("2", str(pdt, "unit"));
		assertEquals("1,", str(pdt, "mtm_cats"));
		assertEquals("2030-06-01", str(pdt, "etime"));
		assertFalse(str(pdt, "img").isEmpty());
	}

	@Test
	public void myServicesListInServiceAndEndedAndEditOne() {
		Map<String, Object> on = product("日常保洁", "0");
		product("旧家电回收", "1");
		MyServerTab tab = start(MyServerTab.class);
		// Fragment 0 lists products in service; fragment 1 exists only after tapping the second
		// radio button and idling, and lists ended ones.
		View first = tab.getSupportFragmentManager().getFragments().get(0).getView();
		ListView list = rows(first, R.id.list, 1);
		assertEquals("家政服务>家庭保洁", text(row(list, 0), R.id.type_text));
		RadioGroup group = tab.findViewById(R.id.group);
		group.getChildAt(1).performClick();
		idle();
		View second = tab.getSupportFragmentManager().getFragments().get(1).getView();
		assertEquals("旧家电回收", text(row(rows(second, R.id.list, 1), 0), R.id.server_title));
		tapRow(list, 0);
		// Tapping a row opens ChangeServer with the product's id.
		Intent edit = shadowOf(tab).getNextStartedActivity();
		assertEquals(str(on, "id"), edit.getStringExtra("id"));

		ChangeServer a = start(ChangeServer.class, edit);
		waitFor(() -> text(a, R.id.shopsername).equals("日常保洁"));
		assertEquals("元/小时", text(a, R.id.text));
		// The seeded discount loads as the youhui_02 option.
		assertTrue(((Checkable) a.findViewById(R.id.youhui_02)).isChecked());
		type(a, R.id.shopsername, "日常保洁（两小时）");
		type(a, R.id.zhekou, "8.5");
		click(a, R.id.sure);
		waitToast("修改成功");
		assertEquals("日常保洁（两小时）", str(on, "name"));
		assertEquals("8.5", str(on, "mtm_zk"));
		// No new picture was picked, so the stored image address is kept.
		assertEquals("https://app.merchant.example/files/x.jpg", str(on, "img"));
	}
}
