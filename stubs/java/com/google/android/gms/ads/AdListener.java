// Stand-in for the Google Mobile Ads SDK, which no registry here serves: the two callbacks that
// the app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
