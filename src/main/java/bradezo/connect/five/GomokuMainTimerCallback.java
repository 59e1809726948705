package bradezo.connect.five;

/**
 * What the screen's scene timer runs: it redraws the board.
 */
public class GomokuMainTimerCallback implements Runnable {
	private final GomokuMain screen;

	public GomokuMainTimerCallback(GomokuMain screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
