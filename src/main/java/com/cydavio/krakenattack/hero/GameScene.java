package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.FakeButton;
import com.cydavio.krakenattack.GlobalData;
import com.cydavio.krakenattack.OverlapTester;
import com.cydavio.krakenattack.ResourceManager;
import com.cydavio.krakenattack.Settings;

import java.util.ArrayList;

/**
 * It is where major actions are performed
 * @see GlobalData
 */
public class GameScene extends GlobalData implements Screen {
	public Rectangle tempShipRect; // temp rectangle for ship's
	public Rectangle tempPlaneRect; // temp rectangle for plane's
	public boolean flag = false;
	private float currentPlaneTime = 0; // to set plane spawn time
	private float planeSpawntime = 10; // time after which a new plane will spawn
	private float currentShipTime = 0; // to set current ship spawn time
	private float shipSpawntime = 8; // time after which a new ship will spawn
	private float currentDolphTime = 0; // to set current dolphin spawn time
	private float dolphSpawntime = 3f;// time after which a new dolphin will spawn
	private float currentMineTime = 0;// to set current mine spawn time
	private float mineSpawntime = 5f;// time after which a new mine will spawn
	private float currentFireballTime = 0;// to set current fireball spawn time
	private float fireballSpawntime = 10;// time after which a new fireball will spawn
	private float combinedSpeed = AssetsHelper.convertWidth(1f); // to set plane caught speed
	private boolean touchTest = false;
	private int touchI = 0;
	private boolean isTouchedContinuous = false;
	private int zoomCount = 0;// to set zoom count
	// flag for mine and fire ball to hit warn kraken and reduce health
	private boolean krakenIsHitbyMine = false;
	private boolean krakenIsHitbyFireball = false;
	private int hitMine = 0;
	private Mineshuriken mineThatHit;// the mine whose hit is being counted
	// flag for mine and fire ball to hit warn kraken and reduce health
	private int hitFireball = 0;
	private Fireball fireballThatHit;// the fireball whose hit is being counted
	private int comboCounter = 0; // combo counter to check combo
	private int comboDisplayTime = 0;// time for which combo is displayed
	static final int GAME_RUNNING = 1; // game is running
	static final int GAME_PAUSED = 2; // game is paused
	static final int GAME_EXIT = 3; // game back to main menu
	static final int GAME_OVER = 4;// game over
	public int count;
	public int countMax;
	public String scoreName;
	/**
	 * Size of Kraken's lifebar
	 */
	private float mineLifeWidth;
	/**
	 * Size of Kraken's lifebar
	 */
	private float fireballLifeWidth;
	private int comboBonus;
	private String comboDisplay;
	private long diff; // to hold touch time difference
	public Rectangle planeBounds;
	private static final int PAUSE_RUNNING = 1;// in game menu running
	private static final int PAUSE_HELP = 2;// help inside in game i.e. pause
	private double krakAngle; // to check drag angle at every time instance
	private TextureRegion currentWaterEffectFrame;
	public Vector3 sample;
	public Vector3 endPos;
	public Vector3 newTouchPos;
	public Vector3 touchPos;
	private int gamesceneCounter = 10;
	private float totalGameTime = 0f;
	private float tutorialTimer = 0f;
	private boolean zoomingKraken;
	private int pauseState;
	private HelpScene helpInGame;
	int gameState;
	private Vector3 touchPoint;
	private FakeButton helpInGameButton;
	private FakeButton menuButton;
	private FakeButton mainMenuButton; // Buttons hold temporary buttons
	private FakeButton outlayBox; // temporary outlaybox
	private FakeButton continueButton;// temp continue button
	private Sprite scoreBoard;// score board
	private FakeButton soundOnButton;// button to turn sound on
	private FakeButton soundOffButton;// button to turn sound off
	private Rectangle mineBounds;// rectangle to check mine collision limit
	private Rectangle fireballBounds;// rectangle to check fireball collision limit
	private float zoomTimer = 0;// zoom timer
	private ArrayList<Long> touchs;// a list to check touch time
	private float seaEffectTime = 0;// time of sea textures
	private float idleTime; // timer to check kraken's idle state time
	private float splashTime = 100;
	private ArrayList<Ship> ships;// list of all spawned ship's
	private ArrayList<Plane> planes;// list of all spawned plane's
	private ArrayList<Dolphin> dolphins;// list of all spawned dolphins's
	private ArrayList<Mineshuriken> mines;// list of all spawned mine's
	private ArrayList<Fireball> fireballs;// list of all spawned fireball's
	private OrthographicCamera guiCam;// primary game scene camera
	private SpriteBatch batch;// the main sprite batch
	private BackGrnd bkg;// background
	private Dolphin dolphin;// dolphin object
	private Mineshuriken mine;// mine object
	private Fireball fireball;// fireball object
	private Plane plane;// plane object
	private Ship ship;// ship object
	private Kraken kraken; // original kraken
	private TextureRegion transparentbkg; // transparent background
	private Sprite meterBar; // bar in ui to show remaining hit counter based on behaviour
	private Sprite meterPoint;// up point of ui meter value movement
	private Sprite lifebarBkg;// background lifebar
	private Sprite dialogue1;// dailogue1
	private Sprite dialogue2;// dailogue2
	private Sprite dialogue3;// dailogue3
	private Sprite dialogue4;// dailogue4
	private Sprite dialogue5;// dailogue5
	private Animation<TextureRegion> seaTopAnim; // animation container for seatop
	private TextureRegion currentSeaTopFrame;// frame container for seatop
	private TextureRegion[] seaTopFrames;// array to load textures form resource manager
	private Animation<TextureRegion> seaBottomAnim;// animation container for seabottom
	private TextureRegion[] seaBottomFrames;// array to load textures form resource manager
	private Animation<TextureRegion> waterEffectAnim;// animation container for wateranimation
	private TextureRegion[] waterEffectFrames;// array to load textures form resource manager
	private FakeButton gamepausedButton;// "game paused" title
	private TextureRegion currentSeaBottomFrame;// frame container for seabottom

