/*
 * Robolectric tests for the prize button and the prize timer screen. Before each test, a plain
 * host activity shows the floating button at bottom right, with a callback that records every coin
 * grant. The main looper is then idled so the button is attached before any test looks for it. The
 * tests press the screen's claim, carousel, download, more-games and close controls and the back
 * key. They check the started intents, toasts, stored give time, countdown text and the report
 * paths that a LocalListener on port 8003 receives.
 */
package com.raldalin.promote.prize;

import static com.raldalin.promote.LocalListener.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.raldalin.promote.LocalListener;
import com.raldalin.promote.prize.ui.MyGallery;
import com.raldalin.promote.prize.util.PrizeUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JoyPrizeTest {
	/**
	 * Filled by the callback in call order; tests compare the whole list, so both the amounts and
	 * the number of grants are checked.
	 */
	private final List<Integer> coins = new ArrayList<>();
	private Activity host;
	private Application app;

	@Before
	public void showPrizeButton() {
		host = Robolectric.buildActivity(Activity.class).setup().get();
		app = RuntimeEnvironment.getApplication();
		JoyPrizeFrame.getInstance(host).show(JoyPrizePosition.POS_BOTTOM_RIGHT, new JoyPrizeCallback() {
			@Override
			public void addCoin(int number) {
				coins.add(number);
			}
		}, true);
		// Runs work posted to the main thread, so the button is in the view tree when a test
		// starts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonShowsAtItsPositionOpensThePrizeScreenAndGoes() {
		ViewGroup content = host.findViewById(android.R.id.content);
		// The button is expected to be the last child added to the host's content view.
		View button = content.getChildAt(content.getChildCount() - 1);
		assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
		button.performClick();
		assertEquals(JoyPrizeTimerActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
		// destroy should detach the button, which leaves it with no parent.
		JoyPrizeFrame.getInstance(host).destroy();
		assertNull(button.getParent());
	}

	@Test
	public void duePrizeIsClaimedAndTheCountdownRestarts() throws Exception {
		try (LocalListener stats = new LocalListener(8003)) {
			Activity prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
			TextView countDown = prize.findViewById(id("joyfwres_prize_count_down"));
			// The countdown text is polled rather than read once, and the test waits until it
			// reads "+500".
			assertTrue(waitUntil(() -> "+500".contentEquals(countDown.getText())));
			View claim = prize.findViewById(id("joyfwres_prize_give_coins_btn_active"));
			assertEquals(View.VISIBLE, claim.getVisibility());
			assertEquals(3, ((ViewGroup) prize.findViewById(id("joyfwres_prize_give_coins_num_active"))).getChildCount());
			claim.performClick();
			// Idling runs the work the click posted, so the callback and toast can be checked
			// afterwards.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(List.of(500), coins);
			assertEquals("+ 500 COINS", ShadowToast.getTextOfLatestToast());
			// Claiming stores a positive prize_give_time; -1 as the default makes a missing value
			// fail.
			assertTrue(prize.getSharedPreferences("joyfwres_prize", 0).getLong("prize_give_time", -1) > 0);
			// The countdown restarts at thirty minutes; 29:59 is accepted in case one second
			// passes before the check.
			assertTrue(waitUntil(() -> countDown.getText().toString().matches("30:00|29:59")));
			assertEquals(View.GONE, claim.getVisibility());
			assertTrue(stats.next().startsWith("/index.php?b=click_obtain&package=com.cydavio.krakenattack&model="));
		}
	}

	@Test
	public void carouselTapAndDownloadOpenTheMarketAndAdd100() throws Exception {
		try (LocalListener stats = new LocalListener(8003)) {
			Activity prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
			MyGallery gallery = prize.findViewById(id("joyfwres_prize_gallery"));
			gallery.performItemClick(gallery.getSelectedView(), 0, 0);
			assertEquals("market://details?id=com.example.puzzlepop", shadowOf(app).getNextStartedActivity().getDataString());
			assertEquals(List.of(100), coins);
			// Two reports are concatenated so the checks do not depend on which arrives first; the
			// string is also the failure message.
			String reports = stats.next() + stats.next();
			assertTrue(reports, reports.contains("/index.php?b=click_figure&package=com.cydavio.krakenattack&"));
			assertTrue(reports, reports.contains("&vist_app=com.example.puzzlepop"));
			prize.findViewById(id("joyfwres_prize_download")).performClick();
			assertEquals("market://details?id=com.example.puzzlepop", shadowOf(app).getNextStartedActivity().getDataString());
			assertEquals(List.of(100, 100), coins);
		}
	}

	@Test
	public void moreGamesOpensItsPageAndReports() throws Exception {
		try (LocalListener stats = new LocalListener(8003)) {
			Activity prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
			prize.findViewById(id("joyfwres_prize_more_game")).performClick();
			Intent more = shadowOf(app).getNextStartedActivity();
			assertEquals(JoyPrizeMoreGameActivity.class.getName(), more.getComponent().getClassName());
			assertTrue(stats.next().startsWith("/index.php?b=click_more&package="));
			Activity page = Robolectric.buildActivity(JoyPrizeMoreGameActivity.class, more).setup().get();
			WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals("http://apps.promo.example/index.html?timestamp=0", shadowOf(web).getLastLoadedUrl());
		}
	}

	@Test
	public void closeButtonAndBackFinishTheScreen() {
		Activity prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
		prize.findViewById(id("joyfwres_prize_close_btn")).performClick();
		assertTrue(prize.isFinishing());
		// A new screen is built because the first one is already finishing.
		prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
		assertTrue(prize.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(prize.isFinishing());
	}

	@Test
	public void carouselMovesOnUntilTheScreenIsLeft() {
		ActivityController<JoyPrizeTimerActivity> controller = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup();
		MyGallery gallery = controller.get().findViewById(id("joyfwres_prize_gallery"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
		assertEquals(2, gallery.getSelectedItemPosition());
		// Past the two images the positions wrap, for the item as for its view.
		assertSame(gallery.getSelectedView(), gallery.getSelectedItem());
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(2, gallery.getSelectedItemPosition());
	}

	/**
	 * Looks up a view id by resource name through PrizeUtil.getResourcesId with the type "id".
	 */
	private int id(String name) {
		return PrizeUtil.getResourcesId(app, name, "id");
	}
}
