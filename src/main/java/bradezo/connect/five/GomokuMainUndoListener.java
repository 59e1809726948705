/*
 * Calls GameBoard's undo, then invalidates GomokuMain's puzzle view so that the board is redrawn
 * after the undo.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMainUndoListener implements View.OnClickListener {
	private final GomokuMain screen;

	public GomokuMainUndoListener(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		GameBoard.undo();
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
