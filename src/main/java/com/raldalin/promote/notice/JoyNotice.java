/*
 * Singleton that schedules a repeating broadcast to JoyNoticeReceiver through AlarmManager, first
 * firing at once and then every 10 seconds of elapsed time, waking the device if needed. The icon
 * and ticker text must be set, through the three-argument getInstance or the setters, before
 * openRecall, which refuses to start twice. closeRecall cancels the same PendingIntent. The
 * Activity is static and replaced on every getInstance call.
 */
package com.raldalin.promote.notice;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

public class JoyNotice {
	private static final String TAG = "JoyNotice";
	
	private static JoyNotice mInstance = null;
	private static Activity mActivity = null;

	private AlarmManager alarmManager = null;
	private PendingIntent pIntent = null;
	private boolean isOpenRecall = false;
	
	private int mIcon = 0;
	private String mTickerText = null;

	private JoyNotice() {};
	private JoyNotice(int icon, String tickerText) {
		mIcon = icon;
		mTickerText = tickerText;
	}
	public static JoyNotice getInstance(Activity activity) {
		mActivity = activity;
		if (mInstance == null) {
			mInstance = new JoyNotice();
		}
		return mInstance;
	}

	/**
	 * Icon and ticker are applied only when the instance is first created; on later calls use
	 * setIcon and setTickerText.
	 */
	public static JoyNotice getInstance(Activity activity, int icon, String tickerText) {
		mActivity = activity;
		if (mInstance == null) {
			mInstance = new JoyNotice(icon, tickerText);
		}
		return mInstance;
	}
	
	public void openRecall(Class<?> rcClass) {
		if (isOpenRecall) {
			Log.e(TAG, "Have opened recall");
			return;
		}
		
		if (mIcon == 0) {
			Log.e(TAG, "Icon is null");
			return;
		}
		
		if (mTickerText == null) {
			Log.e(TAG, "TickerText is null");
			return;
		}
		
		Intent intent = new Intent(mActivity, JoyNoticeReceiver.class);
		pIntent = PendingIntent.getBroadcast(mActivity, 0, intent, 0);
		alarmManager = (AlarmManager)mActivity.getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 10*1000, pIntent);
		Log.i(TAG, "start alarm");
		
		Toast.makeText(mActivity, "open recall", Toast.LENGTH_LONG).show();
		isOpenRecall = true;
	}
	
	public void closeRecall() {
		if (!isOpenRecall) {
			return;
		}
		
		alarmManager.cancel(pIntent);
		
		isOpenRecall = false;
		Toast.makeText(mActivity, "close recall", Toast.LENGTH_LONG).show();
	}

	public static Activity getActivity() {
		return mActivity;
	}

	public int getIcon() {
		return mIcon;
	}

	public String getTickerText() {
		return mTickerText;
	}
	
	/**
	 * Returns the singleton so setters can be chained.
	 */
	public JoyNotice setIcon(int icon) {
		mIcon = icon;
		return mInstance;
	}

	public JoyNotice setTickerText(String tickerText) {
		mTickerText = tickerText;
		return mInstance;
	}
}
