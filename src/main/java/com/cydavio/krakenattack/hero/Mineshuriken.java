package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;

/**
 * Contains the mine shot in the main Game.
 */

public class Mineshuriken extends Sprite {

	// Declare and initialize all object Required
	private TextureRegion currentMineFrame;
	private Texture mineTexture;
	private float mineY;

	private float mineSpeed = AssetsHelper.convertWidth(200);
	public boolean removeMine = false;
	private boolean hasMineEnteredFrame = false;
	public Sprite mineIndicator = AssetsHelper.allTexture
			.createSprite("arrow0002");
	private float mineRotateTime = 0;
	private TextureRegion[] mineFrames = ResourceManager.loadFrames(
			AssetsHelper.allTexture, "minem", 4, 6);
	private Animation<TextureRegion> mineAnim = new Animation(0.03f, mineFrames);

	public Mineshuriken() {
		// sets the location where to draw mine
		setX(AssetsHelper.assumedWidth + AssetsHelper.convertWidth(80));
		// Generates random mine in any location on y axis to make game
		// interesting.
		setY(AssetsHelper.convertHeight(MathUtils.random(5, 90)));

	}
	// moves the mine by subtracting the mineSpeed
	public void moveMine(float delta) {

		// Speed is per second. At 0.016 s per frame it moves 200 × 0.016 = 3.2 converted units.
		setX(getX() - mineSpeed * delta);
		// The indicator is drawn at mineY, which is set only here, so moveMine must run before the
		// first render.
		mineY = getY();

		// marks the mine as visible once on screen, and for removal once it goes out of frame
		if (getX() < AssetsHelper.assumedWidth) {
			hasMineEnteredFrame = true;
		}
		// Removal at -80 mirrors the 80-unit spawn margin on the right.
		if (getX() <= AssetsHelper.convertWidth(-80)) {
			removeMine = true;
		}
	}

	public void render(Rectangle mineBounds, SpriteBatch batch, float delta) {

		mineRotateTime += delta;
		if (hasMineEnteredFrame == false) {
			batch.draw(mineIndicator, AssetsHelper.assumedWidth
					- AssetsHelper.convertWidth(50), mineY);
		} else {
			currentMineFrame = mineAnim.getKeyFrame(mineRotateTime, true);
			batch.draw(currentMineFrame, getX(), getY());
		}
	}

}
