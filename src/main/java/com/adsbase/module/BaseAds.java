/*
 * Base of each ad wrapper: set the listener before adsStart(); subclasses check it for null before
 * every callback.
 */
package com.adsbase.module;

/**
 * One ad of the loading screen: started in turn, it reports to its {@link AdsListener}.
 */
public abstract class BaseAds {
	protected AdsListener mAdsListener = null;

	public void setAdsListener(AdsListener listener) {
		mAdsListener = listener;
	}

	public abstract void adsStart();

	/** Drops the ad, so that no late callback arrives. */
	public abstract void adsStop();
}
