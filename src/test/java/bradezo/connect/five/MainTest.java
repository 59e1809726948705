/*
 * Drives Main under Robolectric the way a user would. It touches cell centres, presses the new
 * game, sound, option, help and back buttons, picks the exit menu item, and reads the shared
 * Connect5 state after each step. Sounds are caught by collecting every MediaPlayer created, and
 * Main's timer is run by tick. touch, count and assertHelpOpens are static, so GomokuScreensTest
 * uses them too.
 */
package bradezo.connect.five;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The classic screen's jobs, from Main as the launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	private ActivityController<Main> controller;
	private Main main;
	private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();

	@Before
	public void openMain() {
		// Static, so it is reset before each test, whatever an earlier test left.
		Main.SoundIsOn = true;
		// Lets ShadowMediaPlayer accept any sound source, and records each player Main creates so
		// tests can count and inspect them.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		controller = Robolectric.buildActivity(Main.class).setup();
		main = controller.get();
	}

	/** Main stops its sound timer at destroy, so that its ticks stay out of the next tests. */
	@After
	public void destroyMain() {
		controller.destroy();
	}

	/** A finger lifted in the middle of a board cell; columns and rows count from 1. */
	static void touch(View board, int column, int row, int cellWidth, int cellHeight) {
		// Column 3, row 2 with 40-pixel cells lands at (100, 60).
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
				(column - 1) * cellWidth + cellWidth / 2, (row - 1) * cellHeight + cellHeight / 2, 0));
	}

	private void touch(int column, int row) {
		touch(main.findViewById(R.id.puzzle), column, row, Main.cell_width, Main.cell_height);
	}

	/** How many cells of the board in play hold the mark. */
	static int count(char mark) {
		int n = 0;
		// Counts from 1 up to the width and height, so marks left beyond a smaller board, like
		// column 9 in optionPickSavesTheSizeAndStartsANewGame, are not counted.
		for (int x = 1; x <= PuzzleView.BoardWidth; x++)
			for (int y = 1; y <= PuzzleView.BoardHeight; y++)
				if (Connect5.Board[x][y][0] == mark) n++;
		return n;
	}

	private void playerFiveInTopRow() {
		// Four Xs go straight into row 1; the touch at (5, 1) makes the fifth.
		for (int x = 1; x < 5; x++) Connect5.MakeMark(x, 1, Connect5.MARKX);
		touch(5, 1);
	}

	/** Lets Main's 100 ms timer post its ticks, and runs them. */
	private static void tick() throws InterruptedException {
		// The sleep is in real time, so the timer's ticks get posted; idle then runs what the main
		// looper holds.
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void assertHelpOpens(Activity from, Class<? extends Activity> help) {
		Intent started = shadowOf(from).getNextStartedActivity();
		// The started intent names the help class.
		assertEquals(help.getName(), started.getComponent().getClassName());
		// Built from the started intent, so the help screen gets exactly what the button sent.
		Activity screen = Robolectric.buildActivity(help, started).setup().get();
		TextView text = screen.findViewById(R.id.about_content);
		assertEquals(screen.getString(R.string.help_text), text.getText().toString());
		assertTrue(text.getMovementMethod() instanceof ScrollingMovementMethod);
	}

	@Test
	public void touchPlacesXAndTheComputerAnswers() {
		touch(2, 2);
		assertEquals(Connect5.MARKX, Connect5.Board[2][2][0]);
		assertEquals(1, count(Connect5.MARKX));
		// Two Os: the opening one and the answer to (2, 2).
		assertEquals(2, count(Connect5.MARKO));

		touch(PuzzleView.BoardWidth / 2, PuzzleView.BoardHeight / 2); // the computer's first O
		// (2, 2) is now taken.
		touch(2, 2);
		touch(2, PuzzleView.BoardHeight + 2); // below the grid, past its edge row
		assertEquals(Connect5.EMPTY, Connect5.Board[2][PuzzleView.BoardHeight + 2][0]);
		// None of the last three touches changed the board.
		assertEquals(1, count(Connect5.MARKX));
		assertEquals(2, count(Connect5.MARKO));
	}

	@Test
	public void playerFiveEndsTheGameAndPlaysWinOnce() throws Exception {
		playerFiveInTopRow();
		assertEquals(1, Connect5.status);
		assertEquals(Main.GAME_STATE_PLAYER_WIN, Main.GameState);
		assertArrayEquals(new int[] { 1, 1 }, Connect5.WinSeq[0]);
		assertArrayEquals(new int[] { 5, 1 }, Connect5.WinSeq[4]);
		// The computer did not answer the winning move.
		assertEquals(1, count(Connect5.MARKO));

		tick();
		// After two ticks there is still one player, so the win sound played once and GameState
		// went back to NONE.
		tick();
		assertEquals(1, players.size());
		assertEquals(R.raw.win, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());
		assertEquals(Main.GAME_STATE_NONE, Main.GameState);
	}

	@Test
	public void computerFiveEndsTheGameAndPlaysLost() throws Exception {
		for (int y = 1; y < 5; y++) Connect5.MakeMark(9, y, Connect5.MARKO);
		// The touch at the bottom-left corner gives the computer its move, which completes column
		// 9.
		touch(1, 13);
		assertEquals(Connect5.MARKO, Connect5.Board[9][5][0]);
		assertEquals(1, Connect5.status);
		assertEquals(Main.GAME_STATE_COMP_WIN, Main.GameState);
		assertArrayEquals(new int[] { 9, 1 }, Connect5.WinSeq[0]);
		// WinSeq runs from the top stone to the bottom one.
		assertArrayEquals(new int[] { 9, 5 }, Connect5.WinSeq[4]);

		tick();
		assertEquals(1, players.size());
		assertEquals(R.raw.lost, shadowOf(players.get(0)).getSourceResId());
	}

	@Test
	public void newGameAfterAFiveClearsTheBoardAndPlayGoesOn() {
		playerFiveInTopRow();
		main.findViewById(R.id.newGame).performClick();
		assertEquals(0, Connect5.status);
		assertEquals(0, count(Connect5.MARKX));
		assertEquals(1, count(Connect5.MARKO));
		// Integer halves of 10 by 13 put the opening O at (5, 6).
		assertEquals(Connect5.MARKO, Connect5.Board[PuzzleView.BoardWidth / 2][PuzzleView.BoardHeight / 2][0]);

		touch(2, 2);
		assertEquals(Connect5.MARKX, Connect5.Board[2][2][0]);
		// Play goes on and the computer answers again.
		assertEquals(2, count(Connect5.MARKO));
	}

	@Test
	public void soundButtonSwitchesTheSoundAndItsPicture() throws Exception {
		Button sound = main.findViewById(R.id.sound);
		assertEquals("Sound", sound.getText().toString());
		sound.performClick();
		assertFalse(Main.SoundIsOn);
		// The button's background is switched to sound_off.
		assertEquals(R.drawable.sound_off, shadowOf(sound.getBackground()).getCreatedFromResId());

		playerFiveInTopRow();
		tick();
		// With sound off, a win creates no player.
		assertTrue(players.isEmpty());

		sound.performClick();
		assertTrue(Main.SoundIsOn);
		assertEquals(R.drawable.sound_on, shadowOf(sound.getBackground()).getCreatedFromResId());
	}

	@Test
	public void optionPickSavesTheSizeAndStartsANewGame() {
		touch(2, 2);
		for (int y = 1; y < 6; y++) Connect5.MakeMark(9, y, Connect5.MARKX); // a five beyond the edge of the board picked below
		main.findViewById(R.id.option).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(9, shadowOf(dialog).getItems().length);
		// Item 0 is 9 rows by 7 columns.
		shadowOf(dialog).clickOnItem(0);

		SharedPreferences settings = main.getSharedPreferences(Main.PREFS_NAME, 0);
		assertEquals(9, settings.getInt("RowNumber", 0));
		assertEquals(7, settings.getInt("ColNumber", 0));
		assertEquals(7, PuzzleView.BoardWidth);
		assertEquals(9, PuzzleView.BoardHeight);
		// Cells are recomputed from the screen width: 480 pixels over 7 columns gives 68.
		assertEquals(Main.dm.widthPixels / 7, Main.cell_width);
		assertEquals(0, count(Connect5.MARKX));
		// 7 / 2 and 9 / 2 put the new opening O at (3, 4).
		assertEquals(Connect5.MARKO, Connect5.Board[3][4][0]);
		touch(6, 4);
		// status stays 0 after a move, so the Xs left in column 9 end no game.
		assertEquals(0, Connect5.status);

		PuzzleView.BoardWidth = 10;
		// A fresh Main reads the saved 7 columns back; it is destroyed so that its timer stops.
		Robolectric.buildActivity(Main.class).setup().destroy();
		assertEquals(7, PuzzleView.BoardWidth);
	}

	@Test
	public void helpOpensTheHelpText() {
		main.findViewById(R.id.help).performClick();
		assertHelpOpens(main, Help.class);
	}

	@Test
	public void backTakesBackTheLastMovesButNotAFinishedGame() {
		touch(2, 2);
		// Back takes both moves away, leaving only the opening O.
		main.onBackPressed();
		assertEquals(0, count(Connect5.MARKX));
		assertEquals(1, count(Connect5.MARKO));

		playerFiveInTopRow();
		main.onBackPressed();
		// Once the game is over, back changes nothing and the five Xs stay.
		assertEquals(5, count(Connect5.MARKX));
	}

	@Test
	public void menuExitFinishesMain() {
		// clickMenuItem returns true when the item was handled.
		assertTrue(shadowOf(main).clickMenuItem(R.id.exit));
		assertTrue(main.isFinishing());
	}
}
