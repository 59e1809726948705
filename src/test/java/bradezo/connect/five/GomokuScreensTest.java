/*
 * Runs every test twice, once for each screen, paired with that screen's help page. Each run
 * checks what the screen hands to GameBoard and what its board view draws. Tests drive the board
 * with touches at cell centres, with the option, new game, undo and help buttons, and with the
 * looper's clock for the redraw timer. The game state is static and shared, so each test opens its
 * screen before it touches the board.
 */
package bradezo.connect.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import com.heyzap.sdk.ads.BannerAdView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The jobs of GomokuMain and of its twin GomokuMain2, each opened with an explicit intent. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GomokuScreensTest {
	@ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
	public static Collection<Object[]> screens() {
		// The first element only names the run; the others are the screen and the help page its
		// help button opens.
		return Arrays.asList(new Object[][] {
				{ GomokuMain.class.getSimpleName(), GomokuMain.class, GomokuHelp.class },
				{ GomokuMain2.class.getSimpleName(), GomokuMain2.class, GomokuHelp2.class } });
	}

	private final Class<? extends Activity> screenClass;
	private final Class<? extends Activity> helpClass;
	private Activity screen;

	public GomokuScreensTest(String name, Class<? extends Activity> screenClass, Class<? extends Activity> helpClass) {
		this.screenClass = screenClass;
		this.helpClass = helpClass;
	}

	/** Records what the board view draws; a null bitmap or paint is what would throw on a real canvas. */
	static class RecordingCanvas extends Canvas {
		/**
		 * nulls counts any null bitmap or paint; redLines counts lines drawn with a red paint,
		 * which the winning line uses.
		 */
		int bitmaps, redLines, nulls;

		@Override
		public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
			if (bitmap == null) nulls++;
			bitmaps++;
		}

		@Override
		public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
			if (paint == null) nulls++;
			else if (paint.getColor() == Color.RED) redLines++;
		}
	}

	private Activity open() {
		screen = Robolectric.buildActivity(screenClass).setup().get();
		return screen;
	}

	private View board() {
		return screen.findViewById(R.id.puzzle);
	}

	private void touch(int column, int row) {
		// Cells are taken as square, the screen's width split by the board's columns: a 480-pixel
		// width and 10 columns give 48.
		int cell = screen.getResources().getDisplayMetrics().widthPixels / PuzzleView.BoardWidth;
		MainTest.touch(board(), column, row, cell, cell);
	}

	private RecordingCanvas draw() {
		RecordingCanvas canvas = new RecordingCanvas();
		board().draw(canvas);
		// Every draw also checks that nothing null reached the canvas.
		assertEquals(0, canvas.nulls);
		return canvas;
	}

	private AlertDialog pickSize(int item) {
		screen.findViewById(R.id.option).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Items count from 0, so 8 is the last of the nine sizes.
		shadowOf(dialog).clickOnItem(item);
		return dialog;
	}

	@Test
	public void opensSizedFromPreferencesWithTheBannerAndDraws() {
		open();
		assertEquals(10, PuzzleView.BoardWidth);
		assertEquals(13, PuzzleView.BoardHeight);
		assertTrue(((LinearLayout) screen.findViewById(R.id.ad)).getChildAt(0) instanceof BannerAdView);
		assertEquals(2, draw().bitmaps); // the background and the computer's first O
	}

	@Test
	public void touchPlacesXTheComputerAnswersAndFiveEndsTheGame() {
		open();
		touch(2, 2);
		// The second touch on the now-taken cell is ignored, so the counts stay at one X and two
		// Os.
		touch(2, 2);
		assertEquals(Connect5.MARKX, GameBoard.board[2][2][0]);
		assertEquals(1, MainTest.count(Connect5.MARKX));
		assertEquals(2, MainTest.count(Connect5.MARKO));
		assertEquals(Connect5.MARKO, GameBoard.board[GameBoard.selectedColumn][GameBoard.selectedRow][0]);
		// The background, one X and two Os.
		assertEquals(4, draw().bitmaps);

		// Four Xs go straight into the board, so the touch at (5, 1) completes five.
		for (int x = 1; x < 5; x++) Connect5.MakeMark(x, 1, Connect5.MARKX);
		touch(5, 1);
		assertEquals(1, GameBoard.gameState);
		assertArrayEquals(new int[] { 1, 1 }, GameBoard.winningStones[0]);
		assertArrayEquals(new int[] { 5, 1 }, GameBoard.winningStones[4]);
		// One segment for each pair of neighbouring winning stones.
		assertEquals(4, draw().redLines);
		// After the game ends the view passes no touch on, so (9, 9) stays empty.
		touch(9, 9);
		assertEquals(Connect5.EMPTY, GameBoard.board[9][9][0]);
	}

	@Test
	public void newGameClearsTheBoard() {
		open();
		touch(2, 2);
		screen.findViewById(R.id.newGame).performClick();
		assertEquals(0, GameBoard.gameState);
		assertEquals(0, MainTest.count(Connect5.MARKX));
		assertEquals(1, MainTest.count(Connect5.MARKO));
		assertTrue(shadowOf(board()).wasInvalidated());
	}

	@Test
	public void undoTakesBackThePlayerAndComputerMoves() {
		open();
		touch(2, 2);
		screen.findViewById(R.id.undo).performClick();
		assertEquals(0, MainTest.count(Connect5.MARKX));
		// Only the opening O is left: undo removed the X at (2, 2) and the computer's answer.
		assertEquals(1, MainTest.count(Connect5.MARKO));
	}

	@Test
	public void optionPickSavesTheSizeResizesAndStartsANewGame() {
		open();
		touch(2, 2);
		AlertDialog dialog = pickSize(8);
		assertEquals(9, shadowOf(dialog).getItems().length);
		assertEquals(18, AnalyticsMainApp.prefs.getInt("RowNumber", 0));
		// Item 8 is 18 rows by 15 columns.
		assertEquals(15, AnalyticsMainApp.prefs.getInt("ColNumber", 0));
		assertEquals(15, PuzzleView.BoardWidth);
		assertEquals(0, MainTest.count(Connect5.MARKX));
		// The bottom-right cell is in reach, since touch's cell width now follows 15 columns.
		touch(15, 18);
		assertEquals(Connect5.MARKX, GameBoard.board[15][18][0]);

		// Resetting the width and opening again shows that the size comes back from the saved
		// preferences.
		PuzzleView.BoardWidth = 10;
		open();
		assertEquals(15, PuzzleView.BoardWidth);
	}

	@Test
	public void helpOpensItsHelpText() {
		open();
		screen.findViewById(R.id.help).performClick();
		MainTest.assertHelpOpens(screen, helpClass);
	}

	@Test
	public void timerRedrawsEvery500msWhileResumedWithoutDoubling() {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		// Only create runs at first, so the timer started by onCreate is pending when resume
		// restarts it 250 ms later.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(screenClass).create();
		screen = controller.get();
		looper.idleFor(Duration.ofMillis(250));
		controller.start().postCreate(null).resume().visible();
		looper.idle();
		// Clears what opening drew, so only the timer's redraws count below.
		shadowOf(board()).clearWasInvalidated();

		looper.idleFor(Duration.ofMillis(250)); // the tick of onCreate's start is replaced by onResume's
		assertFalse(shadowOf(board()).wasInvalidated());
		// Taking create as time 0: onCreate's tick was due at 500, resume at 250 moved it to 750,
		// and this second wait reaches 750.
		looper.idleFor(Duration.ofMillis(250));
		assertTrue(shadowOf(board()).wasInvalidated());

		controller.pause();
		shadowOf(board()).clearWasInvalidated();
		// Two intervals pass while paused with no redraw, so pause stops the ticks.
		looper.idleFor(Duration.ofMillis(1000));
		assertFalse(shadowOf(board()).wasInvalidated());
	}
}
