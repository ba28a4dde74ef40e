/*
 * Drives the service screens under Robolectric against the BackendTest backend: publishing and
 * editing products, picking products for a promotion, creating and editing 服务宝 bindings, paging
 * the binding list and reading order progress. Each test starts a screen, fills it through the
 * shared helpers and taps, then checks toasts, started intents, result codes and the rows left in
 * store(). The @Before step logs in and sets the shop name before each test, so each test runs as
 * a logged-in shop whose name the detail and binding screens show.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.bean.FuWuBaoBean;
import com.peltabex.remote.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Map;

/** The service jobs: products, the product picker, 服务宝 bindings, order progress. */
public class ServiceTest extends BackendTest {

	/**
	 * Runs before each test; the detail and binding assertions compare screen text with the shop
	 * name set here, so changing it means changing them too.
	 */
	@Before
	public void logIn() {
		Config.setShopName(logIn("1", "1"), "张记家政");
	}

	/** Taps the view, picks "from the gallery" and returns a picture file as the gallery would. */
	private static void pickPhoto(Activity a, int id) {
		a.findViewById(id).performClick();
		// Item 1 of the chooser dialog is the gallery choice, and tapping it makes the activity
		// start a picker for a result.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		// The file path is relative, so it resolves against the working directory, which must be
		// the module root for the drawable to be found.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/default_img.png"))));
	}

	/**
	 * Submitting needs the agreement box ticked; the publish and edit tests call this last, once
	 * every field is filled.
	 */
	private static void agreeAndSubmit(Activity a) {
		((CheckBox) a.findViewById(R.id.xieyi_cb)).setChecked(true);
		click(a, R.id.sure);
	}

	/** Taps the category once the list has come, and picks the first category's sub-category. */
	private static void pickCategory(Activity a, int position) {
		// The click sits inside the condition, so it is repeated on each check until a dialog
		// exists, which covers taps made before the category list has arrived.
		waitFor(() -> {
			click(a, R.id.category);
			return ShadowDialog.getLatestDialog() != null;
		});
		// The dialog content holds a group whose second child is the sub-category list; position
		// is passed as both the position and the row id.
		ViewGroup lists = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
		((AdapterView<?>) lists.getChildAt(1)).performItemClick(null, position, position);
	}

	private static void fillBinding(Activity a, String device, String idNumber) {
		type(a, R.id.biaoshihao, device);
		type(a, R.id.name, "赵敏");
		type(a, R.id.card, idNumber);
		type(a, R.id.phone, "13700000001");
		type(a, R.id.content, "家庭保洁");
	}

	private static Map<String, Object> addProduct(String name, String state) {
		// State is written to both state and shopstate, so one argument makes a row active ("0")
		// or one the picker leaves out ("1").
		return store().insert("products", "msi_bh", 1, "mtp_cat", "0", "type", 11, "name", name, "price", "80.00",
				"state", state, "shopstate", state, "shoptype", "0", "content", "全屋除尘", "advantage", "自带工具",
				"mtp_pcat", "0", "img", "", "visits", 7, "favs", 2, "time", "2024-06-01 10:00:00");
	}

