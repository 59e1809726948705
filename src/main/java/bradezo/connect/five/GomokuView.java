/*
 * Draws the first board and forwards taps to GameBoard. onDraw paints the background, a two-tone
 * grid, an outline around the selected cell and every stone, plus a red line through the five
 * winning stones once the game has ended. Sizes, bitmaps and paints all come from static fields of
 * GomokuMain, so drawing needs that activity's onCreate to have run. Touches act on release, and
 * every event triggers a redraw.
 */
package bradezo.connect.five;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class GomokuView extends View {
	public static Context appContext;

	// 7 columns by default... open for change
	public static int columnCount = 7;
	// 10 rows by default... open for change
	public static int rowCount = 10;

	int touchX, touchY;

	/**
	 * Stays true while GameBoard.handleTouch runs, so a second release arriving before it returns
	 * is ignored.
	 */
	boolean handlingTouch = false;

	public static Context getAppContext() {
		return GomokuView.appContext;
	}

	Paint paint;

	public GomokuView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Static, so the last constructed view's context is kept until release sets it to null.
		GomokuView.appContext = context;

		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		paint = new Paint();
	}

	public void release() {
		appContext = null;
		paint = null;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		try {
			canvas.drawBitmap(GomokuMain.backgroundBitmap, 0, 0, null);

			// Draws columnCount + 1 vertical lines, for example 11 lines at x = 0, 108 ... 1080
			// for 10 columns of 108 pixels. Each dark line has a light one a pixel to its right
			// for a two-tone edge.
			for (int i = 0; i < columnCount + 1; i++) {
				canvas.drawLine((float) (GomokuMain.cellHeight * i), (float) 0,
						(float) (GomokuMain.cellHeight * i), (float) (GomokuMain.cellWidth * rowCount),
						GomokuMain.gridDarkPaint);
				canvas.drawLine((float) (GomokuMain.cellHeight * i + 1), (float) 0,
						(float) (GomokuMain.cellHeight * i + 1), (float) (GomokuMain.cellWidth * rowCount),
						GomokuMain.gridLightPaint);
			}
			
			for (int i = 0; i < rowCount + 1; i++) {
				// Horizontal lines run across the full view width, while vertical lines stop at
				// the bottom of the last row.
				canvas.drawLine((float) 0, (float) (GomokuMain.cellWidth * i), (float) (this.getWidth()),
						(float) (GomokuMain.cellWidth * i), GomokuMain.gridDarkPaint);
				canvas.drawLine((float) 0, (float) (GomokuMain.cellWidth * i + 1), (float) (this.getWidth()),
						(float) (GomokuMain.cellWidth * i + 1), GomokuMain.gridLightPaint);
			}
			
			// Outline the selected cell
			canvas.drawLine((float) (GameBoard.selectedColumn - 1) * GomokuMain.cellHeight, (float) (GameBoard.selectedRow) * GomokuMain.cellWidth + 1, 
					(float) (GameBoard.selectedColumn) * GomokuMain.cellHeight, (float) (GameBoard.selectedRow) * GomokuMain.cellWidth + 1, 
					GomokuMain.outlinePaint);
			
			canvas.drawLine((float) (GameBoard.selectedColumn) * GomokuMain.cellHeight + 1, (float) (GameBoard.selectedRow - 1) * GomokuMain.cellWidth, 
					(float) (GameBoard.selectedColumn) * GomokuMain.cellHeight + 1, (float) (GameBoard.selectedRow) * GomokuMain.cellWidth, 
					GomokuMain.outlinePaint);
			
			canvas.drawLine((float) (GameBoard.selectedColumn - 1) * GomokuMain.cellHeight, (float) (GameBoard.selectedRow - 1) * GomokuMain.cellWidth + 1, 
					(float) (GameBoard.selectedColumn) * GomokuMain.cellHeight, (float) (GameBoard.selectedRow - 1) * GomokuMain.cellWidth + 1, 
					GomokuMain.outlinePaint);
			
			canvas.drawLine((float) (GameBoard.selectedColumn - 1) * GomokuMain.cellHeight + 1, (float) (GameBoard.selectedRow - 1) * GomokuMain.cellWidth, 
					(float) (GameBoard.selectedColumn - 1) * GomokuMain.cellHeight + 1, (float) (GameBoard.selectedRow) * GomokuMain.cellWidth, 
					GomokuMain.outlinePaint);
				
			// drawing black and white pieces
			for (int w = 1; w < columnCount + 1; w++) {
				for (int h = 1; h < rowCount + 1; h++) {

					if (GameBoard.board[w][h][0] == Connect5.MARKX) {
						canvas.drawBitmap(GomokuMain.blackPieceBitmap, (float) (w - 1) * (GomokuMain.cellHeight), (float) (h - 1)
								* (GomokuMain.cellWidth), null);
					}
					if (GameBoard.board[w][h][0] == Connect5.MARKO) {
						canvas.drawBitmap(GomokuMain.whitePieceBitmap, (float) (w - 1) * (GomokuMain.cellHeight), (float) (h - 1)
								* (GomokuMain.cellWidth), null);
					}

				}
			}
			
			// Draw winning line
			if (GameBoard.gameState == Connect5.NOTPLAYING) {
				paint.setColor(Color.RED);
				paint.setStrokeWidth(10);
				canvas.drawLine((float) (GameBoard.winningStones[0][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[0][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						(float) (GameBoard.winningStones[1][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[1][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						paint);
				
				canvas.drawLine((float) (GameBoard.winningStones[1][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[1][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						(float) (GameBoard.winningStones[2][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[2][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						paint);
				
				canvas.drawLine((float) (GameBoard.winningStones[2][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[2][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						(float) (GameBoard.winningStones[3][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[3][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						paint);

				canvas.drawLine((float) (GameBoard.winningStones[3][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[3][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						(float) (GameBoard.winningStones[4][0] - 1) * GomokuMain.cellHeight + (GomokuMain.cellHeight/2), 
						(float) (GameBoard.winningStones[4][1] - 1) * GomokuMain.cellWidth + (GomokuMain.cellWidth/2), 
						paint);				
			}
			
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();

		int x = (int) event.getX();
		int y = (int) event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchX = x;
			touchY = y;
			break;
		case MotionEvent.ACTION_UP:
			// Only the release position counts, and only while the game is still running.
			if (!handlingTouch && GameBoard.gameState != Connect5.NOTPLAYING) {
				handlingTouch = true;
				GameBoard.handleTouch(x, y);
				handlingTouch = false;
			}
			break;
		}
		invalidate();
		// Returning true for ACTION_DOWN is what makes the view receive the matching ACTION_UP.
		return true;
	}
	
}
