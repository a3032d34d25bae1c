/*
 * Holds an ordered list of ads and walks it with mAdsIndex: each adsError() starts the next ad
 * with this activity as its listener, and an empty or used-up list closes the screen. adsLoad()
 * ends the loading timer and, for a native view, shows it. The handler, timer and task are never
 * set here; stopLoading() cancels and clears whatever they hold.
 */
package com.welvatia.module;

import android.app.Activity;
import android.os.Handler;
import android.view.ViewGroup;

import com.adsbase.module.AdsListener;
import com.adsbase.module.BaseAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The loading screen's ads: they are tried in turn until one loads; a loaded ad ends the loading,
 * and the screen closes once through {@link #adsClose()}.
 */
public class BaseLoading extends Activity implements AdsListener {

	public interface AfterLoadingListener {
		void afterDismissedAds();
	}

	protected List<BaseAds> mAdsListenerList = new ArrayList<BaseAds>();
	protected int mAdsIndex = 0;// 下一个要加载的广告
	/**
	 * Guards adsClose so that it runs once, though callbacks and timer threads may race to call
	 * it.
	 */
	protected volatile boolean mExit = false;
	protected Handler mHandler;
	protected Timer mTimer;
	protected TimerTask mTimerTask;
	private AfterLoadingListener mAfterLoadingListener = null;

	public void setAfterLoadingListener(AfterLoadingListener listener) {
		mAfterLoadingListener = listener;
	}

	public void addListener(BaseAds ads) {
		mAdsListenerList.add(ads);
	}

	public void removeAllListener() {
		mAdsListenerList.clear();
	}

	private void stopLoading() {
		// The loading task skips its frames once mHandler is null.
		mHandler = null;
		if (mTimerTask != null) {
			mTimerTask.cancel();
			mTimerTask = null;
		}
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	@Override
	public void adsLoad(ViewGroup viewGroup) {
		stopLoading();
		if (viewGroup != null) {
			setContentView(viewGroup);
		}
	}

	@Override
	public void adsError() {
		if (mAdsIndex < mAdsListenerList.size()) {
			// Post-increment after get, so no ad starts twice. With two ads, the third call finds
			// index 2 equal to size 2 and closes.
			BaseAds ads = mAdsListenerList.get(mAdsIndex++);
			ads.setAdsListener(this);
			ads.adsStart();
		} else {
			adsClose();
		}
	}

	/** Runs once, on the main thread, whichever thread calls it. */
	@Override
	public void adsClose() {
		// The check and the set share one lock, so two threads calling at once cannot both get
		// past it.
		synchronized (this) {
			if (mExit) {
				return;
			}
			mExit = true;
		}
		runOnUiThread(new Runnable() {
			public void run() {
				if (mAfterLoadingListener != null) {
					mAfterLoadingListener.afterDismissedAds();
				}
				finish();
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also on destroy, so the timer stops if the screen is left before any ad reports.
		stopLoading();
	}
}
