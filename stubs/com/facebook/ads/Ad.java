/*
 * Stand-in for Facebook Audience Network's ads, which are not rebuilt here: there is no ad
 * server. A request with a non-empty placement id is filled with a plain ad made from that id; an
 * empty one fails. Callbacks arrive on the main thread, and none after destroy().
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public abstract class Ad {
	protected final String mPlacementId;
	protected AdListener mAdListener;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private volatile boolean mDestroyed = false;

	Ad(Context context, String placementId) {
		mPlacementId = placementId;
	}

	public void loadAd() {
		post(new Runnable() {
			public void run() {
				if (TextUtils.isEmpty(mPlacementId)) {
					mAdListener.onError(Ad.this, new AdError("no fill: empty placement id"));
				} else {
					mAdListener.onAdLoaded(Ad.this);
				}
			}
		});
	}

	/**
	 * Only blocks pending callbacks here; the SDK's destroy() also releases the ad's resources.
	 */
	public void destroy() {
		mDestroyed = true;
	}

	/** Runs the callback on the main thread, unless the ad is destroyed by then. */
	protected void post(final Runnable callback) {
		mMainHandler.post(new Runnable() {
			public void run() {
				if (!mDestroyed && mAdListener != null) {
					callback.run();
				}
			}
		});
	}
}
