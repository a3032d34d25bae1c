/* Stand-in for Facebook Audience Network's error type (see Ad). */
package com.facebook.ads;

public class AdError {
	private final String mErrorMessage;

	/**
	 * Message only; the SDK's AdError also carries an error code.
	 */
	public AdError(String errorMessage) {
		mErrorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
