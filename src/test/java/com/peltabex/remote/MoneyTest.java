/*
 * Walks merchant 1 through the money screens against the BackendTest store: withdrawing and
 * topping up, managing bank cards and Alipay accounts, the money records, face-to-face receipts
 * with their reviews, and the demand hall. Each test starts a screen and reaches the next one
 * either through follow or by building it with Robolectric from the intent the previous screen
 * started. Results that a screen would get back are delivered with receiveResult. Checks cover
 * both the screen and the store rows, such as balance(), money_log and gr_orders.
 */
package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;

import com.peltabex.remote.activity.BankListActivity;
import com.peltabex.remote.activity.CitySelect;
import com.peltabex.remote.activity.FaceInMoneyOrder;
import com.peltabex.remote.activity.InputMoney;
import com.peltabex.remote.activity.JieDanSuccessDialog;
import com.peltabex.remote.activity.MakeMoney;
import com.peltabex.remote.activity.MakeMoneyDetail;
import com.peltabex.remote.activity.MoneyList;
import com.peltabex.remote.activity.MyAlipay;
import com.peltabex.remote.activity.MyAlipayNext;
import com.peltabex.remote.activity.MyBank;
import com.peltabex.remote.activity.MyInMoneyPingjia;
import com.peltabex.remote.activity.MyInMoneyTaPingjia;
import com.peltabex.remote.activity.MyShopMoney;
import com.peltabex.remote.activity.OutputMoney;
import com.peltabex.remote.activity.ZhifubaoActivity;
import com.peltabex.remote.utils.Config;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;

import server.Backend;
import server.Store;

/** The wallet, withdrawal accounts, the demand hall and face-to-face receipts. */
public class MoneyTest extends BackendTest {

	/** Merchant 1 (shop 1, pay password 888888, balance 1000.00) logged in as Login leaves it. */
	@Before
	public void login() {
		// The shop type and phone go into Config before any screen starts, because the screens
		// read them from there.
		Config.setShopType(logIn("1", "1"), "1");
		// This phone is the one the account check screen shows and the one the SMS code is stored
		// under.
		Config.setPhone(ctx, "13800000001");
	}

	/** The text of view id in row i of the list. */
	private static String cell(ListView list, int i, int id) {
		// The view is looked up inside the row, so a repeated id is read from the right row and
		// not from the first match on the screen.
		return text(row(list, i), id);
	}

	/** Clicks view id in row i of the list. */
	private static void clickCell(ListView list, int i, int id) {
		row(list, i).findViewById(id).performClick();
	}

