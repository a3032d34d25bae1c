/* Stand-in for Facebook Audience Network's interstitial (see Ad): show() reports it shown and then dismissed, as a viewer closing it at once. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends Ad {

	public InterstitialAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(InterstitialAdListener listener) {
		mAdListener = listener;
	}

	public void show() {
		post(new Runnable() {
			public void run() {
				InterstitialAdListener listener = (InterstitialAdListener) mAdListener;
				listener.onInterstitialDisplayed(InterstitialAd.this);
				listener.onInterstitialDismissed(InterstitialAd.this);
			}
		});
	}
}
