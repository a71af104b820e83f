/*
 * Shows a full-screen splash image for five seconds and then hands control to the menu screen.
 * Each render adds the frame time to a counter and draws the image. Once the counter passes the
 * limit, it switches screens and releases its own batch. It also catches the back key and, on
 * Android, asks the game's request handler to load the ad view.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.GlobalData;

public class SplashScene extends GlobalData implements Screen {
	private OrthographicCamera guiCam;
	private SpriteBatch batch;
	private float waitTime;
	private TextureRegion splashTexture;
	private int totalWait;

	public SplashScene(final KrakenAttack myGame) {
		this.game = myGame;

		guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,
				AssetsHelper.assumedHeight);

		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		batch = new SpriteBatch();

		waitTime = 0f;
		// Limit in seconds, compared with the summed frame times in render.
		totalWait = 5;

		splashTexture = AssetsHelper.allTexture.findRegion("splashscene");

		Gdx.input.setCatchBackKey(true);
		
		if(game.isAndroid)
			game.myRequestHandler.loadAdViewUp();
	}

	@Override
	public void render(float delta) {

		// Reads the frame time from Gdx.graphics rather than from the delta parameter.
		waitTime += Gdx.graphics.getDeltaTime();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);

		batch.begin();
		// The splash image is drawn opaque, so blending is switched off for it and restored before
		// end.
		batch.disableBlending();

		batch.draw(splashTexture, 0, 0);

		batch.enableBlending();
		batch.end();

		if (waitTime > totalWait) {
			game.setScreen(new MenuScene(game));
			// This splash is never shown again, so its batch is released.
			batch.dispose();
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
		

	}

	@Override
	public void resume() {
		

	}

	@Override
	public void dispose() {
		

	}

}
