/*
 * Restarts GomokuGame at the current GomokuView2 size and invalidates the puzzle view so that the
 * empty board is redrawn.
 */
package bradezo.connect.five;

import android.view.View;

public class GomokuMain2NewGameListener implements View.OnClickListener {
	private final GomokuMain2 screen;

	public GomokuMain2NewGameListener(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		GomokuGame.init();
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
