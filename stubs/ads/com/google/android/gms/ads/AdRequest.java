// Stand-in for AdMob's AdRequest (play-services-ads is not served here): only what the ad helper calls.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
