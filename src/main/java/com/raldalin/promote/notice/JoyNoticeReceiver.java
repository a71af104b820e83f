/*
 * On each alarm broadcast, compares timestamps kept in private SharedPreferences to decide whether
 * enough hours have passed since the last notice. If so, it posts a notification offering coins
 * that grow with the hours since the first recorded broadcast, stores that count under
 * notice_give_coins_number, and reports the event with phone info to a stats host. Delay and rate
 * come from PropertyUtil, with defaults of 72 hours and 40 coins per hour.
 */
package com.raldalin.promote.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.raldalin.promote.prize.util.PrizeUtil;
import com.raldalin.promote.prize.util.PropertyUtil;

public class JoyNoticeReceiver extends BroadcastReceiver {
	private static final String TAG = "JoyNoticeReceiver";

	private String tickerText, titleText, contentText;
	private Notification noti;
	private SharedPreferences preferences;
	private final String preferencesFile = "joyfwres_prize";

	@Override
	public void onReceive(Context context, Intent intent) {		
		Log.i("Joy", "on receive");
		int delayHour = Integer.parseInt(PropertyUtil.getProperty(context, "notice_delay_hour", "72"));
		int coinsEachHour = Integer.parseInt(PropertyUtil.getProperty(context, "notice_coins_each_hour", "40"));

		preferences = context.getSharedPreferences(preferencesFile, 
				Context.MODE_PRIVATE);

		// 最后一次开机时间
		long lastBootTime = preferences.getLong("joyprize_last_boot_timestamp", 0);
		// The first broadcast records the current time as the base, so coins count from then.
		if (lastBootTime == 0) {
			lastBootTime = System.currentTimeMillis();
			preferences.edit().putLong("joyprize_last_boot_timestamp", lastBootTime).commit();
		}

		// 最后一次通知时间
		long lastNoticeTime = preferences.getLong("joyprize_last_notice_timestamp", 0);
		// A notice time older than the base is raised to it, so the delay is measured from
		// whichever is later.
		if (lastNoticeTime == 0 || lastNoticeTime < lastBootTime) {
			lastNoticeTime = lastBootTime;
			preferences.edit().putLong("joyprize_last_notice_timestamp", lastNoticeTime).commit();
		}

		// With the defaults this is 72*3600*1000 = 259,200,000 ms; the product is computed as int,
		// which holds delays up to 596 hours.
		if ((lastNoticeTime + delayHour * 3600 * 1000) < System.currentTimeMillis()) { // 通知
			lastNoticeTime = System.currentTimeMillis();
			preferences.edit().putLong("joyprize_last_notice_timestamp", lastNoticeTime).commit();

			// Hours are truncated; e.g. 100.7 hours after the base at 40 coins per hour gives 4000
			// coins.
			long deltaHours = (System.currentTimeMillis() - lastBootTime) / (1 * 3600 * 1000);
			int giveCoinsNumber = (int)(coinsEachHour * deltaHours);
			preferences.edit().putInt("notice_give_coins_number", giveCoinsNumber).commit();
			
			tickerText = "You have won "+giveCoinsNumber+" coins. Click access";
			titleText = "You have won "+giveCoinsNumber+" coins";
			contentText = "Click access";

			noti = new Notification();
			// 获得当前应用的icon
			ApplicationInfo appinfo = context.getApplicationInfo();
			noti.icon = appinfo.icon;
			noti.tickerText = tickerText;
			noti.when = System.currentTimeMillis();
			noti.flags = Notification.FLAG_AUTO_CANCEL;
			noti.defaults = Notification.DEFAULT_SOUND;
			
			// 点击通知时启动当前应用
			Intent notificationIntent = 
					context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
			PendingIntent contentItent = PendingIntent.getActivity(context, 0, 
					notificationIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			noti.setLatestEventInfo(context, titleText, contentText, contentItent);

			NotificationManager notifyMang = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 0 makes each new notice replace the previous one.
			notifyMang.notify(0, noti);
			
			// 将统计信息发送到服务器
			String url = "http://" + PropertyUtil.getProperty(context, "stats_host", "127.0.0.1") + ":8004/index.php?a=push_notice";
			PrizeUtil.noticeServer(url + "&" + PrizeUtil.getPhoneInfo(context), "GET");
		}

	}
}
