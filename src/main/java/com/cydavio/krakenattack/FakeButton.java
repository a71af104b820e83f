/*
 * A sprite that acts as a two-state button by holding a normal and an over region. draw() picks
 * which region's texture to use from touched. The switch methods swap the sprite's region, so the
 * vertex texture coordinates match the chosen state.
 */
package com.cydavio.krakenattack;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class FakeButton extends Sprite {
	private Rectangle bounds;
	private TextureRegion normalTextureRegion,overTextureRegion;
	private Texture normalTexture,overTexture;
	public boolean normalApplied;
	public boolean touched = false;
	public FakeButton(TextureRegion nregion, TextureRegion oregion) {
		super(nregion);
		this.normalTextureRegion = nregion;
		this.overTextureRegion = oregion;
		this.normalTexture = nregion.getTexture();
		this.overTexture = oregion.getTexture();
		normalApplied = true;
	}
	/**
	 * Uses one region for both states, so switching changes nothing visible.
	 */
	public FakeButton(TextureRegion nregion)
	{
		this(nregion,nregion);
	}
	
	@Override
	public void draw(Batch batch)
	{
		if(!touched) {
			// 20 floats is one quad: four vertices of five values each, taken from the sprite.
			batch.draw(normalTexture,getVertices(),0,20);
		} else {
			batch.draw(overTexture,getVertices(),0,20);
			
		}
	}
	
	public void switchTexture()
	{
		if(touched) {
			setRegion(normalTextureRegion);
			touched = false;
		} else {
			setRegion(overTextureRegion);
			touched = true;
		}
	}
	/**
	 * Alternates on its own normalApplied flag and always clears touched, whichever region it
	 * applies.
	 */
	public void switchTextureOnly()
	{
		if(!normalApplied) {
			setRegion(normalTextureRegion);
		} else {
			setRegion(overTextureRegion);
		}
		normalApplied = !normalApplied;
		touched  = false;
	}
	public Rectangle getBounds()
	{
		// Built once from the position and size at the first call; every later call returns that
		// same rectangle.
		if(bounds == null)
		{
			return bounds = new Rectangle(this.getX(),this.getY(),this.getWidth(),this.getHeight());
		}
		return bounds;	
	}
	

}
