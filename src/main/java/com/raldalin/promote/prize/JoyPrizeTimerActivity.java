/*
 * Shows a prize screen where a countdown runs toward a deadline kept in shared preferences, and
 * once it passes lets the user claim a configured number of coins. onCreate loads the preferences,
 * the coin amounts from properties and the callback from JoyPrizeFrame, then init wires every view
 * and starts the countdown. startTimer ticks every 200 ms on a background Timer and posts text
 * changes through the main-thread handler; at zero it starts startTextFlash and swaps in the
 * active claim layout. Claiming, tapping a gallery item or the download button all go through
 * getCoins, which adds coins through the callback and sends a stats request. onDestroy cancels
 * both timers and tears the views down.
 */
package com.raldalin.promote.prize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.raldalin.promote.prize.ui.MyGallery;
import com.raldalin.promote.prize.util.PrizeUtil;
import com.raldalin.promote.prize.util.PropertyUtil;

import java.util.Timer;
import java.util.TimerTask;

public class JoyPrizeTimerActivity extends Activity {

	private final String TAG = "JoyPrizeTimerActivity";
	private final String preferencesFile = "joyfwres_prize";

	private SharedPreferences preferences;
	private JoyPrizeCallback callback;
	private Handler handler;

	private MyGallery myGallery;
	private ImageAdapter galleryAdapter;
	private ImageButton closeButton;
	private LinearLayout giveCoinsNumberLayout;
	private LinearLayout giveCoinsNumberActiveLayout;
	private TextView countDownText;
	private LinearLayout getCoinsLayout;
	private LinearLayout getCoinsActiveLayout;
	private ImageButton moreGameButton;
	private ImageButton downloadButton;

	/**
	 * Deadline in epoch milliseconds, read from "prize_give_time" by each startTimer call; the
	 * default -1 makes the remaining time negative, so the countdown ends on its first tick.
	 */
	private long giveCoinsTime;
	private int deviceWidth;
	private int deviceHeight;
	private float density;

	/**
	 * Both amounts come from Integer.parseInt in onCreate, so a non-numeric property value throws
	 * there and the screen never opens.
	 */
	private int giveCoinsNumber;
	private int clickDownloadGiveCoins;

	/**
	 * Each startTimer call replaces countDownTimer; flashTimer exists only after a countdown has
	 * reached zero.
	 */
	private Timer countDownTimer;
	private Timer flashTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_timer_activity", "layout"));
		preferences = getSharedPreferences(preferencesFile, Context.MODE_PRIVATE);
		handler = new Handler(Looper.getMainLooper());
		// May be null; getCoins checks it before adding coins. The frame keeps its own host activity.
		callback = JoyPrizeFrame.getInstance(JoyPrizeFrame.getActivity()).getJoyPrizeCallback();

		// 获取可以拿到金币的数量
		giveCoinsNumber = Integer.parseInt(PropertyUtil.getProperty(getApplicationContext(),
				"prize_give_coins_number", "500"));

