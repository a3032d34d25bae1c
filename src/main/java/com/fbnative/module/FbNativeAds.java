/*
 * Wraps a Facebook native ad. adsStart() loads it. On load, onAdLoaded fills native_ads_layout's
 * title, body and call-to-action views from the ad and registers the layout for clicks. It then
 * hands the layout to the listener's adsLoad, which puts it on screen. A failure reports
 * adsError() instead.
 */
package com.fbnative.module;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.adsbase.module.BaseAds;
import com.belrizo.module.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;

/**
 * A Facebook native ad, shown full screen in native_ads_layout.
 */
public class FbNativeAds extends BaseAds implements AdListener {
	private static final String TAG = "FbNativeAds";
	private Context mContext;
	private String mPlacementId;
	private NativeAd mNativeAd = null;
	private boolean mStatus = false;// 广告是否加载成功

	public FbNativeAds(Context context, String placementId) {
		mContext = context;
		mPlacementId = placementId;
	}

	/** True once the ad has loaded. */
	public boolean getStatus() {
		return mStatus;
	}

	@Override
	public void adsStart() {
		mNativeAd = new NativeAd(mContext, mPlacementId);
		mNativeAd.setAdListener(this);
		mNativeAd.loadAd();
	}

	@Override
	public void adsStop() {
		if (mNativeAd != null) {
			mNativeAd.destroy();
			mNativeAd = null;
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Set before the view is built and never cleared, so getStatus() stays true after
		// adsStop().
		mStatus = true;
		// Inflated with no parent, so the root's own layout_ attributes are dropped;
		// BaseLoading.adsLoad then makes it the whole content view.
		ViewGroup adView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.native_ads_layout, null);
		((TextView) adView.findViewById(R.id.native_ad_title)).setText(mNativeAd.getAdTitle());
		((TextView) adView.findViewById(R.id.native_ad_content)).setText(mNativeAd.getAdBody());
		((TextView) adView.findViewById(R.id.native_ad_call_to_action)).setText(mNativeAd.getAdCallToAction());
		mNativeAd.registerViewForInteraction(adView);
		if (mAdsListener != null) {
			mAdsListener.adsLoad(adView);
		}
	}

	@Override
	public void onError(Ad ad, AdError error) {
		Log.w(TAG, "native ad failed: " + error.getErrorMessage());
		if (mAdsListener != null) {
			mAdsListener.adsError();
		}
	}
}