	@Test
	public void publishProduct() {
		ServiceRelease a = start(ServiceRelease.class);
		// The agreement link must open XieYiActivity before the form is used.
		click(a, R.id.xieyi);
		assertEquals(XieYiActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		pickCategory(a, 0);
		assertEquals("家庭保洁", text(a, R.id.category));
		pickPhoto(a, R.id.img_logo);
		type(a, R.id.shopsername, "日常保洁");
		type(a, R.id.lowpay, "88");
		type(a, R.id.shopcontent, "客厅卧室清洁");
		type(a, R.id.shopadvantage, "准时上门");
		// st2 picks the kind stored as shoptype "1", as the assertions below show.
		click(a, R.id.st2);
		agreeAndSubmit(a);
		waitFor(a::isFinishing);
		assertEquals("发布成功", toast());
		Map<String, Object> pdt = store().find("products", "name", "日常保洁");
		// The typed "88" is stored with two decimals.
		assertEquals("88.00", pdt.get("price"));
		assertEquals("11", pdt.get("type"));
		assertEquals("1", pdt.get("shoptype"));
		assertEquals("0", pdt.get("state"));
		// The picked picture is uploaded, so the row holds an https address instead of the local
		// file.
		assertTrue(pdt.get("img").toString().startsWith("https://"));
		// It is offered in the product picker.
		ListView picker = start(ServiceList.class).findViewById(R.id.service_list);
		waitFor(() -> picker.getAdapter() != null && picker.getAdapter().getCount() == 3);
	}

	@Test
	public void publishRefusesIncompleteForms() {
		ServiceRelease a = start(ServiceRelease.class);
		type(a, R.id.shopsername, "日常保洁");
		// With only a name filled, the refusal shows at once and no waitFor is needed.
		click(a, R.id.sure);
		assertEquals("请填写以上完整内容", toast());
		// With every field but a price, the backend refuses and the form stays open.
		pickCategory(a, 1);
		type(a, R.id.shopcontent, "整屋");
		type(a, R.id.shopadvantage, "快");
		agreeAndSubmit(a);
		// This refusal comes back from the backend, so the test has to wait for the toast.
		waitFor(() -> "请填写正确的服务价格".equals(toast()));
		assertFalse(a.isFinishing());
		assertNull(store().find("products", "name", "日常保洁"));
	}

	@Test
	public void productDetailThenEdit() {
		// addProduct's price of 80.00 is what the detail's money line shows.
		String id = addProduct("空调清洗", "0").get("id").toString();
		MyServerDetail detail = start(MyServerDetail.class, "id", id);
		waitFor(() -> text(detail, R.id.titles).equals("空调清洗"));
		assertEquals("服务费80.00元起", text(detail, R.id.money));
		assertEquals("张记家政", text(detail, R.id.name));
		assertEquals("13800000001", text(detail, R.id.tel));
		click(detail, R.id.title_right);
		// The test builds ChangeServer from the very intent the detail started, so it gets the
		// same extras.
		Intent edit = shadowOf(detail).getNextStartedActivityForResult().intent;
		ChangeServer a = Robolectric.buildActivity(ChangeServer.class, edit).setup().get();
		waitFor(() -> text(a, R.id.shopsername).equals("空调清洗"));
		assertEquals("家政服务>家庭保洁", text(a, R.id.category));
		assertEquals("80.00", text(a, R.id.lowpay));
		type(a, R.id.shopsername, "空调深度清洗");
		type(a, R.id.standardpay, "120");
		// btn3 changes the parent category, which is why mtp_pcat reads "1" after saving.
		click(a, R.id.btn3);
		agreeAndSubmit(a);
		waitFor(a::isFinishing);
		// Result code 1 is what the detail gets back below to reload.
		assertEquals(1, shadowOf(a).getResultCode());
		Map<String, Object> pdt = store().find("products", "id", id);
		assertEquals("120.00", pdt.get("price"));
		assertEquals("1", pdt.get("mtp_pcat"));
		// Saving an edit sets shopstate to "2" and state to "1", although the row was inserted
		// with "0" for both.
		assertEquals("2", pdt.get("shopstate"));
		assertEquals("1", pdt.get("state"));
		// Handing result 1 back to the detail makes it reload and show the new name.
		shadowOf(detail).receiveResult(edit, 1, null);
		waitFor(() -> text(detail, R.id.titles).equals("空调深度清洗"));
	}

	@Test
	public void pickProductsForPromotion() {
		// first and third are active; the middle product has state "1" and must not appear in the
		// picker's results.
		String first = addProduct("日常保洁", "0").get("id").toString();
		addProduct("已停用的服务", "1");
		String third = addProduct("搬家", "0").get("id").toString();
		ServiceList a = start(ServiceList.class);
		ListView list = a.findViewById(R.id.service_list);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
		// The list wraps its adapter with header views; position 1 of the wrapped adapter holds
		// first because the newer third sits at 0.
		View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(1, null, list);
		assertEquals("日常保洁", text(row, R.id.title));
		row.findViewById(R.id.check).performClick();
		click(a, R.id.sure);
		assertEquals(1, shadowOf(a).getResultCode());
		// The result carries the chosen ids in mpt_bhs and their count in size.
		assertEquals(first, shadowOf(a).getResultIntent().getStringExtra("mpt_bhs"));
		assertEquals("1", shadowOf(a).getResultIntent().getStringExtra("size"));

		ServiceList all = start(ServiceList.class);
		ListView allList = all.findViewById(R.id.service_list);
		waitFor(() -> allList.getAdapter() != null && allList.getAdapter().getCount() == 4);
		click(all, R.id.check_all);
		// After check all, the button label switches to its opposite.
		assertEquals("全不选", text(all, R.id.check_all));
		click(all, R.id.sure);
		// Selecting all gives only the two active ids, newest first, joined with a comma.
		assertEquals(third + "," + first, shadowOf(all).getResultIntent().getStringExtra("mpt_bhs"));
		assertEquals("2", shadowOf(all).getResultIntent().getStringExtra("size"));
	}

	@Test
	public void bindFuWuBaoThenEdit() {
		FuWuBaoList list = start(FuWuBaoList.class);
		click(list, R.id.title_right);
		Intent add = shadowOf(list).getNextStartedActivity();
		// An empty ssb_bh opens the form for a new binding; the row tap below passes the row's id
		// to edit it instead.
		assertEquals("", add.getStringExtra("ssb_bh"));
		AddFuWuBao a = Robolectric.buildActivity(AddFuWuBao.class, add).setup().get();
		assertEquals("张记家政", text(a, R.id.shop_name));
		fillBinding(a, "FWB-0001", "11010519491231002X");
		pickPhoto(a, R.id.img);
		click(a, R.id.sure);
		waitFor(a::isFinishing);
		assertEquals("绑定成功", toast());
		Map<String, Object> b = store().find("ssb_bindings", "ssb_pin", "FWB-0001");
		assertEquals("赵敏", b.get("ssb_name"));
		assertTrue(b.get("img").toString().startsWith("https://"));

		FuWuBaoList again = start(FuWuBaoList.class);
		ListView rows = again.findViewById(R.id.list);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 3);
		// Position 1 is the binding just added, and its id becomes ssb_bh of the edit intent.
		rows.performItemClick(null, 1, 1);
		Intent edit = shadowOf(again).getNextStartedActivity();
		assertEquals(b.get("id").toString(), edit.getStringExtra("ssb_bh"));
		AddFuWuBao e = Robolectric.buildActivity(AddFuWuBao.class, edit).setup().get();
		// The edit screen loads the saved row before its fields fill in, so the test waits for the
		// ID number to appear.
		waitFor(() -> text(e, R.id.card).equals("11010519491231002X"));
		type(e, R.id.phone, "13700000002");
		click(e, R.id.sure);
		waitFor(e::isFinishing);
		assertEquals("修改成功", toast());
		assertEquals("13700000002", b.get("ssb_tel"));
	}

