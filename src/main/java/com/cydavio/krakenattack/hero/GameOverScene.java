/*
 * Shows the game-over screen: a background, a box, a game-over banner, a retry button and the
 * final score. It also offers back navigation to the menu or a retry that starts a new game. The
 * constructor builds and places every sprite and fixes the score text. Each render call then draws
 * the frame, feeds the asset manager and reads input. Back resets the score and opens the menu. A
 * touch pressed and then released on the retry button resets the score and opens a game scene. The
 * batch this screen owns is disposed in render once another screen has been set.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.FakeButton;
import com.cydavio.krakenattack.GlobalData;
import com.cydavio.krakenattack.OverlapTester;
import com.cydavio.krakenattack.Settings;

public class GameOverScene extends GlobalData implements Screen {
    private String scoreDisplay;

    private OrthographicCamera guiCam;
    private SpriteBatch batch;

    private FakeButton gameOverButton;
    private FakeButton retryButton;
    private FakeButton outlayBox;
    private FakeButton googleButton;

    private Vector3 touchPoint;
    private TextureAtlas.AtlasRegion bgTexture;

    private Boolean backPressed;
    private FakeButton submitButton;
    private FakeButton moreButton;
    private FakeButton rateButton;

    /**
     * The score text is captured once here, so later changes to KrakenAttack.score don't alter
     * what is shown.
     */
    public GameOverScene(KrakenAttack mygame) {
        googleButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("gPlus"));
        googleButton.setPosition(
                AssetsHelper.convertWidth(10),
                AssetsHelper.assumedHeight - AssetsHelper.convertHeight(40));
        scoreDisplay = "SCORE " + KrakenAttack.score;
        System.out.println("Game Over");
        game = mygame;
        guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,
                AssetsHelper.assumedHeight);
        // Centring the camera on half the screen size puts world 0,0 at the bottom-left corner,
        // matching the drawing and touch coordinates.
        guiCam.position.set(AssetsHelper.assumedWidth / 2,
                AssetsHelper.assumedHeight / 2, 0);
        backPressed = false;
        touchPoint = new Vector3();
        bgTexture = AssetsHelper.allTexture.findRegion("menubg");
        batch = new SpriteBatch();

        outlayBox = new FakeButton(AssetsHelper.allTexture.findRegion("box"));
        outlayBox.setPosition(
                AssetsHelper.assumedWidth / 3 + AssetsHelper.convertWidth(35),
                AssetsHelper.assumedHeight - AssetsHelper.convertHeight(300));

        gameOverButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("gameover"));
        gameOverButton.setPosition(AssetsHelper.assumedWidth / 2
                - AssetsHelper.convertWidth(10), AssetsHelper.assumedHeight / 2);

        submitButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("submitdown"),
                AssetsHelper.allTexture.findRegion("submitover"));
        submitButton.setPosition(AssetsHelper.assumedWidth / 2
                - AssetsHelper.convertWidth(20), AssetsHelper.assumedHeight / 2
                - AssetsHelper.convertHeight(80));

        retryButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("playagaindown"),
                AssetsHelper.allTexture.findRegion("playagainover"));
        retryButton.setPosition(AssetsHelper.assumedWidth / 2
                + AssetsHelper.convertWidth(50), AssetsHelper.assumedHeight / 2
                - AssetsHelper.convertHeight(80));

        moreButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("moredown"),
                AssetsHelper.allTexture.findRegion("moreover"));
        moreButton.setPosition(AssetsHelper.assumedWidth / 2
                - AssetsHelper.convertWidth(20), AssetsHelper.assumedHeight / 2
                - AssetsHelper.convertHeight(130));

        rateButton = new FakeButton(
                AssetsHelper.allTexture.findRegion("rate"),
                AssetsHelper.allTexture.findRegion("rateover"));
        rateButton.setPosition(AssetsHelper.assumedWidth / 2
                + AssetsHelper.convertWidth(105), AssetsHelper.assumedHeight
                / 2 - AssetsHelper.convertHeight(130));

        // On Android the request handler is asked to show ads and load the ad view.
        if (game.isAndroid) {
            game.myRequestHandler.showAds(true);
            game.myRequestHandler.loadAdViewUp();
        }

    }

    @Override
    public void render(float deltaTime) {

        // Water music is stopped on any frame it is found playing while sound is on; starting a
        // new game below restarts it.
        if (Settings.soundEnabled && AssetsHelper.waterMusic.isPlaying())
            AssetsHelper.waterMusic.stop();
        // The key only sets a flag here; it is acted on after the frame is drawn.
        if (Gdx.input.isKeyPressed(Keys.BACK))
            backPressed = true;

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.disableBlending();
        batch.draw(bgTexture, 0, 0);
        batch.enableBlending();
        outlayBox.draw(batch);
        gameOverButton.draw(batch);
        retryButton.draw(batch);
        AssetsHelper.font.setColor(Color.valueOf("6E460A"));
        AssetsHelper.font.draw(batch, scoreDisplay, AssetsHelper.assumedWidth
                / 2 + AssetsHelper.convertWidth(20), AssetsHelper.assumedHeight
                / 2 - AssetsHelper.convertHeight(10));
        // Gives the asset manager the frame time in milliseconds, e.g. a 0.016 s frame passes 16.
        game.manager.update((int) (1000 * Gdx.graphics.getDeltaTime()));
        batch.end();
        // Back takes priority over any touch in the same frame and clears the score before the
        // menu is built.
        if (backPressed) {
            backPressed = false;
            KrakenAttack.score = 0;
            game.setScreen(new MenuScene(game));
        } else if (Gdx.input.isTouched()) {
            // Screen pixels are unprojected into camera coordinates so they can be compared with
            // the button bounds.
            guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
                    0));
            // While the finger is down, the retry texture is switched when the touch enters the
            // bounds and switched back when it leaves, with touched guarding each switch. Lifting
            // the finger outside the button therefore starts nothing.
            if (OverlapTester.pointInRectangle(retryButton.getBounds(),
                    touchPoint.x, touchPoint.y)) {
                if (!retryButton.touched)
                    retryButton.switchTexture();
            } else if (retryButton.touched)
                retryButton.switchTexture();

        } else {
            // released while pressed on the retry button: start a new game
            if (retryButton.touched) {
                retryButton.switchTexture();
                KrakenAttack.score = 0;
                // A nonzero tutorialCount drops by 2 per retry, e.g. 4 becomes 2 and then 0, after
                // which it is left alone.
                if (Settings.tutorialCount != 0) {
                    Settings.tutorialCount -= 2;
                }
                game.setScreen(new GameScene(game));
                if (Settings.soundEnabled
                        && !AssetsHelper.waterMusic.isPlaying())
                    AssetsHelper.waterMusic.play();
            }

        }
        // A game-over screen left during this frame is never shown again, so its batch is released.
        if (game.getScreen() != this)
            batch.dispose();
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

    }

    @Override
    public void resume() {

    }

    /**
     * Nothing is freed here; the batch is released in render once another screen has been set.
     */
    @Override
    public void dispose() {

    }
}