		// 点击下载可以拿到的金币数
		clickDownloadGiveCoins = Integer.parseInt(PropertyUtil.getProperty(
				getApplicationContext(), "prize_click_download_give_coins", "100"));
		init();
	}

	private void init() {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		density = dm.density;
		deviceWidth = dm.widthPixels;
		deviceHeight = dm.heightPixels;

		// 关闭按钮
		closeButton = (ImageButton) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_close_btn", "id"));
		closeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 主内容宽度为屏幕宽度的 0.9
		RelativeLayout contentLayout = (RelativeLayout) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_content", "id"));

		// The content is 90% of the shorter screen side, so it keeps the same width in portrait
		// and landscape, e.g. 1080x1920 px gives 972 px.
		int tmpWidth = (int) ((deviceWidth > deviceHeight ? deviceHeight : deviceWidth) * 0.9f);
		RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(tmpWidth,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		contentLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);// 居中
		contentLayout.setLayoutParams(contentLayoutParams);

		// 领取金币布局
		getCoinsLayout = (LinearLayout) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_give_coins_btn", "id"));
		getCoinsLayout.setVisibility(View.VISIBLE);
		getCoinsActiveLayout = (LinearLayout) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_give_coins_btn_active", "id"));
		getCoinsActiveLayout.setVisibility(View.GONE);
		getCoinsActiveLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks before the deadline do nothing. After it, the flash stops, JoyPrizeTimer
				// resumes, the layouts swap back and startTimer re-reads the deadline, so if the
				// stored value is not yet later than now the countdown ends again at once.
				if (System.currentTimeMillis() > giveCoinsTime) {
					if (flashTimer != null) {
						flashTimer.cancel();
					}
					JoyPrizeTimer.getInstance(JoyPrizeTimerActivity.this.getApplicationContext()).resumeTimer();
					getCoinsLayout.setVisibility(View.VISIBLE);
					getCoinsActiveLayout.setVisibility(View.GONE);
					startTimer();
					getCoins(giveCoinsNumber);
				}
			}
		});

		// 领取金币可以拿到的数量
		giveCoinsNumberLayout = (LinearLayout) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_give_coins_num", "id"));
		giveCoinsNumberActiveLayout = (LinearLayout) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_give_coins_num_active", "id"));
		initCoinsNum();

		// 倒计数时器
		countDownText = (TextView) findViewById(PrizeUtil.getResourcesId(this,
				"joyfwres_prize_count_down", "id"));
		startTimer();

		// 轮播图
		myGallery = (MyGallery) findViewById(PrizeUtil.getResourcesId(getApplicationContext(),
				"joyfwres_prize_gallery", "id"));
		galleryAdapter = new ImageAdapter(getApplicationContext());
		myGallery.setAdapter(galleryAdapter);
		myGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String text = (String) view.getTag();
				Uri uri = Uri.parse(text);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
				// which is why the flag is set above.
				JoyPrizeTimerActivity.this.getApplicationContext().startActivity(intent);
				String pagename = (String) view.getTag();
				pagename = pagename.substring(pagename.lastIndexOf("id=") + 3);

				getCoins(clickDownloadGiveCoins);

				String url = "http://" + PropertyUtil.getProperty(getApplicationContext(), "stats_host", "127.0.0.1") + ":8003/index.php?b=click_figure&" + PrizeUtil.getPhoneInfo(getApplicationContext())
						+ "&vist_app=" + pagename;
				PrizeUtil.noticeServer(url, "GET");
			}
		});

		// 更多游戏按钮
		moreGameButton = (ImageButton) findViewById(PrizeUtil.getResourcesId(getApplicationContext(),
				"joyfwres_prize_more_game", "id"));
		moreGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The timestamp is 0 when it was never stored, and is appended as a query value to
				// the page URL.
				long timestamp = preferences.getLong("webview_preload_moregame_timestamp", 0);
				Intent intent = new Intent(getApplicationContext(), JoyPrizeMoreGameActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("webViewUrl", "http://apps.promo.example/index.html?timestamp=" + timestamp);
				getApplicationContext().startActivity(intent);

				String url = "http://" + PropertyUtil.getProperty(getApplicationContext(), "stats_host", "127.0.0.1") + ":8003/index.php?b=click_more&" + PrizeUtil.getPhoneInfo(getApplicationContext());
				PrizeUtil.noticeServer(url, "GET");
			}
		});

		// 下载按钮，被点击时主动触发了轮播图对应位置广告的点击效果
		downloadButton = (ImageButton) findViewById(PrizeUtil.getResourcesId(getApplicationContext(),
				"joyfwres_prize_download", "id"));
		downloadButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replays the gallery click for the selected item, so it opens the same link, adds
				// clickDownloadGiveCoins and sends the same click_figure stat.
				View view = myGallery.getSelectedView();
				myGallery.performItemClick(view, myGallery.getPositionForView(view), 0);
			}
		});
	}

	/**
	 * Coins are added and the toast shown only when a callback exists. The click_obtain stats
	 * request is sent either way.
	 */
	private void getCoins(final int coins) {
		if (callback != null) {
			callback.addCoin(coins);
			Handler handler = new Handler(Looper.getMainLooper());
			handler.post(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(getApplicationContext(), "+ " + coins + " COINS", Toast.LENGTH_LONG).show();
				}
			});
		}
		String url = "http://" + PropertyUtil.getProperty(getApplicationContext(), "stats_host", "127.0.0.1") + ":8003/index.php?b=click_obtain&" + PrizeUtil.getPhoneInfo(getApplicationContext());
		PrizeUtil.noticeServer(url, "GET");
	}

	/**
	 * @biref 初始化领取金币数量
	 */
	private void initCoinsNum() {
		// Splits the amount into decimal digits, e.g. 500 gives "5", "0", "0". Each digit adds one
		// image to the normal layout and one "_active" image to the active layout, in the same
		// order.
		String str = giveCoinsNumber + "";
		while (!str.equals("")) {
			String tmpStr = str.substring(0, 1);
			str = str.substring(1);
			ImageView view = new ImageView(this);
			view.setBackgroundResource(PrizeUtil.getResourcesId(this,
					"joyfwres_prize_number_" + tmpStr, "drawable"));
			ImageView viewActive = new ImageView(this);
			viewActive.setBackgroundResource(PrizeUtil.getResourcesId(this,
					"joyfwres_prize_number_" + tmpStr + "_active", "drawable"));

			float tmpWidth;
			// Digit widths are in dp: 14 for 0, 8 and 9, 9 for 1, 13.5 for 4 and 6, 13 for the
			// rest. The height is 16 dp. Both are scaled by density, so at density 2 a "1" is
			// 18x32 px. A negative amount would yield a "-" character, which Integer.valueOf
			// rejects.
			switch (Integer.valueOf(tmpStr)) {
			case 0:
				tmpWidth = 14;
				break;
			case 1:
				tmpWidth = 9;
				break;
			case 4:
			case 6:
				tmpWidth = 13.5f;
				break;
			case 8:
			case 9:
				tmpWidth = 14;
				break;
			default:
				tmpWidth = 13;
				break;
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (density * tmpWidth),
					(int) (density * 16));

			giveCoinsNumberLayout.addView(view, params);
			giveCoinsNumberActiveLayout.addView(viewActive, params);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen the same way the close button does, without passing the key on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * @biref 开始计数器
	 */
	private void startTimer() {

		giveCoinsTime = preferences.getLong("prize_give_time", -1);

		countDownTimer = new Timer();
		countDownTimer.schedule(new TimerTask() {

			private String ms;
			private String ss;
			private long showTime;
			private String setText;

			@Override
			public void run() {
				// Remaining milliseconds are shown as zero-padded mm:ss. For example, 125000 ms
				// gives minutes "002" cut to "02" and seconds "005" cut to "05", so "02:05".
				// Minutes are taken mod 60, so 3725000 ms also shows "02:05".
				showTime = giveCoinsTime - System.currentTimeMillis();
				if (showTime > 0) {

					ms = "00" + showTime / 1000 / 60 % 60;
					ms = ms.substring(ms.length() - 2);
					ss = "00" + showTime / 1000 % 60;
					ss = ss.substring(ss.length() - 2);

					// setText is a field of the task, and the posted runnable reads it when it
					// runs on the main thread, not when it was posted.
					setText = ms + ":" + ss;

					handler.post(new Runnable() {
						@Override
						public void run() {
							countDownText.setText(setText);
							countDownText.setTextColor(Color.parseColor("#db1c02"));
						}
					});
				} else {
					// Cancelling from inside the task stops further ticks. The text then becomes
					// the claim amount, e.g. "+500", and the active claim layout replaces the
					// normal one.
					countDownTimer.cancel();
					startTextFlash();
					setText = "+" + giveCoinsNumber;
					handler.post(new Runnable() {

						@Override
						public void run() {
							countDownText.setText(setText);
							getCoinsLayout.setVisibility(View.GONE);
							getCoinsActiveLayout.setVisibility(View.VISIBLE);
						}
					});
				}
			}
		}, 0, 200);
	}

	/**
	 * @biref 时间到之后倒计时文字闪烁
	 */
	private void startTextFlash() {
		// Cycles the countdown text through four colors, one step per 200 ms tick, so a full cycle
		// takes 800 ms. colorType is only read and changed inside the posted runnable on the main
		// thread. It runs until the claim click or onDestroy cancels it.
		flashTimer = new Timer();
		flashTimer.schedule(new TimerTask() {

			private int colorType = 0;

			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						switch (colorType) {
						case 0:
							countDownText.setTextColor(Color.parseColor("#db1c02"));
							colorType = 1;
							break;
						case 1:
							countDownText.setTextColor(Color.YELLOW);
							colorType = 2;
							break;
						case 2:
							countDownText.setTextColor(Color.RED);
							colorType = 3;
							break;
						case 3:
							countDownText.setTextColor(Color.BLUE);
							colorType = 0;
							break;
						}
					}
				});
			}
		}, 0, 200);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both timers are cancelled before handler is set to null below, so no further scheduled
		// tick reaches handler.post.
		if (flashTimer != null) {
			flashTimer.cancel();
		}

		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		if (closeButton != null) {
			closeButton.destroyDrawingCache();
		}

		if (getCoinsLayout != null) {
			getCoinsLayout.removeAllViews();
			getCoinsLayout.destroyDrawingCache();
		}

		if (getCoinsActiveLayout != null) {
			getCoinsActiveLayout.removeAllViews();
			getCoinsActiveLayout.destroyDrawingCache();
		}

		if (giveCoinsNumberLayout != null) {
			giveCoinsNumberLayout.removeAllViews();
			giveCoinsNumberLayout.destroyDrawingCache();
		}

		if (giveCoinsNumberActiveLayout != null) {
			giveCoinsNumberActiveLayout.removeAllViews();
			giveCoinsNumberActiveLayout.destroyDrawingCache();
		}
		
		if (countDownText != null) {
			countDownText.destroyDrawingCache();
		}
		
		if (moreGameButton != null) {
			moreGameButton.destroyDrawingCache();
		}

		Log.i(TAG, "Destory complete");
		
		// These two calls have no null check. They rely on init having created the gallery and
		// adapter.
		myGallery.destroy();
		galleryAdapter.destory();

		handler = null;
		callback = null;
	}
}
