/*
 * Process-wide singleton holding the position and callback for the prize display, handing display
 * work to a JoyPrizeTimer on the main thread. Callers set state with the setters or the
 * three-argument show, then show posts the work; destroy tears down the timer and resets all
 * state. getInstance replaces the stored Activity on every call.
 */
package com.raldalin.promote.prize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class JoyPrizeFrame {
	private static JoyPrizeFrame mInstance = new JoyPrizeFrame();
	
	private int mPosition = 0;
	private Activity mActivity = null;
	private JoyPrizeCallback mJoyPrizeCallback = null;

	private JoyPrizeTimer mJoyPrizeTimer = null;
	private JoyPrizeFrame() {}

	public static JoyPrizeFrame getInstance(Activity activity) {
		mInstance.mActivity = activity;
		return mInstance;
	}
	
	/**
	 * The timer is created inside the posted task from the Activity stored when it runs, so a
	 * getInstance call in between changes which Activity is used.
	 */
	public void show() {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (mJoyPrizeTimer == null) {
					mJoyPrizeTimer = JoyPrizeTimer.getInstance(mActivity);
				}
				mJoyPrizeTimer.show(mPosition);
			}
		});
	}

    public void destroy() {
        if (mJoyPrizeTimer != null) {
            mJoyPrizeTimer.destroy();
            mJoyPrizeTimer = null;
        }
        mActivity = null;
        mPosition = 0;
        mJoyPrizeCallback = null;
        Log.i("JoyPrizeFrame", "Destory complete");
    }
	
	public void show(final int position,JoyPrizeCallback callback,boolean isDragable) {
		mPosition = position;
		mJoyPrizeCallback = callback;
        this.show();
	}
	
	public JoyPrizeCallback getJoyPrizeCallback() {
		return mJoyPrizeCallback;
	}

	public JoyPrizeFrame setPosition(int position){
		mPosition = position;
		return mInstance;
	}
	
	public JoyPrizeFrame setPrizeCallback(JoyPrizeCallback callback){
		mJoyPrizeCallback = callback;
		return mInstance;
	}
	
	public JoyPrizeFrame setDragable(boolean isDragable){
		return mInstance;
	}

	
	public static Activity getActivity() {
		return mInstance.mActivity;
	}
}
