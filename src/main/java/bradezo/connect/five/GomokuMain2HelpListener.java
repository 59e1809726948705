/*
 * Opens the GomokuHelp2 screen when its view is clicked, using GomokuMain2 as the context that
 * starts the activity.
 */
package bradezo.connect.five;

import android.content.Intent;
import android.view.View;

public class GomokuMain2HelpListener implements View.OnClickListener {
	private final GomokuMain2 screen;

	public GomokuMain2HelpListener(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(screen, GomokuHelp2.class));
	}
}