	/**
	 * Method to initialize all the property's
	 * of game scene
	 * @param myGame is passed in constructor
	 */
    public GameScene(KrakenAttack myGame) {
		Settings.tutorialCount++;
		zoomingKraken = false;
		// Catching the back key lets action and renderPause use it for pausing instead of the
		// system handling it.
		Gdx.input.setCatchBackKey(true);
		pauseState = PAUSE_RUNNING;
		helpInGame = new HelpScene();
		gameState = GAME_RUNNING;
		touchPoint = new Vector3();
		helpInGameButton = new FakeButton(AssetsHelper.allTexture.findRegion("helpinsidedown"), AssetsHelper.allTexture.findRegion("helpinsideover"));
		menuButton = new FakeButton(AssetsHelper.allTexture.findRegion("menuinsidedown"), AssetsHelper.allTexture.findRegion("menuinsideover"));
		menuButton.setPosition(AssetsHelper.assumedWidth - menuButton.getWidth(), AssetsHelper.assumedHeight - menuButton.getHeight());
		mainMenuButton = new FakeButton(AssetsHelper.allTexture.findRegion("menudown"), AssetsHelper.allTexture.findRegion("menuover"));
		outlayBox = new FakeButton(AssetsHelper.allTexture.findRegion("box"));
		continueButton = new FakeButton(AssetsHelper.allTexture.findRegion("continuedown"), AssetsHelper.allTexture.findRegion("continueover"));
		scoreBoard = AssetsHelper.allTexture.createSprite("scorebox");
		scoreBoard.setPosition(AssetsHelper.convertWidth(5f), AssetsHelper.assumedHeight - scoreBoard.getHeight() - AssetsHelper.convertHeight(5f));
		scoreName = " " + "0";
		soundOnButton = new FakeButton(AssetsHelper.allTexture.findRegion("soundondown"), AssetsHelper.allTexture.findRegion("soundonover"));
		soundOffButton = new FakeButton(AssetsHelper.allTexture.findRegion("soundoffdown"), AssetsHelper.allTexture.findRegion("soundoffover"));
		mineBounds = new Rectangle();
		fireballBounds = new Rectangle();
		zoomTimer = 0;
		touchs = new ArrayList<>();
		planeBounds = new Rectangle();
		seaEffectTime = 0;
		idleTime = 0;
		splashTime = 100;
		ships = new ArrayList<>();
		planes = new ArrayList<>();
		dolphins = new ArrayList<>();
		mines = new ArrayList<>();
		fireballs = new ArrayList<>();
		game = myGame;
		guiCam = new OrthographicCamera(AssetsHelper.assumedWidth, AssetsHelper.assumedHeight);
		// Centering the camera at half the assumed size maps world coordinates 0 to assumedWidth
		// and 0 to assumedHeight onto the screen.
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);
		gameState = GAME_RUNNING;
		batch = new SpriteBatch();
		bkg = new BackGrnd(batch);
		touchPos = new Vector3();
		newTouchPos = new Vector3();
		endPos = new Vector3();
		sample = new Vector3();
		kraken = new Kraken(batch);
		transparentbkg = AssetsHelper.allTexture.findRegion("transparentlayer");
		meterBar = AssetsHelper.allTexture.createSprite("metermarker");
		meterPoint = AssetsHelper.allTexture.createSprite("meterpoint");
		lifebarBkg = AssetsHelper.allTexture.createSprite("distancemeterbar");
		dialogue1 = AssetsHelper.allTexture.createSprite("dailoge0001");
		dialogue2 = AssetsHelper.allTexture.createSprite("dailoge0002");
		dialogue3 = AssetsHelper.allTexture.createSprite("dailoge0003");
		dialogue4 = AssetsHelper.allTexture.createSprite("dailoge0004");
		dialogue5 = AssetsHelper.allTexture.createSprite("dailoge0005");
		meterBar.setPosition(AssetsHelper.convertWidth(250f),
				AssetsHelper.convertHeight(300f));
		lifebarBkg.setPosition(AssetsHelper.convertWidth(240f),
				AssetsHelper.convertHeight(294f));
		dialogue1.setPosition(AssetsHelper.convertWidth(90f), AssetsHelper.convertHeight(0));
		dialogue2.setPosition(AssetsHelper.convertWidth(100f), AssetsHelper.convertHeight(10));
		dialogue3.setPosition(AssetsHelper.convertWidth(100f), AssetsHelper.convertHeight(10));
		dialogue4.setPosition(AssetsHelper.convertWidth(85f), AssetsHelper.convertHeight(30));
		dialogue5.setPosition(AssetsHelper.convertWidth(90f), AssetsHelper.convertHeight(0));
		seaTopFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
				"seatop", 4, 9);
		seaTopAnim = new Animation(0.1f, seaTopFrames);
		seaBottomFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
				"seabottom", 4, 9);
		seaBottomAnim = new Animation(0.1f, seaBottomFrames);
		waterEffectFrames = ResourceManager.loadFrames(
				AssetsHelper.allTexture, "watereffect", 4, 9);
		waterEffectAnim = new Animation(0.05f, waterEffectFrames);
		gamepausedButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("gamepaused"));
		// On Android, ads are hidden while the game scene is shown.
		if (game.isAndroid) {
			game.myRequestHandler.showAds(false);
		}
	}

	public void render(float delta) {
		if (gameState == GAME_RUNNING) {
			// Only running time counts, so time spent paused does not bring the faster spawn
			// intervals any sooner.
			totalGameTime += Gdx.graphics.getDeltaTime();
		}
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		// Based on the gamestate, the corresponding method is repetitively called with delta
		if (gamesceneCounter > 0) {
			// Counts down one per rendered frame and gates the back and delete key checks in
			// action and renderPause.
			gamesceneCounter--;
		}
		batch.begin();
		if (gameState == GAME_RUNNING) {
			action(delta);
			batch.draw(transparentbkg, AssetsHelper.convertWidth(0),
					AssetsHelper.convertHeight(0));
			drawTutorial();
		}
		renderMenuButtons();
		if (gameState == GAME_PAUSED) {
			if (pauseState == PAUSE_RUNNING) {
				renderPause(delta);
			} else if (pauseState == PAUSE_HELP) {
				renderInGameHelp(batch, delta);
			}
		}
		// The score board and life bar are hidden while zoomingKraken is set.
		if (zoomingKraken==false&&gameState == GAME_RUNNING) {
			scoreBoard.draw(batch);

			AssetsHelper.font.setColor(Color.valueOf("6E460A"));
			AssetsHelper.font.draw(batch, scoreName, AssetsHelper.convertWidth(75f),
					AssetsHelper.assumedHeight - AssetsHelper.convertHeight(11f));
			drawLifeBar();
		}
		batch.end();
		// A scene left during this frame is never shown again, so its batch is released.
		if (game.getScreen() != this)
			batch.dispose();
	}

    /**
     * Function draws all the textures required for
     * different dialogues during tutorials
     */
    private void drawTutorial() {
		// Dialogues show while tutorialCount, raised by one in each GameScene constructor, is
		// below 5.
		if (!Settings.oneTimeTutorial) {
			if(Settings.tutorialCount < 5) {
				// tutorialTimer counts rendered frames, not seconds. At 60 frames per second, the
				// 2700-frame start of mines and fireballs comes after 45 seconds.
				tutorialTimer += 1;
				if (tutorialTimer > 50 && tutorialTimer <= 330) {
					dialogue1.draw(batch);
				}
				if (tutorialTimer > 400 && tutorialTimer <= 900) {
					dialogue2.draw(batch);
				}
				if (tutorialTimer > 950 && tutorialTimer <= 1400 && (plane == null || plane.isCaughtbyKraken == false)) {
					dialogue3.draw(batch);
				}
				if (tutorialTimer > 1250 && tutorialTimer <= 2500
						&& plane != null && plane.isCaughtbyKraken == true) {
					dialogue4.draw(batch);
				}
				if (tutorialTimer > 2600 && tutorialTimer <= 3100) {
					dialogue5.draw(batch);
				}
			}
				// Once oneTimeTutorial is set, the else branch still advances tutorialTimer, so
				// mines and fireballs keep their 2700-frame delay without the tutorial.
				if (Settings.tutorialCount == 5) Settings.oneTimeTutorial = true;
			}
			else tutorialTimer+=1;
	}

    /**
     * Draws the in-game menu button and pauses the game when it is released
     */
    private void renderMenuButtons() {
		// The tweens advance by the frame time in whole milliseconds: a delta of 0.016 gives 16.
		game.manager.update((int) (1000 * Gdx.graphics.getDeltaTime()));
		menuButton.draw(batch);
		// The press is tracked by the button's touched state. Sliding off the button clears it,
		// and the game pauses only when the touch is released while it is still set.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(menuButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!menuButton.touched) {
					menuButton.switchTexture();
				}
			} else {
				if (menuButton.touched) {
					menuButton.switchTexture();
				}
			}
		} else {
			if (menuButton.touched) {
				menuButton.switchTexture();
				gameState=GAME_PAUSED;
			}
		}
	}

	/**
	 *  The main method to perform all the action during
	 *  a game plays. All the draw methods of different
	 *  different objects are called
	 *  The collision checking algorithm is performed
	 *  ~ For example for dolphin, if dolphin is eaten, it increases the score
	 *  ~ If dolphin is to be removed, it is taken out of the list
	 *  ~ If dolphin is moving, call the dolphin move function
	 *  Animations are run on ships, dolphins, mines etc
	 * @param delta used to run the animation smoothly
	 */
	public void action(float delta) {
		// update idletime which is used to track kraken's idle behaviour
		idleTime += delta;
		splashTime += delta;
		// sea splash time update for idle kraken
		seaEffectTime += delta;
		// update background position over elapsed time
		bkg.render(delta);
		// back or delete key pauses the game, unless the scene has just been entered
		if (!Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.DEL) || gamesceneCounter>0) {
			// spawn dolphins over total game time
			spawnDolph(delta);
			// Update each dolphin object
			for (int i = 0; i < dolphins.size(); i++) {
				if (dolphins.get(i).isdolphEatenbyKraken) {
					KrakenAttack.score = KrakenAttack.score
							+ dolphins.get(i).dolphValue;
					scoreName = " " + KrakenAttack.score;
				}
				if (dolphins.get(i).removeDolph) {
					dolphins.remove(i);
				} else {
					dolphins.get(i).moveDolph(delta);
				}
			}
			// draw the updated dolphins
			drawDolph(delta);
			// spawn mines once the tutorial is over
			if (tutorialTimer > 2700) {
				spawnMine(delta);
				for (int i = 0; i < mines.size(); i++) {
					if (mines.get(i).removeMine) {
						mines.remove(i);
					} else {
						mines.get(i).moveMine(delta);
					}
				}
				// draw the updated mines
				drawMine(delta);
			}
			if (tutorialTimer > 2700) {
				spawnFireball(delta);
				for (int i = 0; i < fireballs.size(); i++) {
					if (fireballs.get(i).removeFireball) {
						fireballs.remove(i);
					} else {
						fireballs.get(i).moveFireball(delta);
					}
				}
				drawFireball(delta);
			}
			spawnShip(delta);
			comboBonus = 0;
			// comboBonus is reset every frame, so it sums only the values of ships flagged as
			// neighbours during this frame. comboShip keeps each ship from being counted twice.
			for (int i = 0; i < ships.size(); i++) {
				if (ships.get(i).shipHasNeighbour && !ships.get(i).comboShip) {
					comboCounter++;
					ships.get(i).comboShip = true;
					comboBonus = comboBonus + ships.get(i).shipValue;
				}
				if (ships.get(i).removeShip) {
					ships.remove(i);
				} else {
					ships.get(i).moveFloatingShip(delta);
				}
			}
			// display combo if combo counter is greater than threshold
			if (comboCounter >= 2) {
				if (comboDisplayTime < 50) {
					comboDisplay = "COMBO  X   " + comboCounter + " ";
					AssetsHelper.font.setColor(Color.valueOf("FFFF00"));
					AssetsHelper.font.draw(batch, comboDisplay,
							AssetsHelper.assumedWidth / 2 - AssetsHelper.convertWidth(30f),
							AssetsHelper.assumedHeight / 3);
					comboDisplayTime++;
				} else {
					comboCounter = 0;
					comboDisplayTime = 0;
				}
				KrakenAttack.score = KrakenAttack.score + comboBonus * comboCounter;
				scoreName = " " + KrakenAttack.score;
			} else if (comboCounter == 1) {
				KrakenAttack.score = KrakenAttack.score + comboBonus;
				scoreName = " " + KrakenAttack.score;
				comboCounter = 0;
				comboDisplayTime = 0;
			}

			drawShip(delta);
			spawnPlane(delta);
			for (int i = 0; i < planes.size(); i++) {
				if (planes.get(i).isplaneDestroyed) {
					KrakenAttack.score = KrakenAttack.score + planes.get(i).planeValue;
					scoreName = " " + KrakenAttack.score;
				}
				if (planes.get(i).removePlane) {
					planes.remove(i);
				} else {
					planes.get(i).moveFlyingPlane(delta);
				}
			}
			drawPlane(delta);

			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPos.set(Gdx.input.getX(),
						Gdx.input.getY(), 0));
				kraken.setDestination(touchPos.x, touchPos.y);
			}
			kraken.krakenMove(delta);
			kraken.render(delta);
			// inWater makes each crossing of the 112-unit waterline splash only once. Leaving the
			// water is caught in the jump state, re-entering in the jump-fall and hang-fall states.
			if (kraken.state == Kraken.KRAK_STATE_JUMP && kraken.getY() >=
					AssetsHelper.convertHeight(112f) && kraken.inWater) {
				kraken.inWater = false;
				// Resetting splashTime restarts the non-looping water effect. Its start value of
				// 100 is past the animation's end, so getKeyFrame returns the last frame until the
				// first splash.
				splashTime = 0;
				if (Settings.soundEnabled)
					AssetsHelper.splashSound.play(0.5f);
			}
			if ((kraken.state == Kraken.KRAK_STATE_JUMPFALL ||
					kraken.state == Kraken.KRAK_STATE_HANGFALL) &&
					kraken.getY() <=
							AssetsHelper.convertHeight(112f)
							&& !kraken.inWater) {
				kraken.inWater = true;
				splashTime = 0;
				if (Settings.soundEnabled)
					AssetsHelper.splashSound.play(0.5f);
			}
			currentWaterEffectFrame = waterEffectAnim.getKeyFrame(splashTime,
					false);
			batch.draw(currentWaterEffectFrame,
					kraken.getX() - AssetsHelper.convertWidth(40f),
					AssetsHelper.convertHeight(10f));
			currentSeaTopFrame = seaTopAnim.getKeyFrame(seaEffectTime, true);
			batch.draw(currentSeaTopFrame, AssetsHelper.convertWidth(0),
					AssetsHelper.convertHeight(57));
			currentSeaBottomFrame = seaBottomAnim.getKeyFrame(seaEffectTime,
					true);
			batch.draw(currentSeaBottomFrame, AssetsHelper.convertWidth(0),
					AssetsHelper.convertHeight(0));
			if (kraken.state == Kraken.KRAK_STATE_GAMEOVER) {
				game.setScreen(new GameOverScene(game));
			}
			return;
		}
		else {
			gameState = GAME_PAUSED;
			// Restarting the counter gives the pause menu 10 frames in which a held back or delete
			// key is ignored, so the same press does not resume the game at once.
			gamesceneCounter = 10;

		}
	}

	/**
	 * Draws the life of kraken
	 */
	private void drawLifeBar() {
		lifebarBkg.draw(batch);
		meterBar.draw(batch);
		// meterPoint is drawn at the bar's current width, so it marks where the shrinking life bar
		// ends.
		batch.draw(meterPoint, AssetsHelper.convertWidth(240f)
				+ meterBar.getWidth(), AssetsHelper.convertHeight(298f));
	}
	// Spawn ships over total game time using delta
	private void spawnShip(float delta) {
		currentShipTime += delta;
		if (currentShipTime > shipSpawntime) {
			addShip();
			currentShipTime = 0;
			// MathUtils.random(int, int) is inclusive and returns whole numbers. The next ship
			// comes 10 to 15 seconds later in the first 100 seconds of play, and sooner as
			// totalGameTime grows.
			if (totalGameTime <= 100) {
				shipSpawntime = MathUtils.random(10, 15);
			}
			if (totalGameTime > 100 && totalGameTime <= 200) {
				shipSpawntime = MathUtils.random(5, 10);
			}
			if (totalGameTime > 200 && totalGameTime <= 300) {
				shipSpawntime = MathUtils.random(4, 9);
			}

			if (totalGameTime > 300) {
				shipSpawntime = MathUtils.random(3, 8);
			}

		}
	}

	private void addShip() {
		// random(2) gives 0 to 2, picking ship1 to ship3. random(5) gives 0 to 5, so one spawn in
		// six also adds a matching ship from the left.
		int i = MathUtils.random(2);
		int n = MathUtils.random(5);
		ship = new Ship(AssetsHelper.allTexture.findRegion("ship" + (i + 1)),
				"RIGHT", AssetsHelper.convertWidth(30f), (i + 1));
		ships.add(ship);
		if (i == n) {
			Ship shipL = new Ship(AssetsHelper.allTexture.findRegion("ship"
					+ (i + 1)), "LEFT", AssetsHelper.convertWidth(75f), (i + 1));
			ships.add(shipL);
		}

	}

	// Draws the move ships
	private void drawShip(float delta) {
		for (int i = 0; i < ships.size(); i++) {
			ship = ships.get(i);
			tempShipRect = ships.get(i).getBoundingRectangle();
			// Rectangle keeps y as the bottom edge, so halving the height leaves only the lower
			// half of the ship for collision.
			tempShipRect.height /= 2;
			ship.render(batch, delta);
			if (kraken.state == Kraken.KRAK_STATE_HANGFALL
					&& OverlapTester.overlapRectangles(kraken.bounds,
							tempShipRect)) {
				ships.get(i).startShipBlastCount(0, delta);
				ships.get(i).shipHasNeighbour = true;
				checkForNeighbour(ships.get(i), delta);
			}
			if (kraken.state == Kraken.KRAK_STATE_JUMPFALL) {
				if (OverlapTester.overlapRectangles(kraken.bounds, tempShipRect)) {
					// A ship blows up only when krakBlastValue is at or below its threshold.
					// Otherwise it rocks between 0 and 5 degrees, one degree per frame. The exact
					// float comparisons hold because rotation moves in whole degrees from 0, where
					// the else branch below resets it.
					if (kraken.krakBlastValue <= ship.blastThreshold) {
						ships.get(i).startShipBlastCount(0, delta);
						ships.get(i).shipHasNeighbour = true;

						checkForNeighbour(ships.get(i), delta);
					} else {
						if (ships.get(i).getRotation() < 5.0f
								&& ships.get(i).shipRotateFlag) {

							ships.get(i).rotate(+1);
						} else if (ships.get(i).getRotation() == 5.0f
								&& ships.get(i).shipRotateFlag) {

							ships.get(i).shipRotateFlag = false;
						} else if (ships.get(i).getRotation() > 0.0f
								&& !ships.get(i).shipRotateFlag) {

							ships.get(i).rotate(-1);
						} else if (ships.get(i).getRotation() == 0.0f
								&& !ships.get(i).shipRotateFlag) {

							ships.get(i).shipRotateFlag = true;
						}
					}
				}
			} else {
				ships.get(i).setRotation(0);
			}
		}
	}

	private void checkForNeighbour(Ship temp, float delta) {
		// Every flagged ship acts as a source. Ships flagged during this scan that sit later in
		// the list are scanned as sources in the same call, so a chain of close ships all catch
		// the blast from one hit.
		for (int i = 0; i < ships.size(); i++) {
			if (ships.get(i).shipHasNeighbour) {

				Ship temp1 = ships.get(i);
				for (int j = 0; j < ships.size(); j++) {
					if (temp1 != ships.get(j) && !ships.get(j).shipHasNeighbour) {
						// Squared horizontal distance to a flagged ship picks the blast delay:
						// under 8000 converted units gives 0.25, 8000 to 10000 gives 0.5, 10000 to
						// 15000 gives 0.75. A distance of exactly 8000 or 10000 matches no band.
						// For example, ships 80 apart give 6400 and the shortest delay when
						// convertWidth leaves values unchanged.
						if (Math.pow(temp1.getX() - ships.get(j).getX(), 2) < AssetsHelper.convertWidth(8000f)
								&& !ships.get(j).shipHasNeighbour) {
							ships.get(j).shipHasNeighbour = true;
							ships.get(j).startShipBlastCount(
									AssetsHelper.convertWidth(0.25f), delta);
						}
						if (Math.pow(temp1.getX() - ships.get(j).getX(), 2) > AssetsHelper.convertWidth(8000f)
								&& Math.pow(temp1.getX() - ships.get(j).getX(),
										2) < AssetsHelper.convertWidth(10000f)
								&& !ships.get(j).shipHasNeighbour) {
							ships.get(j).shipHasNeighbour = true;
							ships.get(j).startShipBlastCount(
									AssetsHelper.convertWidth(0.5f), delta);
						}
						if (Math.pow(temp1.getX() - ships.get(j).getX(), 2) > AssetsHelper.convertWidth(10000f)
								&& Math.pow(temp1.getX() - ships.get(j).getX(),
										2) < AssetsHelper.convertWidth(15000f)
								&& !ships.get(j).shipHasNeighbour) {
							ships.get(j).shipHasNeighbour = true;
							ships.get(j).startShipBlastCount(
									AssetsHelper.convertWidth(0.75f), delta);
							// Rewinds the outer scan so earlier ships are checked again as
							// sources; the loop increment makes it resume from index 1.
							i = 0;
						}
					}
				}
			}
		}
	}
	// Spawn plane over total game time using delta
	private void spawnPlane(float delta) {
		currentPlaneTime += delta;
		if (currentPlaneTime > planeSpawntime) {
			addPlane();
			currentPlaneTime = 0;
			if (totalGameTime <= 100) {
				planeSpawntime = MathUtils.random(22, 28);
			}
			if (totalGameTime > 100 && totalGameTime <= 150) {
				planeSpawntime = MathUtils.random(15, 25);
			}
			if (totalGameTime > 150 && totalGameTime <= 200) {
				planeSpawntime = MathUtils.random(10, 15);
			}

			if (totalGameTime > 200) {
				planeSpawntime = MathUtils.random(7, 15);
			}

		}
	}

	private void addPlane() {
		int i = MathUtils.random(2);
		plane = new Plane(AssetsHelper.allTexture.findRegion("flymachine"
				+ (i + 1)), "RIGHT", AssetsHelper.convertWidth(30f), (i + 1));
		planes.add(plane);
	}
