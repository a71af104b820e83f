/*
 * Robolectric tests for the recall notice. They cover opening and closing its repeating alarm,
 * refusing to open without an icon or ticker text, and the receiver posting a coins notification
 * and sending a report once the stored timestamps are old enough. The receiver test talks to the
 * code under test through the joyfwres_prize preferences, and a LocalListener catches the report
 * request.
 */
package com.raldalin.promote.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cydavio.krakenattack.KrakenActivity;
import com.raldalin.promote.LocalListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JoyNoticeTest {
	/**
	 * One hour in milliseconds, used to backdate the stored timestamps.
	 */
	private static final long HOUR = 3600 * 1000;
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void recallAlarmOpensOnceAndCloses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		JoyNotice notice = JoyNotice.getInstance(activity, app.getApplicationInfo().icon, "Coins are waiting");
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		notice.openRecall(KrakenActivity.class);
		// The recall alarm should wake the device on elapsed realtime, repeat every 10 000 ms and
		// fire a PendingIntent aimed at JoyNoticeReceiver.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
		assertEquals(10 * 1000, alarm.getIntervalMs());
		assertEquals(JoyNoticeReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// A second open while recall is already open is expected to log "Have opened recall".
		notice.openRecall(KrakenActivity.class);
		assertTrue(logged("Have opened recall"));
		notice.closeRecall();
		// After closeRecall no alarm may remain scheduled.
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void recallWithoutIconOrTickerIsRefused() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
		JoyNotice.getInstance(activity).setIcon(0).setTickerText("Coins are waiting").openRecall(KrakenActivity.class);
		assertTrue(logged("Icon is null"));
		JoyNotice.getInstance(activity).setIcon(app.getApplicationInfo().icon).setTickerText(null).openRecall(KrakenActivity.class);
		assertTrue(logged("TickerText is null"));
		// An empty schedule proves that neither refused call set an alarm.
		assertEquals(0, alarms.getScheduledAlarms().size());
	}

	@Test
	public void noticeAfterTheDelayPostsTheCoinsWonAndReports() throws Exception {
		NotificationManager notifications = app.getSystemService(NotificationManager.class);
		SharedPreferences preferences = app.getSharedPreferences("joyfwres_prize", 0);
		JoyNoticeReceiver receiver = new JoyNoticeReceiver();
		// On fresh preferences this first delivery must post nothing.
		receiver.onReceive(app, new Intent(app, JoyNoticeReceiver.class));
		assertEquals(0, shadowOf(notifications).size());
		// The boot timestamp read back here is the reference time for backdating; commit() writes
		// synchronously, so the next onReceive sees the new values.
		long now = preferences.getLong("joyprize_last_boot_timestamp", 0);
		// Boot is moved 100 h (360 000 000 ms) and the last notice 80 h before the reference; with
		// these gaps the next delivery is expected to post.
		preferences.edit().putLong("joyprize_last_boot_timestamp", now - 100 * HOUR)
				.putLong("joyprize_last_notice_timestamp", now - 80 * HOUR).commit();
		// The listener on port 8004 receives the report request and is closed by
		// try-with-resources.
		try (LocalListener stats = new LocalListener(8004)) {
			receiver.onReceive(app, new Intent(app, JoyNoticeReceiver.class));
			Notification posted = shadowOf(notifications).getNotification(0);
			assertEquals("You have won 4000 coins", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
			assertEquals("Click access", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
			// Tapping the notification should start KrakenActivity, read from the saved intent of
			// its content PendingIntent.
			Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
			assertEquals(KrakenActivity.class.getName(), tap.getComponent().getClassName());
			assertEquals(4000, preferences.getInt("notice_give_coins_number", 0));
			// The report path should carry the push_notice action and the host package name.
			assertTrue(stats.next().startsWith("/index.php?a=push_notice&package=com.cydavio.krakenattack&"));
		}
	}

	/**
	 * ShadowLog keeps every line logged during the test, so a message from any earlier call still
	 * matches; the comparison is exact.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("JoyNotice").stream().anyMatch(log -> log.msg.equals(message));
	}
}
