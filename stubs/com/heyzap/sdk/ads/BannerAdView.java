// Stand-in for the Heyzap ad SDK's banner: an empty View; load() and destroy() do nothing. It shows no ads.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.view.View;

public class BannerAdView extends View {
	public BannerAdView(Activity activity) {
		super(activity);
	}

	/**
	 * Empty here; the real banner requests an ad.
	 */
	public void load() {
	}

	public void destroy() {
	}
}
