package bradezo.connect.five.library;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a callback on the main thread every interval, from start() until stop().
 */
public class RepeatingTask implements Runnable {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable callback;
	private int interval;

	public RepeatingTask(int millis, Runnable callback) {
		this.interval = millis;
		this.callback = callback;
	}

	public void setInterval(int millis) {
		interval = millis;
	}

	public void start() {
		// a second start replaces the pending tick, so the ticks never double
		handler.removeCallbacks(this);
		handler.postDelayed(this, interval);
	}

	public void stop() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		callback.run();
		handler.postDelayed(this, interval);
	}
}
