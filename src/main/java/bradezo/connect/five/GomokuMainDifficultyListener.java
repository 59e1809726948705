package bradezo.connect.five;

import android.content.DialogInterface;

/**
 * The size dialog's pick, as Main.chooseLevel does it: saves the size, resizes the board and starts a new game.
 */
public class GomokuMainDifficultyListener implements DialogInterface.OnClickListener {
	// the nine board sizes of Main.chooseLevel, in its order
	static final int[] ROWS = { 9, 11, 12, 13, 14, 15, 16, 17, 18 };
	static final int[] COLUMNS = { 7, 8, 9, 10, 11, 12, 13, 14, 15 };

	private final GomokuMain screen;

	public GomokuMainDifficultyListener(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(DialogInterface dialog, int i) {
		saveSize(i);
		GomokuView.rowCount = ROWS[i];
		GomokuView.columnCount = COLUMNS[i];
		screen.loadBitmaps();
		GameBoard.init();
	}

	static void saveSize(int i) {
		AnalyticsMainApp.prefsEditor.putInt("RowNumber", ROWS[i]);
		AnalyticsMainApp.prefsEditor.putInt("ColNumber", COLUMNS[i]);
		AnalyticsMainApp.prefsEditor.commit();
	}
}
