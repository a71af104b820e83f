/*
 * Moves a Gallery on by one item every four seconds on the main thread: the constructor schedules
 * a runnable that selects the next position and reschedules itself, and destroy() cancels it.
 */
package com.raldalin.promote.prize.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The carousel: moves on to the next image every few seconds until destroy().
 */
public class MyGallery extends Gallery {
	private static final int INTERVAL = 4000;

	private Handler handler = new Handler(Looper.getMainLooper());
	private Runnable next = new Runnable() {

		@Override
		public void run() {
			setSelection(getSelectedItemPosition() + 1);
			handler.postDelayed(this, INTERVAL);
		}
	};

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Scheduling starts as soon as the view is built, so the loop runs until destroy() removes
		// the runnable.
		handler.postDelayed(next, INTERVAL);
	}

	public void destroy() {
		handler.removeCallbacks(next);
	}
}
