/*
 * Plays one looping music track as a service that is both started and bound. Clients send Messages
 * through the Messenger returned from onBind. The handler pauses on an "off" value, then either
 * starts a MusicThread when the app is not in the foreground or resumes playback when
 * Start.soundOn is set. onCreate builds the player and a call-state listener, and onDestroy stops
 * and releases them and interrupts the last thread started.
 */
package bradezo.connect.five;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class BackgroundSoundService extends Service {

	MediaPlayer mediaPlayer;
	TelephonyManager telephonyManager;
	PhoneStateListener phoneStateListener;
	Thread musicThread;
	
	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	/**
	 * Built in a field initialiser, so the Handler binds to the thread that constructs the
	 * service, the main thread.
	 */
	final Messenger messenger = new Messenger(new SoundMessageHandler());

	class SoundMessageHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// When MediaPlayer.create failed in onCreate, the player is null and every message is
			// dropped.
			if (mediaPlayer != null) {
				try {
					// Check music
					Bundle bundle = msg.getData();
					String dataString = bundle.getString("MyString");
					Log.d("SOUND", "dataString="+dataString);
					// The foreground branch below starts the player again whenever Start.soundOn
					// is true, so in the foreground a pause only lasts while that flag is false.
					if ("off".equals(dataString) && mediaPlayer.isPlaying()) 
					{
						mediaPlayer.pause();
					}
					
					if (!LifecycleCallbacks.isAppInForeground()) {
						// Play sound if the activity is in the background
						musicThread = new MusicThread(this);
						musicThread.start();
					} else {
						if (!mediaPlayer.isPlaying() && Start.soundOn) {
							mediaPlayer.start();
							Log.d("SOUND", "Start music");
						}
					}
				} catch (IllegalStateException ex) {
					Log.d("SOUND", "IncomingHandler exeception");
					ex.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mediaPlayer = MediaPlayer.create(this, R.raw.sound);
		if (mediaPlayer != null) {
			mediaPlayer.setLooping(true);
			mediaPlayer.setVolume(100,100);

			// Create a new PhoneStateListener
			phoneStateListener = new PhoneCallListener(this);

			// Register the listener wit the telephony manager
			telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
			if (telephonyManager != null) {
				// LISTEN_CALL_STATE sends call-state changes to PhoneCallListener; onDestroy
				// passes LISTEN_NONE to stop them.
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
			}
		}		
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release();
			}

			// Unregister the listener wit the telephony manager
			if (telephonyManager != null) {
				telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
			}
			
			if (musicThread != null) {
				musicThread.interrupt();
				musicThread = null;
			}
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Check is the sound activated or not
		// If activated, then play the sound
		if (Start.soundOn && mediaPlayer != null) {
			mediaPlayer.start();
		}
		// START_STICKY asks the system to recreate the service after killing it; the intent is not
		// read here, so a null intent on recreation is never dereferenced.
		return START_STICKY;
	}
}
