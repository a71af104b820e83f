package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.krakenattack.AssetsHelper;

public class MovingObject extends Sprite {
	
	// Initialize direction right  and speed propotional to width of screen
	private float speed = AssetsHelper.convertWidth(5);
	private String direction = "RIGHT";
	public boolean isPlane = false;
	public boolean isShip = false;
	public boolean isDolphin = false;
	// Variable to store total elapsed time
	private float timeElapsed = 0;
	
	// Constructor, speed and direction is used to calculate the logic 
	// for the vehicle and renders it.
	public MovingObject(TextureRegion texture, String _direction, float _speed) {
		super(texture);
		direction = _direction;
		speed = _speed;
		// Starts fully off the left edge, one region width out.
		setX(0-texture.getRegionWidth());
		setY(AssetsHelper.convertHeight(245));
	
		
		// Compared by reference, so only an interned "LEFT", such as the literal, takes this
		// branch.
		if (direction == "LEFT"){
			speed = -speed;
			setX(AssetsHelper.assumedWidth + texture.getRegionWidth());
			flip(true, false);
			
		
		}
	}
	
	public void movePlane(float delta) {
		timeElapsed += delta;
		setX(getX() + speed * delta);
		// Vertical bob of at most 10 units per second, with a period of 2π/10 ≈ 0.63 s.
		setY((float) (getY() + Math.sin(timeElapsed * 10) * delta * 10.0));
	}

	public void moveShip(float delta) {
		timeElapsed += delta;
		setX(getX() + speed * delta);
		// Ships keep a fixed height every frame.
		setY(AssetsHelper.convertHeight(119));
	}


	public void render(SpriteBatch batch) {
		
			draw(batch);
			
		}
	

}
