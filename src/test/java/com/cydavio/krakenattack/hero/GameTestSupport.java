/*
 * Base for the game tests: before each test it installs mocked libGDX globals, resets Settings and
 * the score, and offers helpers that start the game, step frames, fake touches and keys in 480x320
 * world points, and read private fields by reflection.
 */
package com.cydavio.krakenattack.hero;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.RETURNS_MOCKS;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessFiles;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.krakenattack.Settings;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import org.junit.Before;

/**
 * Runs the game headless: the GPU, the screen clock, the touch input and the audio device are
 * Mockito stand-ins; every class of the game runs for real.
 */
public abstract class GameTestSupport {
	protected KrakenAttack game;
	protected Graphics graphics;
	protected Input input;

	@Before
	public void startGdx() {
		// libGDX's buffer and math helpers call native code, so the natives load even though no
		// GPU is used.
		GdxNativesLoader.load();
		GL20 gl = mock(GL20.class);
		// Shader and program creation return id 1, and compile and link status are written as 1,
		// so ShaderProgram takes its shaders as built and a SpriteBatch can be made.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer) i.getArgument(2)).put(0, 1)).when(gl)
				.glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.app = mock(Application.class);
		Gdx.files = new HeadlessFiles();
		// RETURNS_MOCKS makes newMusic and newSound hand back mocks, which the tests then verify.
		Gdx.audio = mock(Audio.class, RETURNS_MOCKS);
		graphics = mock(Graphics.class);
		Gdx.graphics = graphics;
		// The default screen is the 480x320 design at density 1, the mdpi case.
		screen(480, 320, 1f);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		input = mock(Input.class);
		Gdx.input = input;
		// Settings go to a file under target that is deleted first, so no test sees values saved
		// by another.
		Settings.file = "target/test-settings";
		Gdx.files.local(Settings.file).delete();
		Settings.soundEnabled = true;
		Settings.oneTimeTutorial = false;
		Settings.tutorialCount = 0;
		KrakenAttack.score = 0;
	}

	protected void screen(int width, int height, float density) {
		when(graphics.getWidth()).thenReturn(width);
		when(graphics.getHeight()).thenReturn(height);
		when(graphics.getDensity()).thenReturn(density);
	}

	/** Desktop start through the splash into the menu, its buttons tweened into place. */
	protected MenuScene startAtMenu() {
		game = new KrakenAttack();
		game.create();
		// One-second frames pass the splash in eight frames, then ten frames at 1/60 let the menu
		// buttons tween into place.
		when(graphics.getDeltaTime()).thenReturn(1f);
		frames(8);
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		frames(10);
		return (MenuScene) game.getScreen();
	}

	protected GameScene startGame() {
		tap(get(startAtMenu(), "playButton"));
		return (GameScene) game.getScreen();
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	/** Holds a touch at world point (x, y) of the 480x320 screen for a few frames. */
	protected void press(float x, float y) {
		when(input.getX()).thenReturn((int) x);
		// Touch y counts down from the top, so world y is flipped against the 320 height: world 60
		// becomes 260.
		when(input.getY()).thenReturn((int) (320 - y));
		when(input.isTouched()).thenReturn(true);
		frames(3);
	}

	protected void release() {
		// One frame with no touch lets the screen react to the release.
		when(input.isTouched()).thenReturn(false);
		frames(1);
	}

	protected void tap(Sprite button) {
		// Taps the centre of the sprite's box.
		press(button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
		release();
	}

	protected void key(int keycode, boolean down) {
		// The key stays reported as held or up until this is called again.
		when(input.isKeyPressed(keycode)).thenReturn(down);
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(Object owner, String name) {
		try {
			// Only fields declared on the owner's own class are found, not inherited ones; a
			// missing field fails the test.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
