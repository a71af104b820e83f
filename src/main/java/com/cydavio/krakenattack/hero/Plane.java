/*
 * Models a plane crossing the game area on top of MovingObject's sine-wave flight, with a point
 * value set by its type and two ways of being destroyed: blasting in the air or crashing into
 * water. moveFlyingPlane moves the plane only while the kraken has not caught it, and flags
 * removePlane once a plane not heading left passes the right edge. startCount and startCountWater
 * each latch their state once and reset planeFlyingTime. render advances that timer to pick
 * propeller and blast frames, plays the explosion sound in a short window and finally flags
 * isplaneDestroyed and removePlane.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;
import com.cydavio.krakenattack.Settings;

/**
 * Contains the planes which flies in the main Game.
 */

public class Plane extends MovingObject {

	// Declare and initialize all object Required
	
	public boolean removePlane = false;
	public boolean isCaughtbyKraken = false;
	public boolean isBlastingPlane = false;
	public boolean crashedIntoWater = false;
	private String direction;

	/**
	 * Seconds that drive the propeller and blast animations. Starting a blast resets it to the
	 * triggering delta, so the blast plays from its first frames.
	 */
	private float planeFlyingTime;
	public float hitValue;
	private TextureRegion[] blastFrames;
	private Animation<TextureRegion> blastAnim;
	private TextureRegion currentBlastFrame;
	private TextureRegion currentPropFrame;
	private TextureRegion[] propellerFrames;
	private Animation<TextureRegion> propellerAnim;
	public int hitOffset = 0;
	public int planeValue;
	public int type;
	public float dragSpeed = AssetsHelper.convertHeight(1000);
	public boolean isplaneDestroyed = false;
	public boolean onetimeCombo = false;
	

	public Plane(TextureRegion texture, String _direction, float _speed,
			int _type) {
		super(texture, _direction, _speed);
		direction = _direction;
		type = _type;
		planeFlyingTime = 0;
		
		blastFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
				"blast", 4, 13);
		blastAnim = new Animation(0.05f, blastFrames);

		propellerFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
				"propeller", 4, 4);
		propellerAnim = new Animation(0.05f, propellerFrames);

		// Types 1, 2 and 3 are worth 100, 200 and 400 points; any other type leaves planeValue at
		// 0.
		if(type==1){
			planeValue=100;}
		else if(type==2){
			planeValue=200;	 }
		else if(type==3){
			planeValue=400;	}
	}

	public void moveFlyingPlane(float delta) {
		// For moving plane on normal routes
		if (isCaughtbyKraken == false) {
			
			movePlane(delta);
			
			if (getX() > AssetsHelper.assumedWidth
					&& this.direction != "LEFT") {
				removePlane = true;
			}

		}
		// When caught by the kraken the plane is not moved here
		else {
			// A caught plane is not moved here, but it is still flagged for removal if it ends up
			// past the right edge while not heading left.
			if (getX() > AssetsHelper.assumedWidth
					&& this.direction != "LEFT") {
				
				removePlane = true;
			}

		}
	}

	/**
	 * Only the first call counts; later calls leave the running timer alone instead of restarting
	 * the blast.
	 */
	public void startCount(float delta) {
		if (isBlastingPlane == false) {
			planeFlyingTime = delta;
			isBlastingPlane = true;
		}
	}

	public void startCountWater(float delta) {
		if (crashedIntoWater == false) {
			planeFlyingTime = delta;
			crashedIntoWater = true;
		}
	}

	public void render(Rectangle planeBounds, SpriteBatch batch, float delta) {

		planeFlyingTime += delta;

		draw(batch);
		currentPropFrame = propellerAnim.getKeyFrame(planeFlyingTime, true);

		// Propellers are drawn only for planes heading right, at an offset that depends on the
		// type.
		if (direction == "RIGHT") {

			if (type==1){
				// Drawing propellers
				batch.draw(currentPropFrame, getX() + AssetsHelper.convertWidth(10), getY()
						+ AssetsHelper.convertHeight(5));
			} else if (type==2){
				batch.draw(currentPropFrame, getX() + AssetsHelper.convertWidth(58), getY()
						+ AssetsHelper.convertHeight(10));
			} else if(type==3){
				batch.draw(currentPropFrame, getX() + AssetsHelper.convertWidth(20), getY()
						+ AssetsHelper.convertHeight(35));
			}
		}
		// Animation for Blastingplane with sound
		currentBlastFrame = blastAnim.getKeyFrame(planeFlyingTime, true);

		// Blast plane in the air
		if (isBlastingPlane == true) {
			if(type==1 || type==2){
				// An air blast is drawn at a fixed height of 200 converted units, not at the
				// plane's y, and shifted left of the plane.
				batch.draw(currentBlastFrame, getX() - AssetsHelper.convertWidth(100),
						AssetsHelper.convertHeight(200));}
			if(type==3){
				batch.draw(currentBlastFrame, getX() - AssetsHelper.convertWidth(80),
						AssetsHelper.convertHeight(200));
			}
			if (hitOffset == 0) {

				hitOffset = 1;
			}
			// The sound plays only while the timer is between 0.05 and 0.08 s. That window is
			// about two frames at 60 fps, so the explosion starts once per blast rather than on
			// every frame.
			if (planeFlyingTime > 0.05f && planeFlyingTime < 0.08f
					&& Settings.soundEnabled) {
				AssetsHelper.explosionSound.play();
			}
			// After 0.33 s of blast the plane is marked destroyed and due for removal. At 0.05 s
			// per frame, about the first seven blast frames are shown before then.
			if (planeFlyingTime > 0.33f) {
				isplaneDestroyed = true;
				removePlane = true;
			}
		
	    }
		// When the plane crashes into the water, 
	// it blasts at its current position
		if (crashedIntoWater == true) {
			if(type==1 || type==2){
			// A water crash blasts at the plane's own position, 50 converted units below it.
			batch.draw(currentBlastFrame, getX() - AssetsHelper.convertWidth(100),
					getY() - AssetsHelper.convertHeight(50));}
			if(type==3){
				batch.draw(currentBlastFrame, getX() - AssetsHelper.convertWidth(60),
						getY() - AssetsHelper.convertHeight(50));			}
			 
			if (planeFlyingTime > 0.05f && planeFlyingTime < 0.08f
					&& Settings.soundEnabled) {
				AssetsHelper.explosionSound.play();
			}
			if (planeFlyingTime > 0.33f) {
				isplaneDestroyed = true;
				removePlane = true;
			}

		}
	}

}
