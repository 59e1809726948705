/*
 * Draws the GomokuGame board whenever the view is invalidated, from the static state that
 * GameBoard copies out of Connect5 after each move. It passes a lifted finger's pixel position to
 * GomokuGame.handleTouch. Drawing goes in layers: background, grid, an outline of the computer's
 * last move, the stones, and then, once the game is over, the red winning line. Later layers cover
 * earlier ones. cols and rows set how many cells are drawn, and GomokuGame.init reads the same
 * static values when it sizes a new game.
 */
package bradezo.connect.five;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * GomokuMain2's board view: draws GomokuGame with GomokuMain2's bitmaps and paints, and takes touches as GomokuView does.
 */
public class GomokuView2 extends View {
	/**
	 * Counted from 1, like the board array's indices: drawing reads board[c][r] for c in 1..cols
	 * and r in 1..rows.
	 */
	public static int cols = 7;
	public static int rows = 10;

	boolean handlingTouch = false;

	Paint paint;

	public GomokuView2(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStrokeWidth(10);
	}

	public void release() {
		paint = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = GomokuMain2.cellWidth, h = GomokuMain2.cellHeight;
		canvas.drawBitmap(GomokuMain2.backgroundBitmap, 0, 0, null);

		// cols + 1 lines bound cols cells; each line is drawn dark, then light one pixel to its
		// right.
		for (int i = 0; i < cols + 1; i++) {
			canvas.drawLine(w * i, 0, w * i, h * rows, GomokuMain2.gridDarkPaint);
			canvas.drawLine(w * i + 1, 0, w * i + 1, h * rows, GomokuMain2.gridLightPaint);
		}
		for (int i = 0; i < rows + 1; i++) {
			canvas.drawLine(0, h * i, getWidth(), h * i, GomokuMain2.gridDarkPaint);
			canvas.drawLine(0, h * i + 1, getWidth(), h * i + 1, GomokuMain2.gridLightPaint);
		}

		// Outline the computer's last move
		int left = (GomokuGame.selectedColumn - 1) * w, top = (GomokuGame.selectedRow - 1) * h;
		// With selectedColumn 3 and 40-pixel cells, left is 80, so the frame runs across from
		// pixel 81 to 121.
		canvas.drawLine(left, top + h + 1, left + w, top + h + 1, GomokuMain2.outlinePaint);
		canvas.drawLine(left + w + 1, top, left + w + 1, top + h, GomokuMain2.outlinePaint);
		canvas.drawLine(left, top + 1, left + w, top + 1, GomokuMain2.outlinePaint);
		canvas.drawLine(left + 1, top, left + 1, top + h, GomokuMain2.outlinePaint);

		// A stone sits at (c - 1) * w, so column 1 starts at pixel 0; a cell holding neither mark
		// stays empty.
		for (int c = 1; c < cols + 1; c++) {
			for (int r = 1; r < rows + 1; r++) {
				if (GomokuGame.board[c][r][0] == Connect5.MARKX) {
					canvas.drawBitmap(GomokuMain2.blackPieceBitmap, (c - 1) * w, (r - 1) * h, null);
				}
				if (GomokuGame.board[c][r][0] == Connect5.MARKO) {
					canvas.drawBitmap(GomokuMain2.whitePieceBitmap, (c - 1) * w, (r - 1) * h, null);
				}
			}
		}

		// Draw winning line
		if (GomokuGame.gameState == Connect5.NOTPLAYING) {
			// Four segments join the five stones' centres in WinSeq order, from stone i to stone i
			// + 1. With 40-pixel cells, stone (1, 1) has its centre at (20, 20).
			int[][] stones = GomokuGame.winningStones;
			for (int i = 0; i < 4; i++) {
				canvas.drawLine((stones[i][0] - 1) * w + w / 2, (stones[i][1] - 1) * h + h / 2,
						(stones[i + 1][0] - 1) * w + w / 2, (stones[i + 1][1] - 1) * h + h / 2, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only a lifted finger plays, and only while the game runs. Returning true for every event
		// keeps the gesture coming to this view, so ACTION_UP arrives after ACTION_DOWN.
		if (event.getAction() == MotionEvent.ACTION_UP && !handlingTouch && GomokuGame.gameState != Connect5.NOTPLAYING) {
			handlingTouch = true;
			GomokuGame.handleTouch((int) event.getX(), (int) event.getY());
			handlingTouch = false;
		}
		invalidate();
		return true;
	}
}
