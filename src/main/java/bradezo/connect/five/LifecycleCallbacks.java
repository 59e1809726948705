/*
 * One static flag records whether the last activity callback was a resume or a pause, and
 * isAppInForeground reads it; every other callback is left empty.
 */
package bradezo.connect.five;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps whether an activity of the app is in the foreground.
 */
public class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
	/**
	 * The flag is static, so all instances share it. It reads false until the first activity
	 * resumes.
	 */
	private static boolean inForeground = false;

	public static boolean isAppInForeground() {
		return inForeground;
	}

	@Override
	public void onActivityResumed(Activity activity) {
		inForeground = true;
	}

	@Override
	public void onActivityPaused(Activity activity) {
		// Any pause clears the flag, even when another activity resumes right after.
		inForeground = false;
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
	}
}
