/*
 * A fireball that spawns past the right screen edge at a random height and flies left. While it is
 * still off screen, render draws a warning indicator at the right edge at the fireball's height.
 * The indicator is taken from a freshly built Mineshuriken. Once the fireball crosses
 * assumedWidth, the looping fire animation is drawn instead. removeFireball is set after it passes
 * converted x -50.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.cydavio.krakenattack.AssetsHelper;
import com.cydavio.krakenattack.ResourceManager;

public class Fireball extends Sprite {
    private TextureRegion[] fireballFrames;
    private Animation<TextureRegion> fireballAnim;
    private TextureRegion currentFireballFrame;
    private float fireballRotateTime;
    private float fireballSpeed;
    public boolean removeFireball;
    private Sprite fireballIndicator;
    private float fireY;
    /**
     * One-way latch: set once x drops below assumedWidth and never cleared.
     */
    private boolean hasFireballEnteredFrame;

    public Fireball() {
        fireballSpeed = AssetsHelper.convertWidth(200.0f);
        removeFireball = false;
        hasFireballEnteredFrame = false;
        Mineshuriken m = new Mineshuriken();
        fireballIndicator = m.mineIndicator;
        fireballRotateTime = 0f;
        fireballFrames = ResourceManager.loadFrames(AssetsHelper.allTexture,
                "fireball", 4, 6);
        // One frame per 0.1 s of fireballRotateTime, looping.
        fireballAnim = new Animation(.1f, fireballFrames);
        setX(AssetsHelper.assumedWidth + AssetsHelper.convertWidth(80f));
        setY(AssetsHelper.convertHeight(MathUtils.random(130, 275)));
    }

    /**
     * Also copies y into fireY, which render uses for the indicator. moveFireball must therefore
     * run before the first render, or the indicator is drawn at y 0.
     */
    public void moveFireball(float deltaTime) {
        setX(getX() - fireballSpeed * deltaTime);
        fireY = getY();
        if (getX() < AssetsHelper.assumedWidth)
            hasFireballEnteredFrame = true;
        if (getX() <= AssetsHelper.convertWidth(-50f)) {

            removeFireball = true;
        }
    }

    public void render(Rectangle kraken, SpriteBatch batch, float deltaTime) {
        fireballRotateTime += deltaTime;

        if (!hasFireballEnteredFrame) {
            batch.draw(fireballIndicator, AssetsHelper.assumedWidth
                    - AssetsHelper.convertWidth(50f), fireY);
        } else {
            currentFireballFrame = fireballAnim.getKeyFrame(fireballRotateTime,
                    true);
            batch.draw(currentFireballFrame, getX(), getY());
        }
    }
}
