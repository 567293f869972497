/*
 * Every method is empty, so the listener is never kept or called, unlike the library, which loads
 * an ad and shows it full screen.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for Google's interstitial ad, which no registry here serves: it loads and shows no ad.
 */
public class InterstitialAd {

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
	}

	public void loadAd(AdRequest request) {
	}

	public void show() {
	}
}
