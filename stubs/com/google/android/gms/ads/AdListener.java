/*
 * Only onAdLoaded is declared, while the library's listener has further callbacks such as
 * onAdFailedToLoad.
 */
package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad listener, which no registry here serves: no ad loads, so it is never
 * called.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}
}