// Draws the plane
	private void drawPlane(float delta) {
		for (int i = 0; i < planes.size(); i++) {
			planeBounds.y = planeBounds.x = planeBounds.width = planeBounds.height = 0;
			plane = planes.get(i);

			// A plane still marked as caught is let go once the kraken is hang-falling.
			if (plane.isCaughtbyKraken && kraken.state == Kraken.KRAK_STATE_HANGFALL) {
				plane.isCaughtbyKraken = false;
			}
			// Each plane type gets its own smaller hit box inside its sprite. A type outside 1 to
			// 3 keeps the zeroed rectangle.
			if (plane.type == 1) {
				planeBounds = plane.getBoundingRectangle();
				planeBounds.x += AssetsHelper.convertWidth(23f);
				planeBounds.y += AssetsHelper.convertHeight(4f);
				planeBounds.width /= 4;
				planeBounds.height /= 4;
			}
			if (plane.type == 2) {
				planeBounds = plane.getBoundingRectangle();
				planeBounds.x += AssetsHelper.convertWidth(18f);
				planeBounds.y += AssetsHelper.convertHeight(3f);
				planeBounds.width /= 2;
				planeBounds.height /= 4;
			}
			if (plane.type == 3) {
				planeBounds = plane.getBoundingRectangle();
				planeBounds.x += AssetsHelper.convertWidth(35f);
				planeBounds.y += AssetsHelper.convertHeight(3f);
				planeBounds.width /= 2;
				planeBounds.height /= 4;
			}
			plane.render(planeBounds, batch, delta);
			if (OverlapTester.overlapRectangles(kraken.bounds, planeBounds)
					&& kraken.state != Kraken.KRAK_STATE_HANGFALL &&
					kraken.state != Kraken.KRAK_STATE_HANGING) {
				plane.isCaughtbyKraken = true;
				kraken.state = Kraken.KRAK_STATE_HANGING;
				kraken.destination.x = kraken.getX();
				kraken.destination.y = kraken.getY();
				// The equality tests shrink the kraken's bounds only while they still have their
				// full size, so repeated catches do not shrink them again.
				if (kraken.bounds.width == AssetsHelper.convertWidth(50f)) {
					kraken.bounds.width -= AssetsHelper.convertWidth(35f);
				}
				if (kraken.bounds.height == AssetsHelper.convertHeight(45f)) {
					kraken.bounds.height -= AssetsHelper.convertHeight(2f);
				}
			}
			if (kraken.state == Kraken.KRAK_STATE_HANGING
					&& !isTouchedContinuous) {
				if (Gdx.input.isTouched()) {
					touchTest = true;
					guiCam.unproject(touchPos.set(Gdx.input.getX(),
							Gdx.input.getY(), 0));
				} else {
					if (touchTest) {
						touchTest = false;
						// touchs holds at most two release times. Once the second arrives, their
						// gap is taken, the older one is dropped and touchI falls back to 1, so
						// each new release is compared with the one before it. Example: releases
						// at 1000 ms and 1300 ms give a gap of 300.
						touchs.add(touchI, System.currentTimeMillis());
						touchI++;
						if(touchI==2) {
							diff = touchs.get(1) - touchs.get(0);
							touchI = 1;
							touchs.remove(0);
							// two taps within 400 ms drag the plane down
							if (diff <= 400) {
								isTouchedContinuous = true;
								kraken.state = Kraken.KRAK_STATE_DRAGGING;
								diff = 0;
							} else {
								isTouchedContinuous = false;
								kraken.state = Kraken.KRAK_STATE_HANGING;
								zoomOut();
							}
						}
					}
				}
				// A drag destination at or below 130 converted units releases the plane, lets the
				// kraken fall and restores the camera.
				if (kraken.destination.x >= 0
						&& kraken.destination.y <= AssetsHelper.convertHeight(130f)) {
					kraken.state = Kraken.KRAK_STATE_HANGFALL;
					plane.isCaughtbyKraken = false;
					zoomOut();
				}
				if (kraken.destination.x >= 0
						&& kraken.destination.y > AssetsHelper.convertHeight(130f)) {
					if (kraken.state == Kraken.KRAK_STATE_HANGING) {
						// atan2 of kraken minus destination points from the destination to the
						// kraken, so subtracting cos and sin times combinedSpeed steps toward the
						// destination by combinedSpeed each frame.
						krakAngle = Math
								.atan2(
										(kraken.getY() - kraken.destination.y),
										(kraken.getX() - kraken.destination.x));
						if (plane.isCaughtbyKraken) { // if the plane is caught

							// and there is some distance between drag point and plane position
							if (Math.abs(kraken.getX() - kraken.destination.x) > AssetsHelper.convertWidth(2f)) {
								kraken.setPosition(kraken.getX()
												- ((float) Math.cos(krakAngle) * combinedSpeed),
										kraken.getY()
												- ((float) Math
												.sin(krakAngle) * combinedSpeed));
							}
							if (Math.abs(plane.getX() - kraken.destination.x) > AssetsHelper.convertWidth(2f)) {
								// The plane is placed one more step along from the kraken's new
								// position, so it follows the kraken while dragged.
								plane.setPosition(
										kraken.getX()
												- ((float) Math.cos(krakAngle) * combinedSpeed),
										kraken.getY()
												- ((float) Math
												.sin(krakAngle) * combinedSpeed));
							}
							for (int j = 0; j < planes.size(); j++) {
								if (plane != planes.get(j)) {
									tempPlaneRect = planes.get(j).getBoundingRectangle();
									tempPlaneRect.x += AssetsHelper.convertWidth(25f);
									tempPlaneRect.y += AssetsHelper.convertHeight(5f);
									tempPlaneRect.width /= 3;
									tempPlaneRect.height /= 2;
									if (OverlapTester.overlapRectangles(plane
											.getBoundingRectangle(), tempPlaneRect)) {
										planes.get(j).startCount(delta);
										// hitOffset moves from 1 to 2 after counting, so each
										// other plane adds to hitValue at most once. The third
										// such collision releases the caught plane.
										if (planes.get(j).hitOffset == 1) {
											plane.hitValue = plane.hitValue + 1;
											planes.get(j).hitOffset = 2;
										}
										if (plane.hitValue == 3) {
											plane.startCount(delta);
											kraken.state = Kraken.KRAK_STATE_HANGFALL;
											plane.isCaughtbyKraken = false;
											zoomOut();
										}
									}
								}
							}
						}
					}
				}
			} else if (kraken.state == Kraken.KRAK_STATE_HANGING
					&& isTouchedContinuous) {
				zoomingKraken = true;
				// Zooms in 0.04 per frame for at most six frames (zoomCount 0 to 5), 0.24 in
				// total. The menu button moves 9 by 6 units each step and zoomOut puts it back.
				// zoomTimer records how much zoom to undo.
				if (zoomCount <= 5) {
					guiCam.zoom -= 0.04;
					menuButton.setPosition(menuButton.getX()
									- AssetsHelper.convertWidth(9f),
							menuButton.getY() - AssetsHelper.convertHeight(6f));
					zoomTimer += 0.04;
					zoomCount++;
				}
				if (plane.isCaughtbyKraken) {

					kraken.setPosition(kraken.getX(),
							kraken.getY() - (kraken.dragSpeed * delta));
					plane.setPosition(plane.getX(),
							plane.getY() - (plane.dragSpeed * delta));
					isTouchedContinuous = false;
					if (kraken.getY() <= AssetsHelper.convertHeight(135f)) {
						plane.startCountWater(delta);
						kraken.state = Kraken.KRAK_STATE_HANGFALL;
						plane.isCaughtbyKraken = false;
						zoomOut();
					}
				}
			}
		}
	}
	// Spawn dolphin over total game time
	private void spawnDolph(float delta) {
		currentDolphTime += delta;
		if (currentDolphTime > dolphSpawntime) {
			addDolph(delta);
			currentDolphTime = 0;
			// Dolphins come every 1 to 7 whole seconds, whatever the play time.
			dolphSpawntime = MathUtils.random(1, 7);
		}
	}

	private void addDolph(float delta) {
		dolphin = new Dolphin();
		dolphins.add(dolphin);
	}
