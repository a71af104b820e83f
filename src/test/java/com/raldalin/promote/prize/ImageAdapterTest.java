/*
 * Robolectric tests for the image carousel adapter, which reads its list from the
 * joyprize_scroll_image preferences. They check which packages it shows when one of them is
 * installed, and how a newer update.xml served by a LocalListener replaces the stored list and
 * saves its images to external storage. They also check that the prize screen opens with an empty
 * gallery when the one stored image url is blank or names a missing asset. The helpers write a
 * list into preferences, build an adapter and collect the package ids from the market links tagged
 * on its views.
 */
package com.raldalin.promote.prize;

import static com.raldalin.promote.LocalListener.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.raldalin.promote.LocalListener;
import com.raldalin.promote.prize.ui.MyGallery;
import com.raldalin.promote.prize.util.PrizeUtil;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageAdapterTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Each test clears or overwrites these values before building an adapter.
	 */
	private final SharedPreferences preferences = app.getSharedPreferences("joyprize_scroll_image", 0);

	@Test
	public void installedAppIsLeftOutWhileMoreThanThreeRemain() {
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.app0";
		shadowOf(app.getPackageManager()).installPackage(installed);
		assertEquals(Set.of("com.example.app1", "com.example.app2", "com.example.app3"), shown(4));
		assertEquals(Set.of("com.example.app0", "com.example.app1", "com.example.app2"), shown(3));
	}

	@Test
	public void newerUpdateIsDownloadedWithItsImagesAndUsed() throws Exception {
		// External storage is reported as mounted so that images can be saved there and "sdcard"
		// stored as the position.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		try (LocalListener server = new LocalListener(8005)) {
			// Both served images reuse the bytes of a PNG bundled in the app's assets.
			byte[] image = app.getAssets().open("joyprize/racer.png").readAllBytes();
			server.files.put("/a.png", image);
			server.files.put("/b.png", image);
			// The update has version 2 and two entries whose urls point back at this listener.
			server.files.put("/joyprize/update.xml", ("<update version=\"2\">"
					+ "<image url=\"http://127.0.0.1:8005/a.png\" market=\"market://details?id=com.example.newone\"/>"
					+ "<image url=\"http://127.0.0.1:8005/b.png\" market=\"market://details?id=com.example.newtwo\"/>"
					+ "</update>").getBytes("UTF-8"));
			// An adapter built before the update is stored should still show puzzlepop and
			// searacer.
			assertEquals(Set.of("com.example.puzzlepop", "com.example.searacer"), packages(new ImageAdapter(app)));
			// The adapter stores the new list one value at a time; the last market is written last.
			assertTrue(waitUntil(() -> preferences.getString("img_market_1", "").endsWith("newtwo")));
			// After the update, version 2 and position "sdcard" are stored, and the second image
			// is saved as img_2_1.png, built from version 2 and index 1.
			assertEquals("2", preferences.getString("version", ""));
			assertEquals("sdcard", preferences.getString("position", ""));
			assertTrue(new File(Environment.getExternalStorageDirectory(), "Download/Joyprize/img_2_1.png").exists());
			// A fresh adapter reads the replaced list.
			assertEquals(Set.of("com.example.newone", "com.example.newtwo"), packages(new ImageAdapter(app)));
		}
	}

	@Test
	public void prizeScreenOpensWithAnEmptyOrUnreadableList() {
		for (String url : new String[] {"", "joyprize/missing.png"}) {
			preferences.edit().clear().putString("version", "1").putString("position", "assets").putInt("img_length", 1)
					.putString("img_url_0", url).putString("img_market_0", "market://details?id=com.example.app0").commit();
			JoyPrizeTimerActivity prize = Robolectric.buildActivity(JoyPrizeTimerActivity.class).setup().get();
			MyGallery gallery = prize.findViewById(PrizeUtil.getResourcesId(app, "joyfwres_prize_gallery", "id"));
			assertEquals(0, gallery.getCount());
		}
	}

	/** The packages the carousel shows when the stored list names this many apps. */
	private Set<String> shown(int apps) {
		// Every entry uses the same bundled image, and its market id ends in its index, so entry 2
		// names com.example.app2.
		SharedPreferences.Editor editor = preferences.edit().clear().putString("version", "1")
				.putString("position", "assets").putInt("img_length", apps);
		for (int i = 0; i < apps; i++) {
			editor.putString("img_url_" + i, "joyprize/puzzle.png");
			editor.putString("img_market_" + i, "market://details?id=com.example.app" + i);
		}
		editor.commit();
		return packages(new ImageAdapter(app));
	}

	private static Set<String> packages(ImageAdapter adapter) {
		Set<String> packages = new HashSet<>();
		// Eight positions cover every list used here. Positions past the list's end wrap, and the
		// set folds the repeats into one.
		for (int i = 0; i < 8; i++) {
			String market = (String) adapter.getView(i, null, null).getTag();
			packages.add(market.substring(market.indexOf("id=") + 3));
		}
		return packages;
	}
}
