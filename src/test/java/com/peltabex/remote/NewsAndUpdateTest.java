/*
 * Checks the news list and detail screens and the update flow. UpDataAppImpl fetches the newest
 * version from the store, AppUpDialog offers it, and AppLoadView downloads it. Each later screen
 * is built with Robolectric from the intent the earlier one started, so the extras passed between
 * them are checked along the way. A last test leaves the download screen before the looper runs
 * and opens it again.
 */
package com.peltabex.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.peltabex.remote.activity.AppLoadView;
import com.peltabex.remote.activity.AppUpDialog;
import com.peltabex.remote.activity.NewsDetail;
import com.peltabex.remote.activity.NewsList;
import com.peltabex.remote.bean.AppBean;
import com.peltabex.remote.dao.UpDataAppListener;
import com.peltabex.remote.impl.UpDataAppImpl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

/** The news list and detail, and the app update. */
public class NewsAndUpdateTest extends BackendTest {

	/**
	 * Builds an explicit intent for a screen, with one string extra.
	 */
	private static Intent intent(Class<?> screen, String key, String value) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra(key, value);
	}

	@Test
	public void newsListShowsRowsAndOpensOne() {
		NewsList screen = start(NewsList.class);
		ListView list = screen.findViewById(R.id.listview);
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6); // 2 headers, 3 rows, footer
		// newest first; the news with two images shows them in a grid, the others one row each
		assertNotNull(list.getAdapter().getView(4, null, list).findViewById(R.id.grids));
		// Position 2 is the first row after the two headers, which is the newest news item.
		assertEquals("诚信保障服务上线", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.text)).getText());

		list.performItemClick(null, 2, 0);
		Intent next = shadowOf(screen).getNextStartedActivity();
		assertEquals(NewsDetail.class.getName(), next.getComponent().getClassName());
		// The id travels as the string extra newid; the newest item has id 3.
		assertEquals("3", next.getStringExtra("newid"));
	}

	@Test
	public void newsDetailShowsTheArticle() {
		// title2 being filled in shows that the article's reply has been handled.
		NewsDetail screen = Robolectric.buildActivity(NewsDetail.class, intent(NewsDetail.class, "newid", "1")).setup().get();
		waitFor(() -> !text(screen, R.id.title2).isEmpty());
		assertEquals("平台商家入驻指南", text(screen, R.id.title2));
		assertEquals("1024", text(screen, R.id.number));
		assertEquals("2024-05-20 09:00:00", text(screen, R.id.time));
		assertTrue(text(screen, R.id.content).contains("注册账号后即可开通店铺"));

		// An unknown id shows the not-found toast instead of empty fields.
		Robolectric.buildActivity(NewsDetail.class, intent(NewsDetail.class, "newid", "99")).setup();
		waitFor(() -> "新闻不存在".equals(toast()));
	}

	@Test
	public void updateIsOfferedAndDownloaded() {
		// Inserting version 1.1 makes it the newest one, which getApp then reports.
		store().insert("versions", "version", "1.1", "description", "修复已知问题");
		// The one-element array lets the anonymous listener store the bean from its callback.
		AppBean[] got = new AppBean[1];
		new UpDataAppImpl().getApp(new UpDataAppListener() {
			@Override
			public void success(AppBean bean) {
				got[0] = bean;
			}

			@Override
			public void failed(String msg) {
			}
		});
		waitFor(() -> got[0] != null);
		assertEquals("1.1", got[0].getVersion());
		assertEquals("修复已知问题", got[0].getDescription());

		// The dialog gets the text, url and banben extras from the fetched bean.
		Intent offer = intent(AppUpDialog.class, "text", got[0].getDescription()).putExtra("url", got[0].getUrl())
				.putExtra("banben", got[0].getVersion());
		AppUpDialog dialog = Robolectric.buildActivity(AppUpDialog.class, offer).setup().get();
		assertEquals("修复已知问题", text(dialog, R.id.text));
		click(dialog, R.id.sure);
		Intent load = shadowOf(dialog).getNextStartedActivity();
		// The download screen receives the same url the bean carried.
		assertEquals(got[0].getUrl(), load.getStringExtra("url"));

		AppLoadView loader = Robolectric.buildActivity(AppLoadView.class, load).setup().get();
		waitFor(loader::isFinishing);
		// Progress reaches 100.00%, and the total size is shown in megabytes with two decimals.
		assertEquals("100.00%", text(loader, R.id.baifenbi));
		assertEquals("0.06M", text(loader, R.id.total_text));
		// the served file is no APK signed as this app, so it is not installed and not kept
		assertFalse(new File(AppLoadView.apkPath).exists());
		// No install screen is started after the download.
		assertEquals(null, shadowOf(loader).getNextStartedActivity());
	}

	@Test
	public void updateDownloadGoesOnWhenTheScreenComesBack() {
		Intent load = intent(AppLoadView.class, "url", "https://app.merchant.example/files/merchant.apk");
		// The screen is created, started and resumed without the looper running, so no download
		// callback has been delivered yet.
		ActivityController<AppLoadView> screen = Robolectric.buildActivity(AppLoadView.class, load).create().start().resume();
		// left before the looper delivers any of the download, then opened again
		screen.pause().stop().restart().resume();
		// The screen finishing shows that the download went on to its end after the restart.
		waitFor(screen.get()::isFinishing);
	}
}
