/*
 * Lets callers receive a coin amount through addCoin.
 */
package com.raldalin.promote.prize;

public abstract class JoyPrizeCallback {
	public abstract void addCoin(int coins);
}
