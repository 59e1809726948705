package bradezo.connect.five;

/**
 * GomokuMain2's game: GameBoard's game, sized by GomokuView2 and GomokuMain2's cells.
 */
public class GomokuGame extends GameBoard {
	public static void init() {
		newGame(GomokuView2.cols, GomokuView2.rows);
	}

	public static void handleTouch(int x, int y) {
		move(x, y, GomokuMain2.cellWidth, GomokuMain2.cellHeight);
	}
}