	@Test
	public void bindingListLoadsMoreByPages() {
		for (int i = 1; i <= 11; i++) {
			store().insert("ssb_bindings", "msi_bh", 1, "ssb_pin", "FWB-" + i, "ssb_name", "人员" + i);
		}
		FuWuBaoList a = start(FuWuBaoList.class);
		ListView rows = a.findViewById(R.id.list);
		waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 12);
		// Tapping the last row asks for the next page; advancing the main looper two seconds lets
		// that delayed load run before counting again.
		rows.performItemClick(null, rows.getCount() - 1, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		waitFor(() -> rows.getAdapter().getCount() == 13);
		// Position 11 holds the first binding inserted, so the next page is appended after the
		// rows already shown.
		assertEquals("人员1", ((FuWuBaoBean) rows.getAdapter().getItem(11)).getSsb_name());
	}

	@Test
	public void bindingRules() {
		// A binding of the same device under shop 2 makes the device count as taken for this form.
		store().insert("ssb_bindings", "msi_bh", 2, "ssb_pin", "FWB-0009", "img", "x");
		AddFuWuBao a = start(AddFuWuBao.class, "ssb_bh", "");
		// This ID number is refused, while the same number ending in X passes below.
		fillBinding(a, "FWB-0009", "110105194912310021");
		click(a, R.id.sure);
		assertEquals("请填写正确身份证号", toast());
		type(a, R.id.card, "11010519491231002X");
		click(a, R.id.sure);
		// Checks run in order: ID number, then photo, then the backend's device check.
		assertEquals("请上传身份证正面照片", toast());
		pickPhoto(a, R.id.img);
		click(a, R.id.sure);
		waitFor(() -> "该设备已绑定".equals(toast()));
		assertFalse(a.isFinishing());
		// Only shop 2's row remains, so the refused form stored nothing.
		assertEquals(1, store().all("ssb_bindings").size());
	}

	@Test
	public void serviceProgressNewestFirst() {
		// Order 3 with this action has three progress entries.
		Service_follow_Up_Activity a = start(Service_follow_Up_Activity.class, "id", "3", "action", "yyAjax_detail_message");
		ListView list = a.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(3, list.getAdapter().getCount());
		View newest = list.getAdapter().getView(0, null, list);
		assertEquals("陈静已支付订单", text(newest, R.id.content));
		// Only the newest entry shows the new marker.
		assertEquals(View.VISIBLE, newest.findViewById(R.id.new_img).getVisibility());
		assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.new_img).getVisibility());

		// An order that doesn't exist (status 0) shows nothing.
		Service_follow_Up_Activity none = start(Service_follow_Up_Activity.class, "id", "99", "action", "gyAjax_detail_message");
		// For a missing order, children 1 and 2 of the layout are hidden, no adapter is set and no
		// toast appears.
		waitFor(() -> none.mLayout.getChildAt(1).getVisibility() == View.GONE);
		assertEquals(View.GONE, none.mLayout.getChildAt(2).getVisibility());
		assertNull(((ListView) none.findViewById(R.id.listview)).getAdapter());
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
