/* Stand-in for Facebook Audience Network's native ad (see Ad): its texts are made from the placement id. */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeAd extends Ad {

	public NativeAd(Context context, String placementId) {
		super(context, placementId);
	}

	public void setAdListener(AdListener listener) {
		mAdListener = listener;
	}

	public String getAdTitle() {
		return "Ad for " + mPlacementId;
	}

	public String getAdBody() {
		return "A plain ad filled for placement " + mPlacementId + ".";
	}

	/**
	 * A fixed text here; the SDK returns the advertiser's call to action.
	 */
	public String getAdCallToAction() {
		return "Learn More";
	}

	/** No advertiser to open here: the view is only made clickable. */
	public void registerViewForInteraction(View view) {
		view.setClickable(true);
	}
}