// Draws the dolphin i.e. renders the dolphin object
	private void drawDolph(float delta) {
		for (int i = 0; i < dolphins.size(); i++) {
			dolphin = dolphins.get(i);
			dolphin.render(batch, delta);
			// A dolphin is eaten only by an idle kraken whose mouth bounds overlap it.
			if (kraken.state == Kraken.IDLE
					&& OverlapTester.overlapRectangles(kraken.mouthBounds,
							dolphin.getBoundingRectangle())) {
				dolphin.notEaten = false;
			}
		}
	}
	// Spawns mine over defined spawn time
	private void spawnMine(float delta) {
		currentMineTime += delta;
		if (currentMineTime > mineSpawntime) {
			addMine(delta);
			currentMineTime = 0;
			if (totalGameTime <= 100) {
				mineSpawntime = MathUtils.random(10, 15);
			}
			if (totalGameTime > 100 && totalGameTime <= 150) {
				mineSpawntime = MathUtils.random(6, 10);
			}
			if (totalGameTime > 150 && totalGameTime <= 200) {
				mineSpawntime = MathUtils.random(4, 10);
			}

			if (totalGameTime > 200) {
				mineSpawntime = MathUtils.random(3, 8);
			}

		}
	}

	private void addMine(float delta) {
		mine = new Mineshuriken();
		mines.add(mine);
	}

	private void drawMine(float delta) {
		for (int i = 0; i < mines.size(); i++) {
			mine = mines.get(i);
			mineBounds = mine.getBoundingRectangle();
			mineBounds.x += AssetsHelper.convertWidth(12f); // shrinking both ends
			mineBounds.y += AssetsHelper.convertHeight(12f);
			mineBounds.width = AssetsHelper.convertWidth(25f);
			mineBounds.height = AssetsHelper.convertHeight(20f);
			mine.render(mineBounds, batch, delta);
			if (OverlapTester.overlapRectangles(kraken.bounds, mineBounds) && !krakenIsHitbyMine) {
				krakenIsHitbyMine = true;
				mineThatHit = mine;
			}
			// hitMine counts the frames of a hit. Damage of 25 converted units is taken from both
			// the life bar width and krakenLife only on the frame it equals 1, so one hit costs
			// once. It counts only at the mine that hit, and after 15 frames of red tint the flag
			// clears and that mine is removed.
			if (krakenIsHitbyMine && mine == mineThatHit) {
				if (hitMine == 1) {
					mineLifeWidth = meterBar.getWidth();
					mineLifeWidth -= AssetsHelper.convertWidth(25f);
					meterBar.setSize(mineLifeWidth, meterBar.getHeight());
					kraken.krakenLife -= AssetsHelper.convertWidth(25f);
					if (Settings.soundEnabled)
						AssetsHelper.hurtSound.play();
				}
				if (hitMine < 15) {
					hitMine++;
					// setColor tints everything drawn later by this batch, other sprites included,
					// until it is set back to white.
					batch.setColor(Color.valueOf("FF6666"));
				} else {
					krakenIsHitbyMine = false;
					hitMine = 0;
					batch.setColor(Color.WHITE);
					mine.removeMine = true;
				}
			}
		}
	}
	// spawn fireball over defined fireball spawn chance
	private void spawnFireball(float delta) {
		currentFireballTime += delta;
		if (currentFireballTime > fireballSpawntime) {
			addFireball(delta);
			currentFireballTime = 0;
			if (totalGameTime <= 100) {
				fireballSpawntime = MathUtils.random(10, 15);
			}
			if (totalGameTime > 100 && totalGameTime <= 150) {
				fireballSpawntime = MathUtils.random(6, 10);
			}
			if (totalGameTime > 150 && totalGameTime <= 200) {
				fireballSpawntime = MathUtils.random(4, 10);
			}

			if (totalGameTime > 200) {
				fireballSpawntime = MathUtils.random(3, 8);
			}

		}
	}

	private void addFireball(float delta) {
		fireball = new Fireball();
		fireballs.add(fireball);
	}

	private void drawFireball(float delta) {
		for (int i = 0; i < fireballs.size(); i++) {
			fireball = fireballs.get(i);
			fireballBounds = fireball.getBoundingRectangle();
			fireballBounds.x += AssetsHelper.convertWidth(8f); // shrinking both ends
			fireballBounds.y += AssetsHelper.convertHeight(8f);
			fireballBounds.width = AssetsHelper.convertWidth(20f);
			fireballBounds.height = AssetsHelper.convertHeight(15f);
			fireball.render(fireballBounds, batch, delta);
			if (OverlapTester.overlapRectangles(kraken.bounds, fireballBounds) && !krakenIsHitbyFireball) {
				krakenIsHitbyFireball = true;
				fireballThatHit = fireball;
			}
			// Same 15-frame hit cycle as for mines, with the same 25-unit damage to the bar and
			// krakenLife.
			// A fireball is dropped from the list at -50, which can come before its 15 frames end;
			// the count then goes on with the fireballs still there.
			if (krakenIsHitbyFireball && (fireball == fireballThatHit || !fireballs.contains(fireballThatHit))) {
				if (hitFireball == 1) {
					fireballLifeWidth = meterBar.getWidth();
					fireballLifeWidth -= AssetsHelper.convertWidth(25f);
					meterBar.setSize(fireballLifeWidth, meterBar.getHeight());
					kraken.krakenLife -= AssetsHelper.convertWidth(25f);
					if (Settings.soundEnabled)
						AssetsHelper.hurtSound.play();
				}
				if (hitFireball < 15) {
					hitFireball++;
					batch.setColor(Color.valueOf("FF6666"));
				} else {
					krakenIsHitbyFireball = false;
					hitFireball = 0;
					batch.setColor(Color.WHITE);
					fireballThatHit.removeFireball = true;
				}
			}
		}
	}
	// zoom out the camera
	private void zoomOut() {
		if(menuButton.getX() != AssetsHelper.assumedWidth-menuButton.getWidth() && menuButton.getY() != AssetsHelper.assumedHeight-menuButton.getHeight()){
			menuButton.setPosition(AssetsHelper.assumedWidth-menuButton.getWidth(),AssetsHelper.assumedHeight-menuButton.getHeight());
		}
		// Without a prior zoom-in, zoomOut only resets the menu button and zoomingKraken.
		if (zoomCount != 0) {
			// Unwinds the recorded zoom in 0.01 steps within this single call, so the camera
			// returns in one frame. After six zoom steps zoomTimer is 0.24 and the loop runs about
			// 25 times.
			while (zoomTimer >= 0) {
				guiCam.zoom += 0.01;
				zoomTimer -= 0.01;
				zoomCount = 0;
				if (zoomTimer == 0) {
					zoomTimer = 0;
				}
			}
		}
		zoomingKraken = false;
	}
	// Renders the pause menu in the game
	private void renderPause(float delta) {
		pauseState = PAUSE_RUNNING;
		bkg.render(delta); // Render the background
		// back or delete key resumes the game, unless the menu has just been entered
		if ((!Gdx.input.isKeyPressed(Input.Keys.BACK) &&
				!Gdx.input.isKeyPressed(Input.Keys.DEL))
				|| gamesceneCounter>0) {
			helpInGameButton.setPosition(AssetsHelper.assumedWidth
							/ 2 - AssetsHelper.convertWidth(85f),
					AssetsHelper.assumedHeight / 2);
			soundOnButton.setPosition(AssetsHelper.assumedWidth
							/ 2 + AssetsHelper.convertWidth(55f),
					AssetsHelper.assumedHeight / 2);
			soundOffButton.setPosition(AssetsHelper.assumedWidth
							/ 2 + AssetsHelper.convertWidth(55f),
					AssetsHelper.assumedHeight / 2);
			mainMenuButton.setPosition((AssetsHelper.assumedWidth / 2)
							- AssetsHelper.convertWidth(48f),
					(AssetsHelper.assumedHeight / 2)
							- AssetsHelper.convertHeight(50f));
			outlayBox.setPosition((AssetsHelper.assumedWidth / 2
							- outlayBox.getWidth() / 2)
							+ AssetsHelper.convertWidth(10f),
					AssetsHelper.assumedHeight / 2
							- outlayBox.getHeight() / 2);
			continueButton.setPosition((AssetsHelper.assumedWidth / 2)
							- AssetsHelper.convertWidth(48f),
					(AssetsHelper.assumedHeight / 3)
							- AssetsHelper.convertHeight(50f));
			gamepausedButton.setPosition(AssetsHelper.assumedWidth/2
					- AssetsHelper.convertWidth(90f),AssetsHelper
					.assumedHeight - AssetsHelper.convertHeight(115f));
			outlayBox.draw(batch);
			helpInGameButton.draw(batch);
			gamepausedButton.draw(batch);
			if (Settings.soundEnabled) {
				soundOnButton.draw(batch);
			} else {
				soundOffButton.draw(batch);
			}
			mainMenuButton.draw(batch);
			continueButton.draw(batch);
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx
						.input.getY(), 0));
				if (OverlapTester.pointInRectangle(helpInGameButton.getBounds(),
						touchPoint.x, touchPoint.y)) {
					if (!helpInGameButton.touched) {
						helpInGameButton.switchTexture();
					}
				} else if (OverlapTester.pointInRectangle(soundOffButton
								.getBounds(), touchPoint.x, touchPoint.y)
						&& !Settings.soundEnabled) {
					if (!soundOffButton.touched) {
						soundOffButton.touched = true;
					}
				} else if (OverlapTester.pointInRectangle(soundOnButton
						.getBounds(), touchPoint.x, touchPoint.y)) {
					if (!soundOnButton.touched) {
						soundOnButton.touched = true;
					}
				} else if (OverlapTester
						.pointInRectangle(mainMenuButton.getBounds(),
								touchPoint.x, touchPoint.y)) {
					if (!mainMenuButton.touched) {
						mainMenuButton.switchTexture();
					}
				} else if (OverlapTester
						.pointInRectangle(continueButton.getBounds(),
								touchPoint.x, touchPoint.y)) {
					if (!continueButton.touched) {
						continueButton.switchTexture();
					}
				} else {
					if (helpInGameButton.touched) {
						helpInGameButton.switchTexture();
					}
					if (soundOnButton.touched) {
						soundOnButton.touched = false;
						soundOnButton.switchTexture();
					}
					if (soundOffButton.touched) {
						soundOffButton.touched = false;
						soundOffButton.switchTexture();
					}
					if (mainMenuButton.touched) {
						mainMenuButton.switchTexture();
					}
					if (continueButton.touched) {
						continueButton.switchTexture();
					}
				}
			} else {
				// On release, the first pressed button in this order acts: continue, sound on,
				// sound off, main menu, help.
				if (continueButton.touched) {
					continueButton.switchTexture();
					gameState = GAME_RUNNING;
				} else if (soundOnButton.touched) {
					soundOnButton.switchTexture();
					AssetsHelper.toggleSound();
				} else if (soundOffButton.touched) {
					soundOffButton.switchTexture();
					AssetsHelper.toggleSound();
				} else if (mainMenuButton.touched) {
					mainMenuButton.switchTexture();
					// The score is static on KrakenAttack, so it is cleared before going back to
					// the menu.
					KrakenAttack.score = 0;
					game.setScreen(new MenuScene(game));
				} else if (helpInGameButton.touched) {
					helpInGameButton.switchTexture();
					System.out.println("HELP");
					pauseState = PAUSE_HELP;
				}
			}
		}
		else {
			// Restarts the 10-frame grace so the key that resumed the game does not pause it again
			// immediately.
			gamesceneCounter = 10;
			gameState = GAME_RUNNING;
		}
	}
	// Renders the help scene inside the pause menu
	private void renderInGameHelp(SpriteBatch batch, float delta) {
		// render background, call the help scene method for render in pause
		bkg.render(delta);
		helpInGame.render(batch);
		if (Gdx.input.isTouched() || helpInGame.backPressedinHelpSCene) {
			helpInGame.backPressedinHelpSCene = false;
			pauseState = PAUSE_RUNNING;
			// Any touch, or back inside the help scene, returns to the pause menu. The counter
			// reset keeps a held back key from also resuming the game.
			gamesceneCounter = 10;
		}
	}

	@Override
	public void resize(int width, int height) {
	}
	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
		if (gameState == GAME_RUNNING) {
			gameState = GAME_PAUSED;
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// These are static AssetsHelper fields, so disposing them here affects every other screen
		// that plays them.
		AssetsHelper.music.dispose();
		AssetsHelper.splashSound.dispose();
		AssetsHelper.explosionSound.dispose();
	}
}
