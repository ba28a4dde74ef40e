/*
 * Tests the merchant's message screens against the BackendTest store while logged in as merchant
 * 1. Messages are rows of the "messages" table, keyed by mra_bh (the receiver) and type, with
 * mes_sta as the read flag. The list pages the rows, marks a message read when it is opened, and
 * deletes either one row or all rows of one type. The prompt dialog and the push dialog are
 * checked for the screen they lead to and for the rows they write.
 */
package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.activity.ConfimDialog;
import com.peltabex.remote.activity.MessageDetail;
import com.peltabex.remote.activity.MessageList;
import com.peltabex.remote.activity.XiaoXiTuiSongDialog;
import com.peltabex.remote.bean.MessageListBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The message list and detail, the new-message prompt and the marketing push. */
public class MessagesTest extends BackendTest {

	@Before
	public void logIn() {
		// Every test here reads or writes merchant 1's messages, so the login runs before each of
		// them.
		logIn("1", "1");
	}

	@Test
	public void messageListPagesAndOpensAMessage() {
		for (int i = 0; i < 10; i++) {
			// All ten rows share one timestamp, so the time does not decide their order; the test
			// below expects the last one inserted, "通知9", to come first.
			store().insert("messages", "mra_bh", 1, "type", "0", "mes_send", "通知" + i, "mes_con", "内容",
					"mes_acc", "", "mes_time", "2024-07-01 09:00:00", "mes_sta", 0);
		}
		MessageList screen = start(MessageList.class, "type", "0", "name", "系统消息");
		ListView list = screen.findViewById(R.id.list);
		// The first page holds ten rows, so the two seeded type-0 messages are not shown yet.
		waitFor(() -> rows(list) == 10);
		assertEquals("通知9", ((MessageListBean) list.getItemAtPosition(1)).getMes_send());

		list.performItemClick(null, list.getCount() - 1, 0); // the footer: load more
		// Loading more is posted with a delay, so the main looper is advanced two seconds before
		// the test waits for the new rows.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// The 10 inserted rows plus the 2 seeded type-0 rows make 12. Position 0 is a header, so
		// position 12 is the last row.
		waitFor(() -> rows(list) == 12);
		assertEquals("平台通知", ((MessageListBean) list.getItemAtPosition(12)).getMes_send());

		list.performItemClick(null, 1, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(store().all("messages", "mes_send", "通知9").get(0).get("id").toString(),
				next.getStringExtra("id"));
		// Opening a message also sets mes_sta to 1 on the bean the list shows, so the row reads as
		// read without a reload.
		assertEquals(1, ((MessageListBean) list.getItemAtPosition(1)).getMes_sta());
	}

	@Test
	public void swipeDeletesOneAndTitleDeletesAll() {
		MessageList screen = start(MessageList.class, "type", "1", "name", "用户消息");
		ListView list = screen.findViewById(R.id.list);
		// Merchant 1 starts with two seeded type-1 messages.
		waitFor(() -> rows(list) == 2);
		// the first row's swipe menu, behind the row, and its only button "删除"
		ViewGroup menu = (ViewGroup) ((ViewGroup) list.getChildAt(1)).getChildAt(0);
		// Clicking the menu's button deletes the row behind it; child 0 of the list is the header,
		// so child 1 is the first row.
		menu.getChildAt(0).performClick();
		waitFor(() -> rows(list) == 1);
		// The deleted row was message 4, and the remaining type-1 message moves up to position 1.
		assertNull(store().find("messages", "id", 4));
		assertEquals("王芳", ((MessageListBean) list.getItemAtPosition(1)).getMes_send());

		click(screen, R.id.title_right);
		// The title button only asks for confirmation; the deletion runs when the dialog's sure
		// button is pressed.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		waitFor(() -> rows(list) == 0);
		assertTrue(store().all("messages", "mra_bh", 1, "type", "1").isEmpty());
		// "Delete all" removes only type 1: the two type-0 messages of the same receiver remain.
		assertEquals(2, store().all("messages", "mra_bh", 1, "type", "0").size());
	}

	@Test
	public void detailShowsMarksReadAndDeletes() {
		MessageDetail screen = start(MessageDetail.class, "id", "2");
		// The detail is filled in asynchronously, and an empty sender means the reply has not been
		// handled yet.
		waitFor(() -> ((TextView) screen.findViewById(R.id.send)).getText().length() > 0);
		assertEquals("系统维护公告", text(screen, R.id.send));
		assertEquals("系统", text(screen, R.id.acc));
		// Only opening the detail has written mes_sta 1 into the store at this point.
		assertEquals("1", store().find("messages", "id", 2).get("mes_sta").toString());

		click(screen, R.id.title_right);
		waitFor(screen::isFinishing);
		// Result code 1 tells the screen that started the detail that a message was removed.
		assertEquals(1, shadowOf(screen).getResultCode());
		assertEquals("删除成功", toast());
		assertNull(store().find("messages", "id", 2));

		// Reopening the deleted id must end in the not-found toast rather than in empty fields.
		start(MessageDetail.class, "id", "2");
		waitFor(() -> "消息不存在".equals(toast()));
	}

	@Test
	public void newMessagePromptOpensTheMessage() {
		ConfimDialog dialog = start(ConfimDialog.class, "name", "系统维护公告", "text", "维护", "id", "2");
		assertEquals("系统维护公告", text(dialog, R.id.title));
		// The sure button both starts the detail with the same id and finishes the prompt.
		click(dialog, R.id.sure);
		Intent next = shadowOf(dialog).getNextStartedActivity();
		assertEquals(MessageDetail.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("id"));
		assertTrue(dialog.isFinishing());
	}

	@Test
	public void marketingPushReachesEachCustomer() {
		// mra_bhs is a comma-separated list of customer numbers, and each customer gets a message
		// row of its own.
		XiaoXiTuiSongDialog dialog = start(XiaoXiTuiSongDialog.class, "mra_bhs", "11,12");
		click(dialog, R.id.agree);
		// With no content typed, the dialog refuses before it sends anything.
		assertEquals("请填写以上完整内容", toast());

		((EditText) dialog.findViewById(R.id.content)).setText("本周保洁八折");
		click(dialog, R.id.agree);
		waitFor(dialog::isFinishing);
		assertEquals("推送成功", toast());
		for (int customer : new int[] {11, 12}) {
			// Each customer's row carries the shop's name as mes_send.
			assertEquals("张记家政", store().find("messages", "mra_bh", customer, "mes_con", "本周保洁八折").get("mes_send"));
		}
	}

	@Test
	public void pushToAnUnknownCustomerIsRefused() {
		// Customer 99 does not exist, while 11 does.
		XiaoXiTuiSongDialog dialog = start(XiaoXiTuiSongDialog.class, "mra_bhs", "11,99");
		((EditText) dialog.findViewById(R.id.content)).setText("本周保洁八折");
		click(dialog, R.id.agree);
		waitFor(() -> "用户不存在: 99".equals(toast()));
		// No row is written even for customer 11, so one unknown customer fails the whole push.
		assertTrue(store().all("messages", "mes_con", "本周保洁八折").isEmpty());
	}
}