	/**
	 * Presses sure on the newest dialog; the callers use it after an action that first asks for
	 * confirmation.
	 */
	private static void confirm() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.sure).performClick();
	}

	@Test
	public void withdrawsToThePickedAccountAndTheWalletShowsTheNewBalance() {
		MyShopMoney wallet = start(MyShopMoney.class, new Intent());
		waitFor(() -> text(wallet, R.id.money).equals("1000.00"));
		OutputMoney out = follow(wallet, R.id.output, OutputMoney.class);
		// The first account is preselected, so waiting for its name shows that the accounts have
		// loaded.
		waitFor(() -> text(out, R.id.bank_name).equals("中国工商银行-张伟"));
		click(out, R.id.bank_show);
		ListView accounts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list);
		// Position 1 of the account dialog is the second account, and picking it replaces the name
		// the screen shows.
		shadowOf(accounts).performItemClick(1);
		assertEquals("支付宝-张伟", text(out, R.id.bank_name));
		type(out, R.id.money, "100.50");
		type(out, R.id.password, "888888");
		click(out, R.id.updata);
		waitToast("提现申请已提交");
		assertEquals(1, shadowOf(out).getResultCode());
		// 1000.00 − 100.50 = 899.50, and the money_log row stores the signed amount "-100.50".
		assertEquals("899.50", balance());
		assertEquals("提现到支付宝(zhangwei@example.com)", Store.str(store().find("money_log", "money", "-100.50"), "title"));

		// The wallet reloads its balance when result code 1 comes back from OutputMoney.
		shadowOf(wallet).receiveResult(new Intent(wallet, OutputMoney.class), 1, null);
		waitFor(() -> text(wallet, R.id.money).equals("899.50"));
	}

	@Test
	public void aWithdrawalNeedsItsFieldsTheRightPayPasswordAndEnoughMoney() {
		OutputMoney out = start(OutputMoney.class, new Intent());
		waitFor(() -> text(out, R.id.bank_name).length() > 0);
		// The amount and the password are checked on the screen, so toast() is read at once. The
		// password's correctness and the balance are checked by the server, so waitToast is used
		// for those.
		click(out, R.id.updata);
		assertEquals("请输入提现金额", toast());
		type(out, R.id.money, "100");
		click(out, R.id.updata);
		assertEquals("请输入支付密码", toast());
		type(out, R.id.password, "123456");
		click(out, R.id.updata);
		waitToast("支付密码错误");
		// 1000.01 is one cent above the balance of 1000.00, the smallest amount that must be
		// refused.
		type(out, R.id.money, "1000.01");
		type(out, R.id.password, "888888");
		click(out, R.id.updata);
		waitToast("账户余额不足");
		assertEquals("1000.00", balance());
		// Only the seeded top-up record is left, so none of the refused attempts wrote to
		// money_log.
		assertEquals(1, store().table("money_log").size());
	}

	@Test
	public void addsAndDeletesABankCard() {
		BankListActivity cards = start(BankListActivity.class, new Intent());
		ListView list = (ListView) cards.findViewById(R.id.bank_list);
		waitFor(() -> rows(list) == 1);
		assertEquals("中国工商银行-张伟", cell(list, 0, R.id.tv_name));
		// The number column shows only the end of the card number: "3445" for the stored
		// "6222020200112233445".
		assertEquals("3445", cell(list, 0, R.id.tv_bk_number));

		MyBank add = follow(cards, R.id.title_right, MyBank.class);
		click(add, R.id.updata);
		assertEquals("请输入正确的银行卡帐号", toast());
		type(add, R.id.card, "6227001234567890");
		// Moving the focus from the card field to another field starts the bank lookup by card
		// number; typing alone does not fill in the bank.
		add.findViewById(R.id.card).requestFocus();
		add.findViewById(R.id.phone).requestFocus();
		waitFor(() -> text(add, R.id.bank_name).equals("中国建设银行"));
		type(add, R.id.name, "张伟");
		type(add, R.id.phone, "13800000001");
		click(add, R.id.updata);
		waitToast("添加成功");
		// The add screen closes itself, and the card list reloads to two rows.
		assertTrue(add.isFinishing());
		waitFor(() -> rows(list) == 2);
		assertEquals("中国建设银行-张伟", cell(list, 1, R.id.tv_name));

		// Row 0 is the original card, and its number disappearing from bank_cards confirms it was
		// deleted.
		clickCell(list, 0, R.id.delect);
		confirm();
		waitToast("删除成功");
		waitFor(() -> rows(list) == 1);
		assertNull(store().find("bank_cards", "card", "6222020200112233445"));
	}

	@Test
	public void addsAnAlipayAccountAfterTheCodeCheck() throws ReflectiveOperationException {
		ZhifubaoActivity accounts = start(ZhifubaoActivity.class, new Intent());
		ListView list = (ListView) accounts.findViewById(R.id.zhifubao_list);
		waitFor(() -> rows(list) == 1);
		assertEquals("wei@example.com", cell(list, 0, R.id.tv_bk_number));

		MyAlipay check = follow(accounts, R.id.title_right, MyAlipay.class);
		assertEquals("13800000001", text(check, R.id.phone));
		click(check, R.id.get_code);
		// Pressing get_code makes the backend write the code to the sms table, and the test reads
		// the right code back from there.
		waitFor(() -> store().find("sms", "phone", "13800000001") != null);
		type(check, R.id.code, "x");
		click(check, R.id.next);
		// A wrong code is refused on the screen and does not finish it.
		assertEquals("请输入正确的验证码", toast());
		String code = Store.str(store().find("sms", "phone", "13800000001"), "value");
		type(check, R.id.code, code);
		// next is clicked on every poll, so a click made before the screen accepts the code is
		// simply repeated until the screen finishes.
		waitFor(() -> {
			click(check, R.id.next);
			return check.isFinishing();
		});
		// The second step is built from the intent MyAlipay started when the code was accepted.
		MyAlipayNext add = Robolectric.buildActivity(MyAlipayNext.class, shadowOf(check).getNextStartedActivity())
				.setup().get();
		type(add, R.id.name, "张伟");
		type(add, R.id.card, "13800000001");
		click(add, R.id.updata);
		waitToast("添加成功");
		waitFor(() -> rows(list) == 2);
		assertEquals("001", cell(list, 1, R.id.tv_bk_number));
		assertEquals("13800000001", Store.str(store().find("alipays", "card", "13800000001"), "bank_phone"));
		// The code button's 60 s countdown thread would post into later tests: it ends within 1 s.
		Field num = MyAlipay.class.getDeclaredField("num");
		num.setAccessible(true);
		num.setInt(check, -1);
		// The 1100 ms is the one second the thread may still run, plus a margin.
		long end = System.currentTimeMillis() + 1100;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	@Test
	public void topUpThatThePayerLeavesUnpaidKeepsTheBalance() {
		MyShopMoney wallet = start(MyShopMoney.class, new Intent());
		InputMoney top = follow(wallet, R.id.input, InputMoney.class);
		// An empty amount is refused before any payment starts.
		click(top, R.id.updata);
		assertEquals("请输入正确金额", toast());
		type(top, R.id.money, "50");
		click(top, R.id.updata);
		// The Alipay payment fails in this environment, and the pending payment row stays unpaid
		// under the top-up title.
		waitToast("支付失败：支付宝支付不可用");
		assertEquals("充值", Store.str(store().find("temp_pays", "paid", "0"), "ordtitle"));
		assertEquals("1000.00", balance());
		// A failed payment leaves the screen open, so that another method can be chosen.
		assertFalse(top.isFinishing());

		click(top, R.id.show_type);
		// Position 1 is the second payment method, whose order appears in wx_orders as
		// WxPay_money.
		shadowOf((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list)).performItemClick(1);
		click(top, R.id.updata);
		waitFor(() -> store().find("wx_orders", "action", "WxPay_money") != null);
		// Creating the WxPay order alone does not add any money.
		assertEquals("1000.00", balance());
	}

	/** Opens tab i of the screen's drop-down menu; its page. */
	private static View tab(Activity a, int i) {
		// Child 0 of the menu holds the tab buttons, and the third child of child 1 holds one page
		// per tab, in the same order as the buttons.
		ViewGroup menu = (ViewGroup) a.findViewById(R.id.menu_tab);
		((ViewGroup) menu.getChildAt(0)).getChildAt(i).performClick();
		return ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(i);
	}

	@Test
	public void listsTheMoneyRecordsByMonthAndType() {
		// Dated now, this record falls in the current month, unlike the seeded top-up dated
		// 2024-06-01.
		store().insert("money_log", "mra_bh", 1, "title", "提现到支付宝", "money", "-50.00", "mli_cat", "提现",
				"time", Backend.now());
		MyShopMoney wallet = start(MyShopMoney.class, new Intent());
		MoneyList records = follow(wallet, R.id.money_list, MoneyList.class);
		ListView list = (ListView) records.findViewById(R.id.data_list);
		// Two records, newest first: the withdrawal inserted above, then the seeded +1000.00
		// top-up.
		waitFor(() -> rows(list) == 2);
		assertEquals("-50.00", cell(list, 0, R.id.text_number));
		assertEquals("账户充值", cell(list, 1, R.id.text_bank_name));
		assertEquals("+1000.00", cell(list, 1, R.id.text_number));
		assertEquals("2024-06-01", cell(list, 1, R.id.text_time));

		// Type item 1 keeps only the +1000.00 top-up.
		shadowOf((ListView) tab(records, 1)).performItemClick(1);
		waitFor(() -> rows(list) == 1 && cell(list, 0, R.id.text_number).equals("+1000.00"));
		// Calendar.MONTH counts from 0, so July gives 6 + 1 = 7. The type filter stays applied
		// together with the month, and nothing matches both.
		shadowOf((ListView) tab(records, 0)).performItemClick(Calendar.getInstance().get(Calendar.MONTH) + 1);
		waitFor(() -> rows(list) == 0);
		// With the month kept, type item 2 leaves only the withdrawal.
		shadowOf((ListView) tab(records, 1)).performItemClick(2);
		waitFor(() -> rows(list) == 1 && cell(list, 0, R.id.number_type).equals("提现"));
	}

	@Test
	public void listsTheReceiptsAndTheirReviews() {
		FaceInMoneyOrder receipts = start(FaceInMoneyOrder.class, new Intent());
		ListView list = (ListView) receipts.findViewById(R.id.list);
		// Two receipts; row 1 belongs to the customer with phone 13900000011.
		waitFor(() -> rows(list) == 2);
		assertEquals("13900000011", cell(list, 1, R.id.nick));
		assertEquals("19.50", cell(list, 1, R.id.youhui_money));
		clickCell(list, 1, R.id.callphone);
		// The call button asks first, and confirming starts an intent whose data is the tel: URI
		// of that phone.
		confirm();
		assertEquals("tel:13900000011", shadowOf(receipts).getNextStartedActivity().getDataString());

		clickCell(list, 1, R.id.my_pingjia);
		MyInMoneyPingjia mine = Robolectric.buildActivity(MyInMoneyPingjia.class,
				shadowOf(receipts).getNextStartedActivity()).setup().get();
		// The submit button becomes visible only once the screen has loaded and found no earlier
		// review of its own.
		waitFor(() -> mine.findViewById(R.id.updata).getVisibility() == View.VISIBLE);
		type(mine, R.id.content, "顾客很好沟通");
		click(mine, R.id.updata);
		// Text alone is refused: the service-attitude stars are required.
		assertEquals("请对服务态度进行评分", toast());
		((RatingBar) mine.findViewById(R.id.rat1)).setRating(4);
		click(mine, R.id.updata);
		waitToast("评价成功");
		assertTrue(mine.isFinishing());
		assertEquals("1", Store.str(store().find("face_reviews", "face_id", 1, "type", "1"), "fwtd"));
		clickCell(list, 1, R.id.my_pingjia);
		MyInMoneyPingjia again = Robolectric.buildActivity(MyInMoneyPingjia.class,
				shadowOf(receipts).getNextStartedActivity()).setup().get();
		waitFor(() -> text(again, R.id.content).equals("顾客很好沟通"));
		assertEquals("4", text(again, R.id.rat1_text));
		// Once a review exists, the same screen shows it read-only with the submit button gone.
		assertEquals(View.GONE, again.findViewById(R.id.updata).getVisibility());

		clickCell(list, 1, R.id.ta_pingjia);
		MyInMoneyTaPingjia theirs = Robolectric.buildActivity(MyInMoneyTaPingjia.class,
				shadowOf(receipts).getNextStartedActivity()).setup().get();
		waitFor(() -> text(theirs, R.id.content).equals("师傅很准时，打扫得很干净"));
		assertEquals("4", text(theirs, R.id.rat2_text));
		clickCell(list, 0, R.id.ta_pingjia);
		MyInMoneyTaPingjia none = Robolectric.buildActivity(MyInMoneyTaPingjia.class,
				shadowOf(receipts).getNextStartedActivity()).setup().get();
		// Receipt 0 has no review from the customer, so the screen shows its empty notice.
		waitFor(() -> none.findViewById(R.id.no_ping).getVisibility() == View.VISIBLE);
	}

	/** The demand hall in Beijing, near shop 1, as the Home tab opens it. */
	private static MakeMoney hall() {
		Context c = RuntimeEnvironment.getApplication();
		// City and position must be in Config before MakeMoney starts; with Beijing and this
		// point, the hall lists three demands.
		Config.setCityName(c, "北京");
		Config.setCityID(c, "110100");
		Config.setLat(c, "39.9086");
		Config.setLng(c, "116.4736");
		MakeMoney hall = start(MakeMoney.class, new Intent());
		waitFor(() -> rows((ListView) hall.findViewById(R.id.data_list)) == 3);
		return hall;
	}

	@Test
	public void switchesTheHallsCityAndRefusesADemandInHand() {
		MakeMoney hall = hall();
		ListView list = (ListView) hall.findViewById(R.id.data_list);
		// Item 0 of the district tab opens the city picker instead of filtering the list.
		shadowOf((ListView) tab(hall, 0)).performItemClick(0);
		Intent pick = shadowOf(hall).getNextStartedActivity();
		assertEquals(CitySelect.class.getName(), pick.getComponent().getClassName());
		// The picker is not run here. Its effect is written straight into Config and result 200 is
		// delivered, which makes the hall reload for Shanghai.
		Config.setCityName(hall, "上海");
		Config.setCityID(hall, "310100");
		shadowOf(hall).receiveResult(pick, 200, new Intent());
		waitFor(() -> rows(list) == 1);
		// Position 1 is the first demand row, after the header.
		shadowOf(list).performItemClick(1);
		MakeMoneyDetail detail = Robolectric.buildActivity(MakeMoneyDetail.class,
				shadowOf(hall).getNextStartedActivity()).setup().get();
		waitFor(() -> text(detail, R.id.titles).equals("厨房水管漏水"));
		assertEquals("正在办理", text(detail, R.id.zt));
		type(detail, R.id.content, "可以上门");
		click(detail, R.id.order_receiving);
		// A demand already in progress refuses new applications and writes no gr_orders row.
		waitToast("该需求已停止接单");
		assertNull(store().find("gr_orders", "demand", 4));
	}

	@Test
	public void takesADemandFromTheHallFilteredByDistrictAndDistance() {
		MakeMoney hall = hall();
		ListView list = (ListView) hall.findViewById(R.id.data_list);
		assertEquals("两居室搬家", cell(list, 0, R.id.name));
		// District item 4 narrows three demands to two, and distance item 2 then narrows them to
		// one, 1.3km away.
		shadowOf((ListView) tab(hall, 0)).performItemClick(4);
		waitFor(() -> rows(list) == 2);
		shadowOf((ListView) tab(hall, 3)).performItemClick(2);
		waitFor(() -> rows(list) == 1);
		assertEquals("1.3km", cell(list, 0, R.id.jl));
		shadowOf(list).performItemClick(1);
		Intent next = shadowOf(hall).getNextStartedActivity();
		// The detail screen gets the demand's id as a string extra.
		assertEquals("1", next.getStringExtra("id"));

		MakeMoneyDetail detail = Robolectric.buildActivity(MakeMoneyDetail.class, next).setup().get();
		waitFor(() -> text(detail, R.id.titles).equals("三居室深度保洁"));
		assertEquals("待办", text(detail, R.id.zt));
		click(detail, R.id.order_receiving);
		// The remark is required before the application is sent.
		assertEquals("请填写以上完整内容", toast());
		type(detail, R.id.content, "周六上午可上门");
		click(detail, R.id.order_receiving);
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof JieDanSuccessDialog);
		// The success dialog closes the detail after a delay, so the looper is advanced two
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(detail.isFinishing());
		Map<String, Object> order = store().find("gr_orders", "demand", 1);
		assertEquals("1", Store.str(order, "msi_bh"));
		assertEquals("周六上午可上门", Store.str(order, "tsp_rem"));
		// canyu counts the applicants and rose to 3 with this application.
		assertEquals("3", Store.str(store().find("demands", "id", 1), "canyu"));

		// A second detail built from the same intent shows the new count and refuses a repeated
		// application from the same shop.
		MakeMoneyDetail again = Robolectric.buildActivity(MakeMoneyDetail.class, next).setup().get();
		waitFor(() -> text(again, R.id.canyu).equals("3"));
		type(again, R.id.content, "再次申请");
		click(again, R.id.order_receiving);
		waitToast("您已申请过该需求");
	}
}
