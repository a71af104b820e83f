/*
 * A dolphin sprite that enters at the right screen edge at a random low height, moves left at a
 * speed shared by all instances, and loops a swim animation until it is marked eaten. removeDolph
 * is raised when it passes converted x -50 or after it has been drawn eaten.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;

public class Dolphin extends Sprite {
    public boolean removeDolph;
    private float dolphSwimTime;
    private static float dolphSpeed = AssetsHelper.convertWidth(100.0f);

    private TextureRegion[] dolphFrames;
    private Animation<TextureRegion> dolphAnim;

    public boolean notEaten;
    public int dolphValue;
    public boolean isdolphEatenbyKraken;
    /**
     * Static, so every dolphin writes the same slot; it is read right after being set, so
     * instances don't clash within one render call.
     */
    private static TextureRegion currentDolphFrame;
    private static TextureRegion dolphSkeleton = AssetsHelper.allTexture
            .findRegion("dolphindie");

    public Dolphin() {

        removeDolph = false;
        notEaten = true;
        isdolphEatenbyKraken = false;
        dolphValue = 25;
        dolphSwimTime = 0f;
        dolphFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
                "dolphin", 4, 6);
        // Frames advance every 1/8 s of dolphSwimTime and loop.
        dolphAnim = new Animation(1f / 8f, dolphFrames);
        setX(AssetsHelper.assumedWidth);
        setY(AssetsHelper.convertHeight(MathUtils.random(20, 100)));
    }

    public void moveDolph(float deltaTime) {
        setX(getX() - dolphSpeed * deltaTime);
        if (getX() <= AssetsHelper.convertWidth(-50f)) {

            removeDolph = true;
        }
    }

    /**
     * Once notEaten is false, the skeleton is drawn for this call and both flags are raised
     * together.
     */
    public void render(SpriteBatch batch, float deltaTime) {
        dolphSwimTime += deltaTime;
        if (notEaten) {
            currentDolphFrame = dolphAnim.getKeyFrame(dolphSwimTime, true);
            batch.draw(currentDolphFrame, getX(), getY());
        } else {
            batch.draw(dolphSkeleton, getX(), getY());
            isdolphEatenbyKraken = true;
            removeDolph = true;
        }
    }
}
