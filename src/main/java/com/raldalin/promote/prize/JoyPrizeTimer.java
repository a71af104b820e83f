package com.raldalin.promote.prize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.raldalin.promote.prize.util.PrizeUtil;
import com.raldalin.promote.prize.util.PropertyUtil;

/**
 * The floating prize button over the activity that JoyPrizeFrame holds, and the time of the next
 * prize, which JoyPrizeTimerActivity counts down to.
 */
public class JoyPrizeTimer {
	private static JoyPrizeTimer mInstance = null;
	// A JoyPrizePosition is row * 3 + column: top, middle, bottom by left, middle, right.
	private static final int[] VERTICAL = { Gravity.TOP, Gravity.CENTER_VERTICAL, Gravity.BOTTOM };
	private static final int[] HORIZONTAL = { Gravity.LEFT, Gravity.CENTER_HORIZONTAL, Gravity.RIGHT };

	private Context mContext;
	private ImageButton mButton = null;

	private JoyPrizeTimer() {}

	public static JoyPrizeTimer getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new JoyPrizeTimer();
		}
		mInstance.mContext = context.getApplicationContext();
		return mInstance;
	}

	public void show(int position) {
		final Activity activity = JoyPrizeFrame.getActivity();
		destroy();
		mButton = new ImageButton(activity);
		mButton.setBackgroundResource(PrizeUtil.getResourcesId(activity, "joyfwres_prize_button", "drawable"));
		mButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				activity.startActivity(new Intent(activity, JoyPrizeTimerActivity.class));
			}
		});
		activity.addContentView(mButton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, VERTICAL[position / 3] | HORIZONTAL[position % 3]));
	}

	/**
	 * Stores the next prize time: now plus the prize interval.
	 */
	public void resumeTimer() {
		long minutes = Long.parseLong(PropertyUtil.getProperty(mContext, "prize_give_interval_minutes", "30"));
		mContext.getSharedPreferences("joyfwres_prize", Context.MODE_PRIVATE).edit()
				.putLong("prize_give_time", System.currentTimeMillis() + minutes * 60 * 1000).commit();
	}

	public void destroy() {
		if (mButton != null && mButton.getParent() != null) {
			((ViewGroup) mButton.getParent()).removeView(mButton);
		}
		mButton = null;
	}
}
