/*
 * Checks how the app starts and how TabHome's four tabs behave: the splash hands over after a
 * delay, each tab fills from the backend, its buttons start the expected screens, and leaving or
 * pressing back acts on TabHome. start() runs the splash, advances the main looper past its delay
 * and builds TabHome from the intent the splash started. tab() checks a radio button and returns
 * the view of the fragment shown for it. started() drains the queue of started activities, so each
 * check consumes the intents ahead of the one it finds and must follow the click it checks.
 */
package com.peltabex.remote.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.peltabex.remote.BackendTest;
import com.peltabex.remote.R;
import com.peltabex.remote.utils.Config;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The start: the splash, TabHome and its four tabs, as the launcher opens them. */
public class StartTest extends BackendTest {

	private void logIn(String user, String shop, String shopType) {
		// Sets the shop type after logging in; the tests use type "1" for a user with a shop, and
		// "0" with an empty shop for a user without one.
		Config.setShopType(logIn(user, shop), shopType);
	}

	/** Starts the launcher screen and the TabHome it hands over to. */
	private TabHome start() {
		StartApp splash = start(StartApp.class);
		// 2500 ms clears the splash delay, which splashHandsOverToTabHome pins between 2000 and
		// 2500 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(TabHome.class, next).setup().get();
	}

