package bradezo.connect.five;

/**
 * What the screen's scene timer runs: it redraws the board.
 */
public class GomokuMain2TimerCallback implements Runnable {
	private final GomokuMain2 screen;

	public GomokuMain2TimerCallback(GomokuMain2 screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		screen.findViewById(R.id.puzzle).invalidate();
	}
}
