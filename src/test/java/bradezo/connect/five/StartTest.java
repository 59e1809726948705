/*
 * Opens the app from the manifest's launcher entry without naming Main: the package manager gives
 * the launch intent, and its component's class is loaded by name. It checks that the application
 * object and its preferences exist before any screen. It also checks that Main comes up with its
 * ad view set and that the lifecycle callbacks see the app in the foreground.
 */
package bradezo.connect.five;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the app as its launcher does: the manifest's launcher intent, the application first. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherIntentOpensMain() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof AnalyticsMainApp);
		assertNotNull(AnalyticsMainApp.prefs);

		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, launch).setup();
		Activity activity = controller.get();

		assertTrue(activity instanceof Main);
		assertTrue(LifecycleCallbacks.isAppInForeground());
		assertNotNull(Main.adview);
		controller.destroy();
	}
}
