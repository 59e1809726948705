// Stand-in for the AppLovin ad SDK: initializeSdk does nothing. It shows no ads.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
	/**
	 * Empty here; the real call initializes the SDK.
	 */
	public static void initializeSdk(Context context) {
	}
}
