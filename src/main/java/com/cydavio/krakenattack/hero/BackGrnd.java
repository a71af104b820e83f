/*
 * Draws a scrolling scene: a fixed full-screen background region, then two rows of randomly chosen
 * tiles that slide left at different rates. The constructor lays tiles edge to edge in each row
 * from x 0 until it reaches AssetsHelper.assumedWidth. Each render call then moves both rows,
 * drops a tile that has fully left the screen, appends a new one at the right edge, and draws
 * them. Row one sits at converted height 130 and row two at 225. The field sprite is a scratch
 * reference shared by moveOverlays, addNewItem and drawOverlay.
 */
package com.cydavio.krakenattack.hero;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.cydavio.krakenattack.AssetsHelper;

import java.util.ArrayList;

public class BackGrnd {
    private SpriteBatch batch;

    private TextureRegion bgTexture;
    private ArrayList<Sprite> overlayOne;
    private ArrayList<Sprite> overlayTwo;

    public Vector2 pos;

    /**
     * Row one moves this many units per second; row two's step is this times
     * AssetsHelper.convertWidth(.35f).
     */
    private float speed;
    private Sprite sprite;

    public BackGrnd(SpriteBatch _batch) {
        speed = AssetsHelper.convertWidth(80f);

        overlayOne = new ArrayList<Sprite>();
        overlayTwo = new ArrayList<Sprite>();

        batch = _batch;

        bgTexture = AssetsHelper.allTexture
                .findRegion("gamemainbkg");

        // Each new tile is moved to the running width until the width reaches assumedWidth, e.g.
        // 300-wide tiles on an 800 width land at 0, 300 and 600.
        float width = AssetsHelper.convertWidth(0f);
        while (width < AssetsHelper.assumedWidth) {
            addNewItem(true);
            overlayOne
                    .get(overlayOne.size() - 1)
                    .setPosition(width, AssetsHelper.convertHeight(130f));
            width += overlayOne.get(overlayOne.size() - 1).getWidth();
        }

        width = AssetsHelper.convertWidth(0f);
        while (width < AssetsHelper.assumedWidth) {
            addNewItem(false);
            overlayTwo
                    .get(overlayTwo.size() - 1)
                    .setPosition(width, AssetsHelper.convertHeight(225f));
            width += overlayTwo.get(overlayTwo.size() - 1).getWidth();
        }
    }

    /**
     * Every draw goes through the shared batch, so this must run between batch.begin() and
     * batch.end().
     */
    public void render(float delta) {

        // The background is drawn first with nothing beneath it, so blending is off for it and
        // back on for the tile rows.
        batch.disableBlending();
        batch.draw(bgTexture, AssetsHelper.convertWidth(0f),
                AssetsHelper.convertHeight(0f));
        batch.enableBlending();

        moveOverlays(delta);

        // Row two is drawn before row one, so row one overlaps it.
        drawOverlay(false);
        drawOverlay(true);
    }

    /**
     * Only the first tile of a row can be removed, at most one per call, once its right edge
     * passes x 0. A new tile is appended when the last tile's right edge is at or inside
     * assumedWidth, and since the loop rereads size(), that new tile also moves in this call.
     */
    private void moveOverlays(float deltaTime) {
        Sprite toBeRemoved = sprite;
        boolean remove = false;
        for (int i = 0; i < overlayOne.size(); i++) {
            sprite = overlayOne.get(i);
            sprite.setPosition(sprite.getX() - speed * deltaTime,
                    sprite.getY());

            if (i == 0 && sprite.getX() + sprite.getWidth() < 0) {
                toBeRemoved = sprite;
                remove = true;
            }
            if (i == overlayOne.size() - 1
                    && sprite.getX() + sprite.getWidth() <= AssetsHelper.assumedWidth) {
                addNewItem(true);
            }
        }
        // Removal waits until after the loop so the indices being walked stay valid.
        if (remove)
            overlayOne.remove(toBeRemoved);


        remove = false;
        for (int i = 0; i < overlayTwo.size(); i++) {
            sprite = overlayTwo.get(i);

            sprite.setPosition(sprite.getX() - speed * deltaTime
                    * AssetsHelper.convertWidth(.35f), sprite.getY());

            if (i == 0 && sprite.getX() + sprite.getWidth() < 0) {
                toBeRemoved = sprite;
                remove = true;
            }
            if (i == overlayTwo.size() - 1
                    && sprite.getX() + sprite.getWidth() <= AssetsHelper.assumedWidth) {
                addNewItem(false);

            }
        }
        if (remove)
            overlayTwo.remove(toBeRemoved);
    }

    public void dispose() {
        overlayOne.clear();
        overlayTwo.clear();
    }

    /**
     * Picks region bg11 to bg13 for row one or bg21 to bg22 for row two (MathUtils.random bounds
     * are inclusive) and places it at x assumedWidth.
     */
    public void addNewItem(boolean overlayOneOrTwo) {
        int i;
        sprite = new Sprite();

        if (overlayOneOrTwo) {
            i = MathUtils.random(1, 3);
            String s = "bg1" + i;
            sprite = AssetsHelper.allTexture.createSprite(s);
            sprite.setPosition(AssetsHelper.assumedWidth,
                    AssetsHelper.convertHeight(130f));
            overlayOne.add(sprite);
        } else {
            i = MathUtils.random(1, 2);
            String s = "bg2" + i;
            sprite = AssetsHelper.allTexture.createSprite(s);
            sprite.setPosition(AssetsHelper.assumedWidth,
                    AssetsHelper.convertHeight(225f));
            overlayTwo.add(sprite);
        }
    }

    public void drawOverlay(boolean overlayOneOrTwo) {
        if (overlayOneOrTwo) {
            for (int i = 0; i < overlayOne.size(); i++) {
                sprite = overlayOne.get(i);
                sprite.draw(batch);
            }
        } else {
            for (int i = 0; i < overlayTwo.size(); i++) {
                sprite = overlayTwo.get(i);
                sprite.draw(batch);
            }
        }
    }
}
