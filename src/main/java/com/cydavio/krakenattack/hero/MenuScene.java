/*
 * Runs the title menu as a libGDX screen that switches between three states each frame: the main
 * menu, a help page and an exit confirmation. The constructor builds the camera, the buttons and a
 * set of elastic tweens. render clears the screen and draws the background, then hands off to
 * renderMenu, renderHelp or renderExit according to menuState, and finally draws the logo. A
 * button is highlighted while a touch is over it and acts when the touch ends while it is still
 * marked touched. Back-key presses are stored in backPressed at the end of render and read by the
 * next frame's state handlers, gated by menuCounter.
 */
package com.cydavio.krakenattack.hero;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.FakeButton;
import com.cydavio.krakenattack.FakeButtonAccessor;
import com.cydavio.krakenattack.GlobalData;
import com.cydavio.krakenattack.OverlapTester;
import com.cydavio.krakenattack.Settings;

/**
 * Contains all the components in the menu such as the sound on/off, play, help buttons etc.
 * and a HelpScene object.
 * 
 */
public class MenuScene extends GlobalData implements Screen {

	//Menu's different states, MENU_RUNNING is where the menu is initially,
	//MENU_EXIT is after clicking back button
	static final int MENU_RUNNING = 1;
	/**
	 * Set when the help button is released; renderHelp then draws the HelpScene until a touch or
	 * the help scene's back flag returns to MENU_RUNNING.
	 */
	static final int HELP_RUNNING = 2;
	static final int MENU_EXIT = 3;

	private OrthographicCamera guiCam;
	/**
	 * Reused for every touch; unproject turns window pixel coordinates into the camera's world
	 * coordinates, with y pointing up, so they can be compared with button bounds.
	 */
	private Vector3 touchPoint;
	private TextureRegion menuTexture;
	/**
	 * Static, so every new MenuScene loads a fresh texture into it at construction and render
	 * disposes it when the menu is left.
	 */
	private static Texture logoTexture;

	private FakeButton cydavioLogo;
	private FakeButton playButton;
	private FakeButton helpButton;
	private FakeButton leaderboardButton;
	private FakeButton moreButton;
	private FakeButton rateButton;
	private FakeButton soundOnButton;
	private FakeButton soundOffButton;
	private FakeButton gamenameButton;
	private FakeButton exitButton;
	private FakeButton yesButton;
	private FakeButton noButton;

	public FakeButton googleButton;
	public static boolean adVisible=false;

	private SpriteBatch batch;
	int menuState;
	//For locking the back button
	private boolean backPressed;

	// Is triggered to show the help scene when clicked help
	private HelpScene help = new HelpScene();
	/**
	 * Frame countdown that gates the back key: it drops by one only on frames where back is not
	 * held, and each state change resets it to 10. Holding back across a state change therefore
	 * cannot trigger the next state; at least 10 released frames must pass first.
	 */
	private int menuCounter = 10;

