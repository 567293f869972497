package com.google.android.gms.ads;

/**
 * Stand-in for Google's ad request, which no registry here serves: it carries nothing.
 */
public class AdRequest {

	public static class Builder {

		/**
		 * The device id is ignored here, while the library's builder records it as a test device.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
