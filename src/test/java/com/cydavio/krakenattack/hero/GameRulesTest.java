/*
 * Checks play rules inside a running GameScene by placing dolphins, mines, fireballs, ships and
 * planes straight into the scene's private lists and stepping frames: eating, damage, walking and
 * jumping, blowing up ships with a combo, and dragging a caught plane into the water.
 */
package com.cydavio.krakenattack.hero;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cydavio.krakenattack.AssetsHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** The rules of play, inside a running GameScene. */
public class GameRulesTest extends GameTestSupport {
	private GameScene scene;
	private Kraken kraken;

	@Before
	public void play() {
		scene = startGame();
		kraken = get(scene, "kraken");
		// Each test starts after the scene has rendered once.
		frames(1);
	}

	@Test
	public void idleKrakenEatsDolphinFor25() {
		Dolphin dolphin = new Dolphin();
		// Placed 10 units inside the mouth box, the dolphin is eaten by the idle kraken within
		// three frames, scoring 25 and leaving the list.
		dolphin.setPosition(kraken.mouthBounds.x + 10, kraken.mouthBounds.y + 10);
		List<Dolphin> dolphins = get(scene, "dolphins");
		dolphins.add(dolphin);
		frames(3);
		assertEquals(25, KrakenAttack.score);
		assertTrue(dolphins.isEmpty());
	}

	@Test
	public void mineAndFireballHitsTake25LifeOnceEach() {
		// The private tutorial timer is pushed to 3000 so the hits are tested with the tutorial
		// over.
		setTutorialOver();
		frames(1);
		// Each hits the kraken's front and stays on it for about 20 frames, while a second mine
		// or fireball, ahead in the list, is still far off.
		Mineshuriken mine = new Mineshuriken();
		mine.setPosition(kraken.bounds.x + kraken.bounds.width - 15, kraken.bounds.y);
		((List<Mineshuriken>) get(scene, "mines")).addAll(List.of(new Mineshuriken(), mine));
		// Twenty-five frames cover the mine's time on the kraken; after the fireball life drops
		// only 25, from 95 to 70, though it also stays on for many frames.
		frames(25);
		assertEquals(95f, kraken.krakenLife, 0.01f);
		Fireball fireball = new Fireball();
		fireball.setPosition(kraken.bounds.x + kraken.bounds.width - 10, kraken.bounds.y);
		((List<Fireball>) get(scene, "fireballs")).addAll(List.of(new Fireball(), fireball));
		frames(25);
		assertEquals(70f, kraken.krakenLife, 0.01f);
	}

	@Test
	public void krakenWalksBelowSeaLineAndJumpsAboveIt() {
		// Held for 20 frames, a touch low at (300, 60) moves the kraken past x 150 while its state
		// reads IDLE.
		press(300, 60);
		frames(20);
		assertTrue(kraken.getX() > 150);
		assertEquals(Kraken.IDLE, kraken.state);
		release();
		float ground = kraken.getY();
		// A tap high at y 250 starts a jump; the loop steps up to 200 frames until the kraken is
		// idle again, keeping the highest y seen.
		press(300, 250);
		release();
		assertEquals(Kraken.KRAK_STATE_JUMP, kraken.state);
		float top = ground;
		for (int i = 0; i < 200 && kraken.state != Kraken.IDLE; i++) {
			frames(1);
			top = Math.max(top, kraken.getY());
		}
		assertTrue(top > 150);
		assertEquals(Kraken.IDLE, kraken.state);
		// The landing must be within 20 units of the height before the jump.
		assertEquals(ground, kraken.getY(), 20f);
	}

	@Test
	public void fallOntoShipBlowsItAndNeighbourUpWithCombo() {
		// Ships are added once the kraken is falling: one under it, one 70 to the side and one 200
		// away.
		jumpUntil(() -> kraken.state == Kraken.KRAK_STATE_JUMPFALL);
		List<Ship> ships = get(scene, "ships");
		Ship hit = ship(kraken.bounds.x), near = ship(kraken.bounds.x + 70), far = ship(kraken.bounds.x + 200);
		ships.add(hit);
		ships.add(near);
		ships.add(far);
		// Waits up to 60 frames for the combo text; the two ships hit give combo 2 and a score of
		// 200.
		for (int i = 0; i < 60 && get(scene, "comboDisplay") == null; i++) {
			frames(1);
		}
		assertEquals("COMBO  X   2 ", get(scene, "comboDisplay"));
		assertEquals(200, KrakenAttack.score);
		// After 60 more frames both blown-up ships are gone and only the far one is left.
		frames(60);
		assertEquals(List.of(far), ships);
	}

	@Test
	public void caughtPlaneIsDraggedIntoWaterByDoubleTaps() {
		Plane plane = catchPlane();
		// High taps, one per frame for at most 20 rounds, pull the caught plane down until it
		// crashes into the water; 30 frames later the score is 100.
		for (int i = 0; i < 20 && !plane.crashedIntoWater; i++) {
			press(240, 250);
			release();
			frames(1);
		}
		assertTrue(plane.crashedIntoWater);
		frames(30);
		assertEquals(100, KrakenAttack.score);
	}

	@Test
	public void hangingKrakenPushedPastTheWidthFallsAndLetsGo() {
		Plane plane = catchPlane();
		// Past assumedWidth the hanging kraken switches to falling, and on the next frame it lets
		// go of the plane.
		kraken.setX(AssetsHelper.assumedWidth + 10);
		frames(1);
		assertEquals(Kraken.KRAK_STATE_HANGFALL, kraken.state);
		frames(1);
		assertFalse(plane.isCaughtbyKraken);
	}

	private Plane catchPlane() {
		// After jumping above y 200, a plane just left of and one unit below the kraken's box is
		// caught within one frame.
		jumpUntil(() -> kraken.getY() > 200);
		Plane plane = new Plane(AssetsHelper.allTexture.findRegion("flymachine1"), "RIGHT", 30f, 1);
		plane.setPosition(kraken.bounds.x - 20, kraken.bounds.y - 1);
		((List<Plane>) get(scene, "planes")).add(plane);
		frames(1);
		assertEquals(Kraken.KRAK_STATE_HANGING, kraken.state);
		assertTrue(plane.isCaughtbyKraken);
		return plane;
	}

	private Ship ship(float x) {
		Ship ship = new Ship(AssetsHelper.allTexture.findRegion("ship1"), "RIGHT", 30f, 1);
		ship.setX(x);
		return ship;
	}

	/**
	 * Gives the jump at most 200 frames and fails the test if the condition never holds.
	 */
	private void jumpUntil(java.util.function.BooleanSupplier reached) {
		press(300, 250);
		release();
		for (int i = 0; i < 200 && !reached.getAsBoolean(); i++) {
			frames(1);
		}
		assertTrue(reached.getAsBoolean());
	}

	private void setTutorialOver() {
		try {
			// The private float field is set by reflection; any reflection error becomes a test
			// failure.
			java.lang.reflect.Field timer = GameScene.class.getDeclaredField("tutorialTimer");
			timer.setAccessible(true);
			timer.setFloat(scene, 3000f);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
