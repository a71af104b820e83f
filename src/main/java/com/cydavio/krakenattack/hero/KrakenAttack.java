/*
 * Starts the game as a libGDX Game. create loads assets by platform, resets the static score,
 * registers tween accessors and opens a SplashScene. render() passes each frame to the current
 * screen through Game.render. The Screen callbacks it also implements are left empty.
 */
package com.cydavio.krakenattack.hero;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.FakeButton;
import com.cydavio.krakenattack.FakeButtonAccessor;
import com.cydavio.krakenattack.GlobalData;
import com.cydavio.krakenattack.IActivityRequestHandler;
import com.cydavio.krakenattack.OrthographicCameraAccessor;

public class KrakenAttack extends Game implements ApplicationListener,Screen {

	public static int score;
	public int controlMode;
	public final int CONTROL_TOUCH = 0;
	public boolean isAndroid = false;
	public IActivityRequestHandler myRequestHandler;
	private FPSLogger fpsLoger;
	public TweenManager manager;

	public KrakenAttack() {

	}

	/**
	 * Using this constructor selects the Android asset path in create and shares the handler
	 * through GlobalData.
	 */
	public KrakenAttack( IActivityRequestHandler handler) {
		myRequestHandler = handler;
		isAndroid = true;
		GlobalData.handler = myRequestHandler;
	}



	@Override
	public void show() {

	}

	@Override
	public void hide() {
		
	}

	@Override
	public void create() {
		
		fpsLoger = new FPSLogger();
		System.out.println(isAndroid);
		if (isAndroid) {
			Gdx.app.log("KRAKEN", "ANDROID");
			// The choice between load and loadDefaults rests only on which constructor built this
			// object.
			AssetsHelper.load();
		}

		else {
			Gdx.app.log("KRAKEN", "DESKTOP");
			AssetsHelper.loadDefaults();
		}
		score = 0;
		controlMode = CONTROL_TOUCH;
		
		manager = new TweenManager();
		// Accessors are registered before the SplashScene exists, so any tween it starts on these
		// types can find them.
		Tween.registerAccessor(FakeButton.class, new FakeButtonAccessor());
		Tween.registerAccessor(OrthographicCamera.class, new OrthographicCameraAccessor());
		setScreen(new SplashScene(this));

	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void render() {
		super.render();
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

	@Override
	public void render(float delta) {
		
	}

}
