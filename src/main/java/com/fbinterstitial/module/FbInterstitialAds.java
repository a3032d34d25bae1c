/*
 * Wraps a Facebook interstitial in BaseAds: adsStart() builds and loads a fresh InterstitialAd
 * with this object as its listener. The SDK's callbacks are then mapped one to one: load to show()
 * plus adsLoad(null), error to adsError(), dismissal to adsClose().
 */
package com.fbinterstitial.module;

import android.content.Context;
import android.util.Log;

import com.adsbase.module.BaseAds;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

/**
 * A Facebook interstitial: shown as soon as it loads; its dismissal closes the loading screen.
 */
public class FbInterstitialAds extends BaseAds implements InterstitialAdListener {
	private static final String TAG = "FbInterstitialAds";
	private Context mContext;
	private String mPlacementId;
	private InterstitialAd mInterstitialAd = null;

	public FbInterstitialAds(Context context, String placementId) {
		mContext = context;
		mPlacementId = placementId;
	}

	@Override
	public void adsStart() {
		// A new ad object on every start, so a start after adsStop() never touches the destroyed
		// one.
		mInterstitialAd = new InterstitialAd(mContext, mPlacementId);
		mInterstitialAd.setAdListener(this);
		mInterstitialAd.loadAd();
	}

	@Override
	public void adsStop() {
		if (mInterstitialAd != null) {
			mInterstitialAd.destroy();
			mInterstitialAd = null;
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Relies on BaseAds' rule that no callback arrives after adsStop(), which sets
		// mInterstitialAd to null.
		mInterstitialAd.show();
		if (mAdsListener != null) {
			// Null tells the screen that the ad shows itself, so the screen keeps its own layout.
			mAdsListener.adsLoad(null);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.w(TAG, "interstitial failed: " + error.getErrorMessage());
		if (mAdsListener != null) {
			mAdsListener.adsError();
		}
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		if (mAdsListener != null) {
			mAdsListener.adsClose();
		}
	}
}