	public MenuScene(KrakenAttack myGame) {
		System.out.println("menu");
		game = myGame;
		// Routes the Android back key to the app instead of letting the system close it, so render
		// can use it to open and close the exit dialog.
		Gdx.input.setCatchBackKey(true);

		// Sized to the assumed logical resolution and centred on it, so world coordinates run from
		// 0 to assumedWidth and 0 to assumedHeight regardless of the device.
		guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,
				AssetsHelper.assumedHeight);
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);
		touchPoint = new Vector3();
		menuTexture = AssetsHelper.allTexture.findRegion("menubg");

		cydavioLogo = new FakeButton(
				AssetsHelper.allTexture.findRegion("csharkslogo"));

		cydavioLogo.setPosition(AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));

		playButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("playdown"),
				AssetsHelper.allTexture.findRegion("playover"));

		helpButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("helpdown"),
				AssetsHelper.allTexture.findRegion("helpover"));

		leaderboardButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("leaderdown"),
				AssetsHelper.allTexture.findRegion("leaderover"));

		moreButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("moredown"),
				AssetsHelper.allTexture.findRegion("moreover"));

		rateButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("rate"),
				AssetsHelper.allTexture.findRegion("rateover"));

		soundOnButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("soundondown"),
				AssetsHelper.allTexture.findRegion("soundonover"));

		logoTexture = new Texture(Gdx.files.internal("images/"+AssetsHelper.usesDpi+"/logo.png"));
		soundOffButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("soundoffdown"),
				AssetsHelper.allTexture.findRegion("soundoffover"));

		gamenameButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("gamename"));
		// Starts above the top edge, offset to the right by half its width; its tween below drops
		// it into the left half of the screen.
		gamenameButton.setPosition(AssetsHelper.assumedWidth
				- (gamenameButton.getWidth() / 2), AssetsHelper.assumedHeight+AssetsHelper.convertHeight(70));

		googleButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("gPlus"));
		googleButton.setPosition(AssetsHelper.assumedWidth
				- googleButton.getWidth()-AssetsHelper.convertWidth(25), AssetsHelper.convertHeight(10));

		exitButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("exitbox"));
		exitButton.setPosition(AssetsHelper.assumedWidth/ 2 - exitButton.getWidth() / 2,
				AssetsHelper.assumedHeight	/ 2 - AssetsHelper.convertHeight(20));

		yesButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("yesdown"),AssetsHelper.allTexture.findRegion("yesover"));
		yesButton.setPosition(AssetsHelper.assumedWidth/ 2 - yesButton.getWidth() / 2,
				AssetsHelper.assumedHeight	/ 2 - AssetsHelper.convertHeight(80));

		noButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("nodown"),AssetsHelper.allTexture.findRegion("noover"));
		noButton.setPosition(AssetsHelper.assumedWidth/ 2 - noButton.getWidth() / 2,
				AssetsHelper.assumedHeight	/ 2 - AssetsHelper.convertHeight(140));
		batch = new SpriteBatch();

		// Each tween moves a button from where it stands to its target over 1000 ms with an
		// elastic overshoot, driven by game.manager. The vertical targets are 30, -15, -60, -105
		// and -150 converted units from the centre, which stacks the column of buttons 45 units
		// apart.
		Tween.to(playButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 2 + playButton.getWidth()
						/ 3, AssetsHelper.assumedHeight / 2 +AssetsHelper.convertHeight(30)).ease(Elastic.OUT)
				.start(game.manager);

		Tween.to(helpButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 2 + helpButton.getWidth()
						/ 3, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(15))
				.ease(Elastic.OUT).start(game.manager);

		Tween.to(leaderboardButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 2
						+ leaderboardButton.getWidth() / 3,
						AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(60))
				.ease(Elastic.OUT).start(game.manager);

		Tween.to(moreButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 2 + moreButton.getWidth()
						/ 3, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(105)).ease(Elastic.OUT)
				.start(game.manager);

		Tween.to(rateButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 2 + rateButton.getWidth()
						/ 3, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(150))
				.ease(Elastic.OUT).start(game.manager);

		Tween.to(soundOnButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth - AssetsHelper.convertWidth(70),
						AssetsHelper.assumedHeight - AssetsHelper.convertHeight(50)).ease(Elastic.OUT)
				.start(game.manager);

		// Both sound buttons share one target so they sit in the same spot, and renderMenu draws
		// only the one that matches Settings.soundEnabled.
		Tween.to(soundOffButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth - AssetsHelper.convertWidth(70),
						AssetsHelper.assumedHeight - AssetsHelper.convertHeight(50)).ease(Elastic.OUT)
				.start(game.manager);

		Tween.to(gamenameButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(AssetsHelper.assumedWidth / 3 - AssetsHelper.convertWidth(150),
						AssetsHelper.assumedHeight / 2).ease(Elastic.OUT)
				.start(game.manager);
		
		Tween.to(googleButton, FakeButtonAccessor.POSITION_XY, 1000)
		.target(AssetsHelper.assumedWidth - AssetsHelper.convertWidth(60),
				AssetsHelper.assumedHeight - AssetsHelper.convertHeight(95)).ease(Elastic.OUT).start(game.manager);
		
		// The menu starts in its main state with no back press pending.
		menuState = MENU_RUNNING;
		backPressed = false;

	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

			
	@Override
	public void render(float delta) {
		// Clear Screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Render Image from allTexture
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// The opaque background is drawn without blending, and blending is switched back on for
		// the buttons layered over it.
		batch.disableBlending();
		// Draw Menu Background
		batch.draw(menuTexture, AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		batch.enableBlending();
		
		// Render Different Menu Scene accordingly.
		if (menuState==MENU_RUNNING) {
			renderMenu();
		} else if (menuState == HELP_RUNNING) {
			renderHelp(batch);
		}	else if (menuState == MENU_EXIT) {
			renderExit();
		}
		// Drawn after the state's content, so the logo appears on top in every state.
		batch.draw(logoTexture, AssetsHelper.convertWidth(370), AssetsHelper.convertHeight(1));
		
		// End SpriteBatch Drawing
		batch.end();
		// A menu left during this frame is never shown again, so its batch and logo are released.
		if (game.getScreen() != this) {
			batch.dispose();
			logoTexture.dispose();
		}

		// Tracks back button event and prevent it to be triggered too 
		// much times.
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else {
			backPressed = false;
			// With back released, each frame brings the countdown 1 closer to zero. For example,
			// after a state change resets it to 10, ten released frames bring it to 0, and only
			// then does a press reach the handlers.
			if (menuCounter>0) {
				menuCounter--;
			}
		}
	}

	private void renderExit() {
		exitButton.draw(batch);
		yesButton.draw(batch);
		noButton.draw(batch);
		// A held touch only updates highlights. The choice is made on the first frame without a
		// touch, from whichever button is still marked.
		if (Gdx.input.isTouched()) {
			// If game is touched
			// Get touch position
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (OverlapTester.pointInRectangle(yesButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!yesButton.touched) {
					yesButton.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(noButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!noButton.touched) {
					noButton.switchTexture();
				}
			} else {
				if (yesButton.touched) {
					yesButton.switchTexture();
				}
				if (noButton.touched) {
					noButton.switchTexture();
				}
			}
		// When Touch is released
		}else {
			// Yes saves settings, frees shared assets and ends the process, so nothing after this
			// runs.
			if (yesButton.touched) {
				yesButton.switchTexture();
				System.out.println("YES BUTTON CLICKED");
				Settings.save();
				AssetsHelper.dispose();
				System.gc();
				System.exit(0);
			}
			if (noButton.touched) {
				noButton.switchTexture();
				backPressed = false;
				menuState = MENU_RUNNING;
				// Returning here skips the back-key check below for this frame.
				return;
			}
		}
		//Checks if back Button is Clicked		
		if (menuState==MENU_EXIT && backPressed && menuCounter <= 0) {
			// A back press while the dialog is open, once the countdown has expired, cancels it
			// like No and restarts the countdown.
			backPressed = false;
			menuState = MENU_RUNNING;
			menuCounter = 10;
		}
	}
	
	/**
	 * The tween manager advances only in this state, so button animations pause while help or the
	 * exit dialog is shown. The update passes elapsed milliseconds, for example 16 for a 0.016 s
	 * frame.
	 */
	private void renderMenu() {
		// Advance the menu tweens
		game.manager.update((int) (Gdx.graphics.getDeltaTime() * 1000));
		playButton.draw(batch);
		helpButton.draw(batch);
		cydavioLogo.draw(batch);
		if (Settings.soundEnabled) {
			soundOnButton.draw(batch);
		} else {
			soundOffButton.draw(batch);
		}
		gamenameButton.draw(batch);
		// Entering the exit dialog needs a back press seen last frame and an expired countdown.
		// The countdown is reset so the same press cannot also close the dialog.
		if (backPressed && menuState==MENU_RUNNING && menuCounter <= 0) {
			backPressed = false;
			System.out.println("EXIT_MENU_ENTER");
			menuState = MENU_EXIT;
			menuCounter = 10;
			
		}
		if (Gdx.input.isTouched()) {
			// If game is touched
			// Get touch position
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));

			// Only the first button hit in this order is highlighted: play, logo, help, sound off
			// (only while sound is disabled), sound on, then game name. The sound buttons overlap,
			// so the sound-enabled check decides which one takes the touch.
			if (OverlapTester.pointInRectangle(playButton.getBounds(),
					touchPoint.x, touchPoint.y)) {

				if (!playButton.touched) {
					playButton.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(cydavioLogo.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!cydavioLogo.touched) {
					cydavioLogo.switchTexture();
				}

			//When touch on help button is detected
			} else if (OverlapTester.pointInRectangle(helpButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!helpButton.touched) {
					helpButton.switchTexture();
				}
			} else if (OverlapTester.pointInRectangle(soundOffButton.getBounds(),
					touchPoint.x, touchPoint.y) && !Settings.soundEnabled) {
				// The sound buttons set touched directly instead of calling switchTexture, so
				// their texture changes only on release or when the touch slides off.
				if (!soundOffButton.touched) {
					soundOffButton.touched = true;
				}
			} else if (OverlapTester.pointInRectangle(soundOnButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!soundOnButton.touched) {
					soundOnButton.touched = true;
				}
			} else if (OverlapTester.pointInRectangle(gamenameButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!gamenameButton.touched) {
					gamenameButton.switchTexture();
				}
			} else {
				// Sliding off every button clears all highlights, so lifting the finger there
				// triggers nothing.
				if (playButton.touched) {
					playButton.switchTexture();
				}
				if (cydavioLogo.touched) {
					cydavioLogo.switchTexture();
				}
				if (helpButton.touched) {
					helpButton.switchTexture();
				}
				if (soundOnButton.touched) {
					soundOnButton.switchTexture();
					soundOnButton.touched = false;
				}
				if (soundOffButton.touched) {
					soundOffButton.switchTexture();
					soundOffButton.touched = false;
				}
				if (gamenameButton.touched) {
					gamenameButton.switchTexture();
				}
			}
		// When Touch is released
		} else {
			// On release, only the first marked button in this order acts: play, logo, sound on,
			// sound off, help.
			if (playButton.touched) {
				playButton.switchTexture();
				game.controlMode = game.CONTROL_TOUCH;
				// After this switch, render finds that the game's screen is no longer this menu
				// and releases the batch and logo at the end of the same frame.
				game.setScreen(new GameScene(game));
			} else if (cydavioLogo.touched) {
				cydavioLogo.switchTexture();
				if (game.isAndroid)
					handler.goToCydavioSite();
			} else if (soundOnButton.touched) {
				soundOnButton.switchTexture();
				AssetsHelper.toggleSound();
			} else if (soundOffButton.touched) {
				soundOffButton.switchTexture();
				AssetsHelper.toggleSound();
			} else if (helpButton.touched) {
				helpButton.switchTexture();
				menuState = HELP_RUNNING;
			}
		}
	}
// Render the HelpScene for instructions
	public void renderHelp(SpriteBatch batch) {
		// Any touch, or the help scene raising its own back flag, returns to the menu and restarts
		// the back-key countdown.
		help.render(batch);
		if (Gdx.input.isTouched()|| help.backPressedinHelpSCene == true) {
			help.backPressedinHelpSCene = false;
			menuState = MENU_RUNNING;
			menuCounter = 10;
		}

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void resume() {

	}

	@Override
	public void hide() {

	}

	@Override
	public void show() {

	}
}
