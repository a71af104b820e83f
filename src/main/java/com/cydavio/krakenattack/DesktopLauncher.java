package com.cydavio.krakenattack;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.cydavio.krakenattack.hero.KrakenAttack;

/**
 * Desktop start: the no-argument game loads the mdpi 480x320 assets.
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration cfg = new Lwjgl3ApplicationConfiguration();
		cfg.setTitle("Kraken Attack");
		cfg.setWindowedMode(480, 320);
		// The game moves per frame, so the frame rate is held where it was designed.
		cfg.setForegroundFPS(60);
		new Lwjgl3Application(new KrakenAttack(), cfg);
	}
}
