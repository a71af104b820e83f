package com.cydavio.krakenattack;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit tests for touches and collisions. A point on a border is inside; rectangles that only touch
 * do not overlap.
 */
public class OverlapTester {
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && x <= r.x + r.width && r.y <= y && y <= r.y + r.height;
	}

	public static boolean overlapRectangles(Rectangle a, Rectangle b) {
		return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
	}
}
