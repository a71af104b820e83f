package com.cydavio.krakenattack;

import com.cydavio.krakenattack.hero.KrakenAttack;

public class GlobalData {
	/**
	 * Must be set before loadAd or resetAd run on Android.
	 */
	public static IActivityRequestHandler handler; //handler of the class, test
	public static boolean adVisible = false; //adVisible is false so far. 
	public static void loadAd()
	{
		// game must be assigned first, or this throws NullPointerException.
		if(game.isAndroid)
		{
			adVisible = true; //true, Ad is load
			handler.showAds(true); //Show Ads
		}
	}
	public static void resetAd()
	{
		if(game.isAndroid) 
		{
			adVisible = false; 
			handler.getNewAd();//get a new ad!!
			handler.showAds(false);
		}
	}
	public static KrakenAttack game;

}
