/*
 * Saves a board-size pick, resizes GomokuView2, reloads GomokuMain2's bitmaps and starts a new
 * game at that size.
 */
package bradezo.connect.five;

import android.content.DialogInterface;

/**
 * The size dialog's pick on GomokuMain2, as GomokuMainDifficultyListener does it.
 */
public class GomokuMain2DifficultyListener implements DialogInterface.OnClickListener {
	private final GomokuMain2 screen;

	public GomokuMain2DifficultyListener(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		GomokuMainDifficultyListener.saveSize(i);
		GomokuView2.rows = GomokuMainDifficultyListener.ROWS[i];
		GomokuView2.cols = GomokuMainDifficultyListener.COLUMNS[i];
		screen.loadBitmaps();
		// This comes after the size change because init reads GomokuView2's cols and rows; pick 0
		// gives 7 columns by 9 rows.
		GomokuGame.init();
	}
}
