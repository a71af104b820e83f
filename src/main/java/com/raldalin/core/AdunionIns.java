/*
 * Keeps one process-wide ad entry point that wraps a JoyAd for general ads, a JoyBannerAd for
 * banners and the shared JoyPrizeFrame for prize popups. GetInstance must run first: it rebinds
 * the current Activity on every call and lazily creates the ad objects that the other methods use.
 * Banner state is tracked here so the banner is re-initialised only when its position changes.
 * DestroyAd releases all three and clears that state, so GetInstance must run again before
 * ShowBannerAd or ShowPrize.
 */
package com.raldalin.core;

import android.app.Activity;

import com.raldalin.promote.prize.JoyPrizeCallback;
import com.raldalin.promote.prize.JoyPrizeFrame;
import com.raldalin.unions.JoyAd;
import com.raldalin.unions.JoyBannerAd;
import com.raldalin.unions.JoyBannerAdPosition;

/**
 * 广告调用入口实现类.
 */
public class AdunionIns {

	private Activity mActivity = null;

	private static AdunionIns mInstance = null;

	private AdunionIns() {
	}


	private boolean mIsBannerInited = false;

	private JoyBannerAd mBanner = null;
	private JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	private boolean mInitBanner = false;
	private JoyAd mJoyAd;

	/**
	 * The Activity is replaced on each call, while JoyAd is created and given initAd only when
	 * none exists, as at first use or after DestroyAd.
	 */
	public static AdunionIns GetInstance(Activity a) {
		if (null == mInstance) {
			mInstance = new AdunionIns();
		}

		mInstance.mActivity = a;
		if (null == mInstance.mJoyAd) {
			mInstance.mJoyAd = new JoyAd();
			mInstance.mJoyAd.initAd(mInstance.mActivity);
		}
		if (mInstance.mBanner == null) {
			mInstance.mBanner = new JoyBannerAd();
		}

		return mInstance;
	}



	public void InitAds() {
	}

	/**
	 * A changed position sets mInitBanner so the UI-thread task re-runs initBannerAd once with it;
	 * a repeated position only shows again.
	 */
	public void ShowBannerAd(JoyBannerAdPosition showPosition) {
		if (!mShowPosition.equals(showPosition)) {
			mInitBanner = true;
		}

		mShowPosition = showPosition;

		mActivity.runOnUiThread(new Runnable() {
			public void run() {
				if (mIsBannerInited == false || mInitBanner == true) {
					mBanner.initBannerAd(mActivity, mShowPosition);
					mIsBannerInited = true;
					mInitBanner = false;
				}

				if (mBanner != null && mInstance != null) {
					mBanner.showBannerAd();
				}
			}
		});
	}

	public void ShowPrize(final int position,JoyPrizeCallback callback,boolean isDragable){
		JoyPrizeFrame prizeFrame = JoyPrizeFrame.getInstance(mActivity);
		prizeFrame.show(position, callback, isDragable);
	}
	
	public void ClosePrize(){
		JoyPrizeFrame prizeFrame = JoyPrizeFrame.getInstance(mActivity);
		prizeFrame.destroy();
	}
	public void CloseBannerAd() {
		if (mBanner != null && mInstance != null) {
			mBanner.closeBannerAd();
		}
	}

	public void ShowAds(String adpoint){
		if(mJoyAd != null){
			mJoyAd.showAd(adpoint);
		}
	}
	
	public void ResumeAd(){
		if(mJoyAd != null){
			mJoyAd.resumeAd(mActivity);
		}
	}
	
	public void DestroyAd() {
		if(mJoyAd != null){
			mJoyAd.destroyAd();
		}
		if (mInstance != null && mBanner != null) {
			mBanner.destroyBannerAd();
		}
		JoyPrizeFrame.getInstance(mActivity).destroy();
		mActivity = null;

		mIsBannerInited = false;
		mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
		mBanner = null;
		mJoyAd = null;
	}
	
	public boolean haveSupportAd() {
		if(null == mJoyAd){
			mJoyAd = new JoyAd();
		}
		return mJoyAd.haveSupportAd();
	}
	public int getSwitchTime(){
		if(null == mJoyAd){
			mJoyAd = new JoyAd();
		}
		return mJoyAd.getSwitchTime();
	}
	/**
	 * Only the "gaincoins" key is answered, from JoyAd; any other key or a missing JoyAd gives 0.
	 */
	public int getProps(String key){
		if(key.equals("gaincoins")){
			if(mJoyAd != null){
				return mJoyAd.getProps();
			}
		}
		return 0;
	}
}
