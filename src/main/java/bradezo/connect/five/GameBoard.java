package bradezo.connect.five;

/**
 * GomokuMain's game: Connect5's board, rules and computer player under the names that GomokuView reads.
 */
public class GameBoard {
	// Connect5's own arrays: Board (MARKX the player's X, MARKO the computer's O) and WinSeq
	public static char[][][] board = Connect5.Board;
	public static int[][] winningStones = Connect5.WinSeq;

	// Connect5's status (NOTPLAYING once the game is over) and the computer's last move, taken after each move
	public static int gameState = Connect5.NOTPLAYING;
	public static int selectedColumn, selectedRow;

	/**
	 * Called with GomokuView's size, so GomokuMain's game takes that view's columns and rows.
	 */
	public static void init() {
		newGame(GomokuView.columnCount, GomokuView.rowCount);
	}

	public static void handleTouch(int x, int y) {
		move(x, y, GomokuMain.cellWidth, GomokuMain.cellHeight);
	}

	/**
	 * The size goes into PuzzleView before NewGame, the same order Connect5Test uses.
	 */
	static void newGame(int columns, int rows) {
		PuzzleView.BoardWidth = columns;
		PuzzleView.BoardHeight = rows;
		Connect5.NewGame();
		update();
	}

	/**
	 * RunAI takes pixel coordinates and divides them by Main's cell size, so that size must be set
	 * first.
	 */
	static void move(int x, int y, int cellWidth, int cellHeight) {
		Main.cell_width = cellWidth;
		Main.cell_height = cellHeight;
		Connect5.RunAI(x, y);
		update();
	}

	/* takes back the last computer and player moves, as Main.onBackPressed does */
	static void undo() {
		// A finished game is left as it stands: after a five, back keeps all five X.
		if ((Connect5.lastComputeMoveX != 0) && (Connect5.status != Connect5.NOTPLAYING)) {
			Connect5.MakeMark(Connect5.lastComputeMoveX, Connect5.lastComputeMoveY, Connect5.EMPTY);
			Connect5.MakeMark(Connect5.lastPlayerMoveX, Connect5.lastPlayerMoveY, Connect5.EMPTY);
		}
	}

	/**
	 * Copies Connect5's values, so it must follow every NewGame and RunAI.
	 */
	private static void update() {
		gameState = Connect5.status;
		selectedColumn = Connect5.lastComputeMoveX;
		selectedRow = Connect5.lastComputeMoveY;
	}
}
