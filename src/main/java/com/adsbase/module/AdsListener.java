/*
 * Callbacks that ad wrappers send to the screen showing them; BaseLoading answers each.
 */
package com.adsbase.module;

import android.view.ViewGroup;

/**
 * What an ad reports to the screen that shows it.
 */
public interface AdsListener {
	/** The ad loaded; a view to show in place of the loading screen, or null when the ad shows itself. */
	void adsLoad(ViewGroup viewGroup);

	void adsError();

	void adsClose();
}
