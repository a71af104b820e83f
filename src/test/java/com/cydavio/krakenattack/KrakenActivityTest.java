/*
 * Runs KrakenActivity under Robolectric and checks its Android side: a full-screen GL layout,
 * registering as GlobalData.handler, message dialogs and toasts, network detection, handing
 * showAds to the UI thread, and opening the studio site in a browser.
 */
package com.cydavio.krakenattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * instrumentedPackages lets Robolectric apply ShadowAndroidGraphics to libGDX's Android backend
 * classes, which it would not instrument by default.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.badlogic.gdx.backends.android", shadows = ShadowAndroidGraphics.class)
public class KrakenActivityTest {
	private KrakenActivity activity;

	@Before
	public void launch() {
		// setup() takes a fresh activity through create, start, post-create, resume and visible,
		// so the game view exists when each test begins.
		activity = Robolectric.buildActivity(KrakenActivity.class).setup().get();
	}

	@Test
	public void launchShowsTheGameFullScreenAndBecomesItsHandler() {
		assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The game's GLSurfaceView must be the first child of a RelativeLayout that is itself the
		// content view's first child.
		RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
		assertSame(activity, GlobalData.handler);
	}

	@Test
	public void showMessageShowsTheTextWithOk() {
		activity.ShowMessage("Well done");
		// Idling the main looper runs any work the call posted, such as showing the dialog, before
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		ArrayList<View> found = new ArrayList<>();
		// Exactly one view in the dialog carries the message, and its neutral button carries the
		// platform's OK text.
		dialog.getWindow().getDecorView().findViewsWithText(found, "Well done", View.FIND_VIEWS_WITH_TEXT);
		assertEquals(1, found.size());
		assertEquals(activity.getString(android.R.string.ok), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText());
	}

	@Test
	public void alertUserAndUserNotifyShowToasts() {
		activity.alertUser("alert");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("alert", ShadowToast.getTextOfLatestToast());
		// User is an inner class, so it is created through the activity instance.
		activity.new User().notify("notice");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("notice", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void internetThroughWifiMobileOrActiveNetwork() {
		// Any one of wifi, mobile or the active network being connected is enough; with all three
		// off the answer is false.
		assertTrue(connected(true, false, false));
		assertTrue(connected(false, true, false));
		assertTrue(connected(false, false, true));
		assertFalse(connected(false, false, false));
	}

	@Test
	public void showAdsIsHandledOnTheUiThread() throws Exception {
		// The call comes from another thread, as it would from the render thread, yet the message
		// must land on a main-looper handler.
		Thread render = new Thread(() -> activity.showAds(true));
		render.start();
		render.join();
		assertSame(Looper.getMainLooper(), activity.handler.getLooper());
		// Message 1 waits in the queue until the main looper is idled, which consumes it.
		assertTrue(activity.handler.hasMessages(1));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.handler.hasMessages(1));
	}

	@Test
	public void goToCydavioSiteOpensTheStudioSite() {
		activity.goToCydavioSite();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://www.studio.example/site/", intent.getDataString());
	}

	/** Sets which networks are connected and asks the bridge. */
	private boolean connected(boolean wifi, boolean mobile, boolean active) {
		// The active network is typed ethernet so it stays apart from the wifi and mobile entries
		// set below.
		ShadowConnectivityManager cm = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
		cm.setActiveNetworkInfo(network(ConnectivityManager.TYPE_ETHERNET, active));
		cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, network(ConnectivityManager.TYPE_WIFI, wifi));
		cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, network(ConnectivityManager.TYPE_MOBILE, mobile));
		return activity.hasInternetConnection();
	}

	private static NetworkInfo network(int type, boolean connected) {
		// State, type, subtype 0, availability and the connected flag are set together so each
		// network reports the flag consistently.
		return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
	}
}
