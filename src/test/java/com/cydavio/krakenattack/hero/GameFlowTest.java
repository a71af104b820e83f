/*
 * Drives KrakenAttack headless through GameTestSupport across its screens: splash to menu, music
 * on or off from saved settings, help, the sound toggle, the exit box, the pause menu, leaving for
 * the menu, and game over with retry and back.
 */
package com.cydavio.krakenattack.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.Settings;

import org.junit.Test;

/** The game's screens as the desktop start joins them. */
public class GameFlowTest extends GameTestSupport {

	@Test
	public void splashShowsFiveSecondsThenMenuWithMusic() {
		game = new KrakenAttack();
		game.create();
		// At one second per frame, five frames are five seconds of splash and the sixth switches
		// to the menu.
		when(graphics.getDeltaTime()).thenReturn(1f);
		frames(5);
		assertTrue(game.getScreen() instanceof SplashScene);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScene);
		verify(AssetsHelper.music).play();
	}

	@Test
	public void musicStaysOffWhenSavedOff() {
		// Saving off and then setting on in memory shows that starting the menu reloads sound from
		// the file.
		Settings.soundEnabled = false;
		Settings.save();
		Settings.soundEnabled = true;
		startAtMenu();
		assertFalse(Settings.soundEnabled);
		verify(AssetsHelper.music, never()).play();
	}

	@Test
	public void playStartsGame() {
		assertTrue(startGame() instanceof GameScene);
	}

	@Test
	public void helpShowsUntilTouchOrBack() {
		MenuScene menu = startAtMenu();
		tap(get(menu, "helpButton"));
		assertEquals(MenuScene.HELP_RUNNING, menu.menuState);
		// Help stays up across frames until a touch anywhere, here (100, 100), closes it.
		frames(5);
		assertEquals(MenuScene.HELP_RUNNING, menu.menuState);
		press(100, 100);
		assertEquals(MenuScene.MENU_RUNNING, menu.menuState);
		release();
		tap(get(menu, "helpButton"));
		// Delete stands in for back on the desktop; one frame lets HelpScene see the key and the
		// menu react.
		key(Keys.DEL, true);
		frames(1);
		assertEquals(MenuScene.MENU_RUNNING, menu.menuState);
	}

	@Test
	public void soundButtonTogglesMusicAndSaves() {
		MenuScene menu = startAtMenu();
		when(AssetsHelper.music.isPlaying()).thenReturn(true);
		tap(get(menu, "soundOnButton"));
		assertFalse(Settings.soundEnabled);
		verify(AssetsHelper.music).stop();
		// Reset in memory so that load proves the toggle saved sound off to the file.
		Settings.soundEnabled = true;
		Settings.load();
		assertFalse(Settings.soundEnabled);
	}

	@Test
	public void backOpensExitBoxAndNoReturns() {
		MenuScene menu = startAtMenu();
		// Back is held for two frames and then let go; the exit box opens and stays open after the
		// key is up.
		key(Keys.DEL, true);
		frames(2);
		key(Keys.DEL, false);
		assertEquals(MenuScene.MENU_EXIT, menu.menuState);
		tap(get(menu, "noButton"));
		assertEquals(MenuScene.MENU_RUNNING, menu.menuState);
	}

	@Test
	public void pauseContinueAndHelp() {
		GameScene scene = startGame();
		tap(get(scene, "menuButton"));
		assertEquals(GameScene.GAME_PAUSED, scene.gameState);
		frames(1);
		tap(get(scene, "helpInGameButton"));
		// The help tap moves the private pauseState to 2, and a touch at (240, 300) brings it back
		// to 1.
		assertEquals(2, (int) get(scene, "pauseState"));
		press(240, 300);
		release();
		assertEquals(1, (int) get(scene, "pauseState"));
		tap(get(scene, "continueButton"));
		assertEquals(GameScene.GAME_RUNNING, scene.gameState);
	}

	@Test
	public void mainMenuFromPauseResetsScore() {
		GameScene scene = startGame();
		// A score set before leaving lets the test see the main-menu button reset it to zero.
		KrakenAttack.score = 300;
		tap(get(scene, "menuButton"));
		frames(1);
		tap(get(scene, "mainMenuButton"));
		assertTrue(game.getScreen() instanceof MenuScene);
		assertEquals(0, KrakenAttack.score);
	}

	@Test
	public void gameOverWhenLifeRunsOutThenRetryOrBack() {
		GameScene scene = startGame();
		((Kraken) get(scene, "kraken")).krakenLife = 8;
		// With life set to 8 one frame ends the game, and the next frame runs the game-over screen
		// before its button is tapped.
		frames(1);
		GameOverScene over = (GameOverScene) game.getScreen();
		frames(1);
		// Earlier GL calls are cleared so only the deletion caused by retry is checked.
		clearInvocations(Gdx.gl);
		tap(get(over, "retryButton"));
		// The game-over screen's batch, with its shader, is released once the screen is left.
		verify(Gdx.gl).glDeleteProgram(anyInt());
		scene = (GameScene) game.getScreen();
		((Kraken) get(scene, "kraken")).krakenLife = 0;
		// Life 0 ends the second game the same way.
		frames(1);
		assertTrue(game.getScreen() instanceof GameOverScene);
		// On the game-over screen, back returns to the menu.
		key(Keys.BACK, true);
		frames(1);
		assertTrue(game.getScreen() instanceof MenuScene);
	}
}
