/*
 * Process-wide setup that runs before any activity: it registers the lifecycle tracker, opens the
 * private preferences into static fields the game screens read, and starts the ad SDK.
 */
package bradezo.connect.five;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.applovin.sdk.AppLovinSdk;

public class AnalyticsMainApp extends Application {
	
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor; 
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		this.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
		
		// Init preferences
		prefs = this.getSharedPreferences("AnimalsGamesGamesPrefs", Context.MODE_PRIVATE);
		
		prefsEditor= prefs.edit();		
		AppLovinSdk.initializeSdk(this);
	}
}
