/*
 * Integer codes for nine prize positions on a three-by-three grid, numbered row by row from top
 * left 0 to bottom right 8.
 */
package com.raldalin.promote.prize;

public class JoyPrizePosition {
	public static final int POS_TOP_LEFT = 0;
	public static final int POS_TOP_MID = 1;
	public static final int POS_TOP_RIGHT = 2;
	public static final int POS_MID_LEFT = 3;
	public static final int POS_MID_MID = 4;
	public static final int POS_MID_RIGHT = 5;
	public static final int POS_BOTTOM_LEFT = 6;
	public static final int POS_BOTTOM_MID = 7;
	public static final int POS_BOTTOM_RIGHT = 8;
}
