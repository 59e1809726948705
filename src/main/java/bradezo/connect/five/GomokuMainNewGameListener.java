/*
 * Reinitialises GameBoard, then invalidates GomokuMain's puzzle view so that the board is redrawn
 * after the reset.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMainNewGameListener implements View.OnClickListener {
	private final GomokuMain screen;

	public GomokuMainNewGameListener(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		GameBoard.init();
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
