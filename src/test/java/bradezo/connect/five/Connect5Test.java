/*
 * Checks Connect5 on its own. Five in a row is found in all four directions and four in a row is
 * not. A move on the edge cell is refused, and the computer blocks an open four. Each test starts
 * from a fresh game.
 */
package bradezo.connect.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connect5's rules, that every screen's game rests on; a 10 by 13 board of 10 pixel cells. */
@RunWith(RobolectricTestRunner.class)
public class Connect5Test {
	@Before
	public void newGame() {
		PuzzleView.BoardWidth = 10;
		PuzzleView.BoardHeight = 13;
		Main.cell_width = Main.cell_height = 10;
		Connect5.NewGame();
	}

	private static void play(int column, int row) {
		// Turns a cell into the pixel at its middle: column 4, row 3 gives (35, 25).
		Connect5.RunAI((column - 1) * 10 + 5, (row - 1) * 10 + 5);
	}

	@Test
	public void fiveIsFoundInEachDirectionAndFourIsNot() {
		// The four directions are horizontal, vertical, the down-right diagonal, and down-left
		// from (6, 1) ending at (2, 5).
		int[][] starts = { { 1, 1 }, { 1, 1 }, { 1, 1 }, { 6, 1 } };
		int[] dx = { 1, 0, 1, -1 };
		int[] dy = { 0, 1, 1, 1 };
		for (int d = 0; d < 4; d++) {
			// Each direction needs its own empty board.
			newGame();
			for (int i = 0; i < 4; i++)
				Connect5.MakeMark(starts[d][0] + dx[d] * i, starts[d][1] + dy[d] * i, Connect5.MARKX);
			assertEquals(0, Connect5.ChkWin(1));
			assertEquals(0, Connect5.status);

			Connect5.MakeMark(starts[d][0] + dx[d] * 4, starts[d][1] + dy[d] * 4, Connect5.MARKX);
			assertEquals(Connect5.MARKX, Connect5.ChkWin(1));
			assertEquals(1, Connect5.status);
			for (int i = 0; i < 5; i++)
				assertArrayEquals(new int[] { starts[d][0] + dx[d] * i, starts[d][1] + dy[d] * i }, Connect5.WinSeq[i]);
		}
	}

	@Test
	public void edgeCellIsRefused() {
		play(PuzzleView.BoardWidth + 1, 1);
		assertEquals(Connect5.EDGE, Connect5.Board[PuzzleView.BoardWidth + 1][1][0]);
		assertEquals(0, MainTest.count(Connect5.MARKX));
		// The one O is the computer's opening stone; the refused touch got no answer.
		assertEquals(1, MainTest.count(Connect5.MARKO));
	}

	@Test
	public void computerBlocksThePlayersFour() {
		for (int x = 1; x < 4; x++) Connect5.MakeMark(x, 3, Connect5.MARKX);
		// This fourth X fills columns 1 to 4, and the computer takes column 5, the open end.
		play(4, 3);
		assertEquals(Connect5.MARKO, Connect5.Board[5][3][0]);
		assertEquals(0, Connect5.status);
	}
}
