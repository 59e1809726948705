/*
 * Passes a click on its view to GomokuMain2.showDifficultyDialog, on the screen given at
 * construction.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMain2OptionListener implements View.OnClickListener {
	private final GomokuMain2 screen;

	public GomokuMain2OptionListener(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.showDifficultyDialog();
	}
}
