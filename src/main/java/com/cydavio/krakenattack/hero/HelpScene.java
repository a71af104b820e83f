package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.krakenattack.AssetsHelper;

/**
 * Help panel drawn inside the caller's begun batch, over the menu or the pause box.
 */
public class HelpScene {
	// Set while back (Backspace on the desktop) is pressed; the caller clears it.
	public boolean backPressedinHelpSCene = false;
	private TextureRegion helpTexture;

	public HelpScene() {
		helpTexture = AssetsHelper.allTexture.findRegion("helpscene");
	}

	public void render(SpriteBatch batch) {
		batch.draw(helpTexture, AssetsHelper.convertWidth(40), AssetsHelper.convertHeight(30));
		if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressedinHelpSCene = true;
		}
	}
}
