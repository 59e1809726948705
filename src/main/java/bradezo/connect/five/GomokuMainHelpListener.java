/*
 * Opens the GomokuHelp screen on click, using GomokuMain as the context that starts the activity.
 */
package bradezo.connect.five;

import android.content.Intent;
import android.view.View;

public class GomokuMainHelpListener implements View.OnClickListener {
	private final GomokuMain screen;

	public GomokuMainHelpListener(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(new Intent(screen, GomokuHelp.class));
	}
}
