/*
 * Calls GomokuGame's undo, then invalidates GomokuMain2's puzzle view so that the board is redrawn
 * after the undo.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMain2UndoListener implements View.OnClickListener {
	private final GomokuMain2 screen;

	public GomokuMain2UndoListener(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		GomokuGame.undo();
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
