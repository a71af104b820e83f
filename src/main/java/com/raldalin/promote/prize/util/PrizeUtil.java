/*
 * Small Android helpers: resource lookup by name, a query string describing the device, a
 * fire-and-forget HTTP request on its own thread, an installed-package check, and UTF-8 URL
 * encoding for the query values.
 */
package com.raldalin.promote.prize.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Locale;

public class PrizeUtil {

	public static int getResourcesId(Context context, String name, String type) {
		// getIdentifier returns 0 when this app's package has no resource of that name and type.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/**
	 * The device's details as URL query parameters.
	 */
	public static String getPhoneInfo(Context context) {
		// Each value is URL-encoded so spaces or symbols cannot break the query; a model "A B"
		// becomes "A+B".
		return "package=" + encode(context.getPackageName()) + "&model=" + encode(Build.MODEL)
				+ "&version=" + encode(Build.VERSION.RELEASE) + "&language="
				+ encode(Locale.getDefault().getLanguage());
	}

	/**
	 * Sends the request off the UI thread; its answer and failures are ignored.
	 */
	public static void noticeServer(final String url, final String method) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setConnectTimeout(5 * 1000);
					connection.setRequestMethod(method);
					// Asking for the response code is what sends the request and waits for the
					// status line; the status itself is thrown away.
					connection.getResponseCode();
					connection.disconnect();
				} catch (Exception e) {
					Log.w("Joy", "notice failed: " + url);
				}
			}
		}).start();
	}

	public static boolean hasInstalledApp(Context context, String packageName) {
		try {
			// An absent package makes the lookup throw NameNotFoundException, which becomes false.
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static String encode(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Every Java platform supports UTF-8, so this branch is not expected to run; it yields
			// an empty value.
			return "";
		}
	}
}
