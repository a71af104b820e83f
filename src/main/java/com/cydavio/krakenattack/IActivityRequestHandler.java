/*
 * Declares the host-platform calls the game can request: messages, ads, web links, network checks,
 * sign-in and scores. The Android activity implements it.
 */
package com.cydavio.krakenattack;

public interface IActivityRequestHandler 
{
	public abstract void ShowMessage(String lm);
	public abstract void showAds(boolean show);
	public abstract void goToCydavioSite();
	public abstract void showMoreGames();
	public abstract void alertUser(String str); //alertUser()
	/**
	 * Reports true when a network connection is available.
	 */
	public abstract boolean hasInternetConnection(); //is the internet connected?
	public abstract void getNewAd();
	public abstract void loadAdViewDown();
	public abstract void loadAdViewUp();
	public abstract void Login();
	public abstract void LogOut();
	public abstract boolean isSignedIn();
	public abstract void submitScore(int score);
	public abstract void getScores();
	public abstract void getTopTenScores();
	public abstract void getCenteredScoresData();
	public abstract void gotoGooglePlay();


}
