/*
 * Looks up one setting in a properties file in the app's assets, returning the caller's default
 * when the file cannot be opened or read or lacks the key.
 */
package com.raldalin.promote.prize.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the SDK's settings from assets/joyprize/config.properties.
 */
public class PropertyUtil {
	public static String getProperty(Context context, String key, String defaultValue) {
		Properties properties = new Properties();
		try {
			// The file is opened and read again on every call; nothing is cached between lookups.
			InputStream inputStream = context.getAssets().open("joyprize/config.properties");
			properties.load(inputStream);
			inputStream.close();
		} catch (IOException e) {
			return defaultValue;
		}
		return properties.getProperty(key, defaultValue);
	}
}
