/*
 * Checks OverlapTester's edge rules on a 100x40 button at (10, 20), which spans x 10 to 110 and y
 * 20 to 60.
 */
package com.cydavio.krakenattack;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Rectangle;

import org.junit.Test;

public class OverlapTesterTest {
	private final Rectangle button = new Rectangle(10, 20, 100, 40);

	@Test
	public void pointInsideOrOnTheBorderHitsTheButton() {
		assertTrue(OverlapTester.pointInRectangle(button, 50, 30));
		// (10, 60) is the top-left corner, on the border, so it counts as inside; x 111 and y 19
		// lie one unit outside.
		assertTrue(OverlapTester.pointInRectangle(button, 10, 60));
		assertFalse(OverlapTester.pointInRectangle(button, 111, 30));
		assertFalse(OverlapTester.pointInRectangle(button, 50, 19));
	}

	@Test
	public void onlyRectanglesThatShareAreaOverlap() {
		assertTrue(OverlapTester.overlapRectangles(button, new Rectangle(100, 50, 30, 30)));
		assertTrue(OverlapTester.overlapRectangles(button, new Rectangle(0, 0, 200, 200)));
		// A box starting at x 110 only touches the right edge, and one at y 60 only touches the
		// top, sharing no area, so neither overlaps.
		assertFalse(OverlapTester.overlapRectangles(button, new Rectangle(110, 20, 30, 30)));
		assertFalse(OverlapTester.overlapRectangles(button, new Rectangle(10, 60, 30, 30)));
		assertFalse(OverlapTester.overlapRectangles(button, new Rectangle(200, 200, 5, 5)));
	}
}
