package bradezo.connect.five.library;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
	/** Whether the screen is wider than the given number of dp. */
	public static boolean isWiderThan(int dp, Resources resources) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return metrics.widthPixels / metrics.density > dp;
	}
}
