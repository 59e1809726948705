/*
 * Passes a click on its view to GomokuMain.showDifficultyDialog, on the screen given at
 * construction.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMainOptionListener implements View.OnClickListener {
	private final GomokuMain screen;

	public GomokuMainOptionListener(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.showDifficultyDialog();
	}
}
