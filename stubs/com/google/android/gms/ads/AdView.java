// Stand-in for Google's ads AdView: pause() and resume() do nothing. It shows no ads.
package com.google.android.gms.ads;

public class AdView {
	public void pause() {
	}

	public void resume() {
	}
}
