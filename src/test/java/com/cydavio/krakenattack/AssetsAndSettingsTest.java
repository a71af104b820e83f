/*
 * Checks that Settings survive a save and load through the local file, that AssetsHelper.load()
 * picks a density bucket and design size from screen width and density, and that the convert
 * methods scale 480x320 design coordinates to each bucket.
 */
package com.cydavio.krakenattack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.cydavio.krakenattack.hero.GameTestSupport;

import org.junit.Test;

public class AssetsAndSettingsTest extends GameTestSupport {

	@Test
	public void settingsRoundTripThroughTheFile() {
		Settings.soundEnabled = false;
		Settings.oneTimeTutorial = true;
		Settings.tutorialCount = 4;
		Settings.save();
		// The saved file must not contain the text "false" even though soundEnabled is false.
		assertFalse(com.badlogic.gdx.Gdx.files.local(Settings.file).readString().contains("false"));
		// Every value is changed before load, so the asserts prove they came back from the file.
		Settings.soundEnabled = true;
		Settings.oneTimeTutorial = false;
		Settings.tutorialCount = 0;
		Settings.load();
		assertFalse(Settings.soundEnabled);
		assertTrue(Settings.oneTimeTutorial);
		assertEquals(4, Settings.tutorialCount);
	}

	@Test
	public void loadPicksDensityFromWidthAndDensity() {
		// The same width gives different buckets by density: 320 wide at 1.5 is mdpi, while 480
		// wide at 1.5 is hdpi.
		assertDpi(320, 0.75f, "ldpi", 320, 240);
		assertDpi(320, 1.5f, "mdpi", 480, 320);
		assertDpi(480, 0.75f, "ldpi", 320, 240);
		assertDpi(480, 1f, "mdpi", 480, 320);
		assertDpi(480, 1.5f, "hdpi", 800, 480);
		assertDpi(480, 2f, "xdpi", 960, 640);
		assertDpi(800, 1.5f, "hdpi", 800, 480);
		assertDpi(1280, 2f, "xdpi", 960, 640);
	}

	@Test
	public void convertScalesFromThe480x320Design() {
		// Half the design, 240x160, maps to half of each bucket's size: ldpi's 320x240 gives
		// 160x120.
		float[][] expected = { { 160, 120 }, { 240, 160 }, { 400, 240 }, { 480, 320 } };
		String[] dpis = { "ldpi", "mdpi", "hdpi", "xdpi" };
		for (int i = 0; i < dpis.length; i++) {
			AssetsHelper.load(dpis[i]);
			assertEquals(expected[i][0], AssetsHelper.convertWidth(240), 0.01f);
			assertEquals(expected[i][1], AssetsHelper.convertHeight(160), 0.01f);
		}
	}

	private void assertDpi(int width, float density, String dpi, int assumedWidth, int assumedHeight) {
		// Height is two thirds of the width, so 480 gives 320.
		screen(width, width * 2 / 3, density);
		AssetsHelper.load();
		assertEquals(dpi, AssetsHelper.usesDpi);
		assertEquals(assumedWidth, AssetsHelper.assumedWidth);
		assertEquals(assumedHeight, AssetsHelper.assumedHeight);
		// Finding a region proves the atlas for the chosen bucket was loaded.
		assertNotNull(AssetsHelper.allTexture.findRegion("krakhenidle0001"));
	}
}
