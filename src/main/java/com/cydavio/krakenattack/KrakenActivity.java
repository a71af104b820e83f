package com.cydavio.krakenattack;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavio.krakenattack.hero.KrakenAttack;

/**
 * Android host for the game and the IActivityRequestHandler bridge; many of the bridge methods do
 * nothing here.
 */
public class KrakenActivity extends AndroidApplication  implements IActivityRequestHandler 
{
	public final static String rateURL = "https://play.google.com/store/apps/details?id=com.cydavio.krakenattack"; //rating URL
	public final static String moreURL = "http://list.games.example"; //more games URL
	private long sd = 1431974425516278L;
	private Handler uiThread;        //UI thread handler to run on UI thread
	private String message;         //Message boxes received
	private View gameView;          //game view. 
	private RelativeLayout layout;  //main layout of the activity. 
	private boolean adReceived = false; //if the ad has been received
	private final int SHOW_ADS=1;
	private final int HIDE_ADS=0;
	private android.widget.RelativeLayout.LayoutParams adParamsUp,adParamsDown;
	
	public class User
	{
		public void notify(final String str)
		{
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(getBaseContext(), str, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}
	
	/**
	 * Created during construction on the main thread, so handleMessage runs on the UI thread even
	 * when showAds is called from the render thread.
	 */
	protected Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){	
			case SHOW_ADS:
				if(!adReceived) //ad not received yet, check the connection
				{
					hasInternetConnection();
				}
				break;
			case HIDE_ADS:
				break;
				default:
					
				
			}

			
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); //create savedInstanceState
		uiThread = new Handler(); //used to run on the UI handler if needed. 
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		layout = new RelativeLayout(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN); //full screen mode
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		  // initializeForView returns the game view without making it the content view, so it can
		  // be placed inside layout.
		  gameView = initializeForView(new KrakenAttack(this),cfg);
	
		/* Add Params */
		// A 320x50 dp ad slot. For example, at density 1.5 this is 480x75 pixels.
		int w = toPixelUnits(320), h = toPixelUnits(50);
		adParamsUp = new RelativeLayout.LayoutParams(w,h); 
		adParamsUp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE); //added the alginment to parent top
		adParamsUp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		adParamsDown = new RelativeLayout.LayoutParams(w,h); //align to params down
		adParamsDown.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);//move to bottom
		adParamsDown.addRule(RelativeLayout.CENTER_HORIZONTAL); //center horizontally the adview.
		
		layout.addView(gameView);         //add the game layout
		setContentView(layout);           //set the content view.
	}


	@Override
	public void gotoGooglePlay() {

	}

	@Override
	public void showMoreGames() {

	}
	private int toPixelUnits(int dipUnit) //converts dip units to pixels
	{
		float scale = getResources().getDisplayMetrics().density;
		// Rounded to the nearest pixel, so 50 dp at density 1.33 gives 67.
		return Math.round(dipUnit* scale);
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	  }	 
	 
	  @Override
	  public void onStop() {
	    super.onStop();
	  }
	  @Override
	  public void onActivityResult(int requestCode, int resultCode, Intent data)
	  {
		  super.onActivityResult(requestCode, resultCode, data);
	  }


	@Override
	public void showAds(boolean show) {
		 // Only posts a message, so the ad work happens on the UI thread rather than the caller's
		 // thread.
		 handler.sendEmptyMessage(show ? SHOW_ADS:HIDE_ADS);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	public int getOrientation() {
		return 0;
	}
	public float[] getOrientationArray()
	{
		return null;
	}
	public boolean isAndroid() {
		return false;
	}
	public boolean isShaking() {
		return false;
	}

	public boolean isTablet() {
		return false;
	}
	@Override
	public void goToCydavioSite()
	{
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.studio.example/site/"));
			 startActivity(browserIntent);
	}
	@Override
	public void ShowMessage(final String lm)
	{
				
				// The runnable shows its own lm, so a second message sent before it runs is not lost.
				this.message = lm;
				
				this.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {

						System.out.println("message is sending" + lm);
						TextView myMsg = new TextView(KrakenActivity.this);

						myMsg.setText(lm);
						myMsg.setTextSize(14);
						myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
						new AlertDialog.Builder(KrakenActivity.this)
						.setView(myMsg)          
						.setNeutralButton(android.R.string.ok, null)//if ok button is clicked, finish. 
					    .create()
					    .show();


					}
				});
	}
	@Override
	public void getCenteredScoresData() {
		
	}
	@Override
	public void getTopTenScores() {
		
	}
	@Override
	public void alertUser(final String str) {
		

		runOnUiThread(new Runnable() {
	
			@Override
			public void run() { 
				
				Toast.makeText(getBaseContext(), str, Toast.LENGTH_SHORT).show();
				
			}
			
		});
		
	}
	@Override
	public boolean hasInternetConnection() //wifi, then mobile, then the active network
	{
		ConnectivityManager cm = (ConnectivityManager) getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (network!=null && network.isConnected()) {
			return true;
		}
		network = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (network!=null && network.isConnected()) {
			return true;
		}
		else
		{
			network = cm.getActiveNetworkInfo();
			if((network!=null && network.isConnected()))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public void getNewAd()
	{
	
	}
	@Override
	public void loadAdViewDown() {
	}
	@Override
	public void loadAdViewUp() {
	}

	@Override
	public void Login() {
		return;		
	}

	@Override
	public void LogOut() {
		return; 
	}
	@Override
	public boolean isSignedIn() {
		return false;
	}

	@Override
	public void submitScore(int score) {
				
	}
	@Override
	public void getScores() {
		return; 
	}
}
