/*
 * Moves a ship sprite across the screen, flags it for removal once it leaves the visible width,
 * and can run a delayed explosion animation in its place. A caller first arms the countdown with
 * startShipBlastCount, then calls render each frame; render counts down, starts the blast once,
 * plays it, and finally sets removeShip and isshipDestroyedbyKraken. The removeShip flag is only
 * set here, so acting on it is left to the caller.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;
import com.cydavio.krakenattack.Settings;

public class Ship extends MovingObject {
	public boolean removeShip = false;
	public boolean isShipBlasting = false;
	public boolean isMarkedForDeath = false;
	/**
	 * Seconds left before the blast starts; render lowers it by each frame's delta.
	 */
	public double isMarkedForDeathinSecs;
	public boolean shipHasNeighbour = false;
	public boolean isshipDestroyedbyKraken = false;
	public boolean comboShip = false;
	public boolean shipRotateFlag = true;
	private int type;
	private String direction;
	/**
	 * Frame clock reused as the blast animation time; render resets it to 0 when the blast begins.
	 */
	private float shipFloatingTime;
	private TextureRegion[] blastFrames;
	private TextureRegion currentBlastFrame;
	private Animation<TextureRegion> blastAnim;
	public float blastThreshold;
	public int shipValue;

	public Ship(TextureRegion texture, String _direction, float _speed, int _type) {
		super(texture, _direction, _speed);
		
		this.type = _type;
		direction = _direction;
		shipFloatingTime = 100f;
		blastFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "blast", 4, 13);
		// At 0.05 s per frame, the 0.53 s cutoff in render shows about ten to eleven frames before
		// removal.
		blastAnim = new Animation(0.05f, blastFrames);
		blastThreshold = AssetsHelper.convertHeight(-8);
		
		// Any type other than 1, 2 or 3 leaves shipValue at 0.
		if(type == 1)
			shipValue = 50;
		else if(type == 2)
			shipValue = 100;
		else if(type == 3)
			shipValue = 200;
	}

	public void moveFloatingShip(float delta) {
		moveShip(delta);
		if ((getX() > AssetsHelper.assumedWidth) && direction != "LEFT")
			removeShip = true;

		if ((direction == "LEFT") && (getX() + getRegionWidth() < AssetsHelper.convertWidth(0)))
			removeShip = true;
	}

	public void startShipBlastCount(float X, float delta) {
		isMarkedForDeath = true;
		isMarkedForDeathinSecs = X;

	}

	public void render(SpriteBatch batch, float delta) {
		if (isMarkedForDeath) {
			isMarkedForDeathinSecs -= delta;
			if (isMarkedForDeathinSecs <= 0) {
				// The check makes the reset and the sound happen once, even though the countdown
				// keeps going below zero.
				if (!isShipBlasting) {
					shipFloatingTime = 0f;
					isShipBlasting = true;
					if(Settings.soundEnabled)
						AssetsHelper.explosionSound.play();
				}
			}
		}

		shipFloatingTime += delta;
		if (!isShipBlasting) {

			draw(batch);
		} else {
			currentBlastFrame = blastAnim.getKeyFrame(shipFloatingTime, true);
			batch.draw(currentBlastFrame, getX() - AssetsHelper.convertWidth(30),
					AssetsHelper.convertHeight(75));
			// Example: at a delta of 1/60 s, this passes on about the 32nd frame after the blast
			// starts.
			if (shipFloatingTime > 0.53f) {
				isshipDestroyedbyKraken = true;
				removeShip = true;
				shipHasNeighbour = false;
			}
		}
	}
}