	/** The view of the tab's fragment (0 home, 1 orders, 2 messages, 3 me), once shown. */
	private static View tab(TabHome home, int index, int radio) {
		((RadioButton) home.findViewById(radio)).setChecked(true);
		idle();
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			// Matches the exact class picked from the array by index, so a subclass would not
			// match.
			if (f.getClass() == new Class<?>[] { TabHomeActivity01.class, TabHomeOrder.class,
					ServerMessage.class, TabHomeInfo.class }[index]) {
				return f.getView();
			}
		}
		throw new AssertionError("tab " + index + " not shown");
	}

	/** The next screen of the given class that the activity started, skipping others. */
	private static Intent started(Activity a, Class<?> screen) {
		Intent i;
		// Each call takes the next intent off the queue, so skipped intents are gone for later
		// calls; null once the queue runs out.
		while ((i = shadowOf(a).getNextStartedActivity()) != null) {
			if (i.getComponent().getClassName().equals(screen.getName())) {
				return i;
			}
		}
		return null;
	}

	@Test
	public void splashHandsOverToTabHome() {
		StartApp splash = start(StartApp.class);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Nothing has started at 2000 ms; the next 500 ms crosses the delay.
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(TabHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void leavingHomeEndsTheNewsTicker() {
		// Threads alive before TabHome are recorded so that only threads it starts count as
		// tickers.
		Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
		ActivityController<TabHome> home = Robolectric.buildActivity(TabHome.class).setup();
		ListView news = tab(home.get(), 0, R.id.tab_01).findViewById(R.id.news_list);
		waitFor(() -> news.getAdapter() != null);
		List<Thread> tickers = new ArrayList<>(Thread.getAllStackTraces().keySet());
		tickers.removeAll(before);
		// java.util.Timer names its thread "Timer-" plus a number, which is how the ticker threads
		// are picked out.
		tickers.removeIf(t -> !t.getName().startsWith("Timer-"));
		assertFalse(tickers.isEmpty());
		// Destroying TabHome must stop every ticker thread, or they would keep running after the
		// screen is gone.
		home.pause().stop().destroy();
		waitFor(() -> tickers.stream().noneMatch(Thread::isAlive));
	}

	@Test
	public void homeShowsTheShopsFiguresNewsAndDemandsAndOpensEachScreen() {
		logIn("1", "1", "1");
		Config.setShopName(ctx, "张记家政");
		TabHome home = start();
		View v = tab(home, 0, R.id.tab_01);
		ListView news = v.findViewById(R.id.news_list);
		// The news, the visit figures and the demand flipper load separately, so the test waits
		// for all three.
		waitFor(() -> news.getAdapter() != null && news.getAdapter().getCount() == 3
				&& !text(v, R.id.vist_1_top).isEmpty() && ((android.view.ViewGroup) v.findViewById(R.id.xuqiu_flipper)).getChildCount() > 0);
		assertEquals("张记家政", text(v, R.id.shop_name));
		assertEquals("诚信保障服务上线", ((com.peltabex.remote.bean.NewsBean) news.getAdapter().getItem(0)).getTitle());
		// buttons and screens are parallel arrays: the button at index i must start the screen at
		// index i, and make_money and xuqiu_more both lead to MakeMoney.
		int[] buttons = { R.id.fangwen, R.id.my_erweima, R.id.fb_service, R.id.shop_service, R.id.shop_vip,
				R.id.shenling, R.id.shop_pingjia, R.id.shop_manage, R.id.make_money, R.id.xuqiu_more,
				R.id.shop_tuiguang, R.id.shop_chengxin };
		Class<?>[] screens = { FuWuBaoList.class, MyShopMoney.class, com.peltabex.remote.card.activity.AddServer.class,
				MyServerTab.class, com.peltabex.remote.card.activity.CardListActivity.class,
				com.peltabex.remote.card.activity.ApplyCardList.class, ShopCustomerList.class, ShopSetting.class,
				MakeMoney.class, MakeMoney.class, ShopTuiGuang.class, ChengXinManage.class };
		for (int i = 0; i < buttons.length; i++) {
			v.findViewById(buttons[i]).performClick();
			assertNotNull(screens[i].getSimpleName(), started(home, screens[i]));
		}
		news.performItemClick(null, 1, 0);
		// Tapping news position 1 passes newid "2".
		assertEquals("2", started(home, NewsDetail.class).getStringExtra("newid"));
	}

	@Test
	public void gatedButtonsAskToLogInOrToOpenAShop() {
		TabHome home = start();
		View v = tab(home, 0, R.id.tab_01);
		// Without a login the promotion button sends the user to Login, while the news button
		// still works.
		v.findViewById(R.id.shop_tuiguang).performClick();
		assertNotNull(started(home, Login.class));
		v.findViewById(R.id.news).performClick();
		assertNotNull(started(home, NewsList.class));

		// The tab's view is reused after logging in, so the gate is read at tap time; this user
		// has no shop and gets a confirmation dialog that leads to OpenShop.
		logIn("2", "", "0");
		v.findViewById(R.id.shop_vip).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.sure).performClick();
		assertNotNull(started(home, OpenShop.class));
	}

	@Test
	public void ordersTabShowsCountsAndOpensEachFamilyAtItsTab() {
		logIn("1", "1", "1");
		TabHome home = start();
		View v = tab(home, 1, R.id.tab_02);
		waitFor(() -> text(v, R.id.customer_text_01).equals("2"));
		assertEquals(View.VISIBLE, v.findViewById(R.id.customer_text_01).getVisibility());
		// A nonzero count is shown; customer_text_04 stays hidden.
		assertEquals(View.GONE, v.findViewById(R.id.customer_text_04).getVisibility());
		// Each button's trailing digit picks the tab index one lower: customer_02 gives 1,
		// customer_demand_01 gives 0, customer_employ_03 gives 2.
		v.findViewById(R.id.customer_02).performClick();
		assertEquals(1, started(home, CustomerOrderTab.class).getIntExtra("index", -1));
		v.findViewById(R.id.customer_demand_01).performClick();
		assertEquals(0, started(home, Customer_DemandOrderTab.class).getIntExtra("index", -1));
		v.findViewById(R.id.customer_employ_03).performClick();
		assertEquals(2, started(home, CustomerEmployTab.class).getIntExtra("index", -1));
	}

	@Test
	public void messagesTabShowsTheUnreadCountsAndDeletesACategory() {
		logIn("1", "1", "1");
		TabHome home = start();
		View v = tab(home, 2, R.id.tab_03);
		ListView list = v.findViewById(R.id.my_list);
		// The counts are read from the child views, so the rows must be laid out as well as
		// loaded.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2
				&& list.getChildCount() == 2 && !text(list.getChildAt(0), R.id.num).isEmpty());
		assertEquals("1", text(list.getChildAt(0), R.id.num));
		assertEquals("1", text(list.getChildAt(1), R.id.num));
		// Row 1 opens MessageList with type "1"; row 0 is the system category, type "0".
		list.performItemClick(list.getChildAt(1), 1, 1);
		assertEquals("1", started(home, MessageList.class).getStringExtra("type"));
		// Deleting the system category, after the confirmation, empties it and reloads the counts.
		list.getChildAt(0).findViewById(R.id.delect).performClick();
		// Deleting asks for confirmation first; only after sure do the type "0" messages leave the
		// store and the count drop to "0".
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		waitFor(() -> store().all("messages", "mra_bh", 1, "type", "0").isEmpty()
				&& text(list.getChildAt(0), R.id.num).equals("0"));
	}

	@Test
	public void meTabShowsTheProfileAndOpensItsScreens() {
		logIn("1", "1", "1");
		TabHome home = start();
		View v = tab(home, 3, R.id.tab_04);
		waitFor(() -> text(v, R.id.shop_name).equals("张记家政"));
		assertEquals(View.VISIBLE, v.findViewById(R.id.address).getVisibility());
		// Parallel arrays as on the home tab; icon and settings both open Personal.
		int[] rows = { R.id.icon, R.id.settings, R.id.my_erweima, R.id.true_name, R.id.tuiguang, R.id.safe,
				R.id.opinion, R.id.help };
		Class<?>[] screens = { Personal.class, Personal.class, MyErWeiMa.class, RealName.class,
				MyTuiGuangCardTab.class, AccountSafe.class, Opinion.class, HelpCenter.class };
		for (int i = 0; i < rows.length; i++) {
			v.findViewById(rows[i]).performClick();
			assertNotNull(screens[i].getSimpleName(), started(home, screens[i]));
		}
		v.findViewById(R.id.phone).performClick();
		// The phone row starts CallPhoneDialog with the phone extra set.
		assertNotNull(started(home, CallPhoneDialog.class).getStringExtra("phone"));
	}

	@Test
	public void backOnAnotherTabReturnsToHome() {
		TabHome home = start();
		tab(home, 2, R.id.tab_03);
		// Back on the messages tab returns to the home tab instead of closing TabHome.
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(((RadioButton) home.findViewById(R.id.tab_01)).isChecked());
		assertFalse(home.isFinishing());
	}

	@Test
	public void aNewVersionOpensTheUpdatePrompt() {
		store().insert("versions", "version", "2.0", "description", "新版本");
		TabHome home = start();
		// The update prompt starts some time after TabHome, so the test waits for a started intent
		// before looking for AppUpDialog.
		waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent prompt = started(home, AppUpDialog.class);
		// The inserted row's version and description arrive as banben and text.
		assertEquals("2.0", prompt.getStringExtra("banben"));
		assertEquals("新版本", prompt.getStringExtra("text"));
	}
}
