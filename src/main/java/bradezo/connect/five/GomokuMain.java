/*
 * Hosts the first board screen. onCreate reads the board size from preferences into GomokuView,
 * starts a 500 ms repeating timer, inflates the layout through setupAd, wires four square buttons
 * to listener classes, then builds paints and cell-sized bitmaps before calling GameBoard.init.
 * Most results go into static fields that GomokuView reads while drawing, so they hold values only
 * between onCreate and onDestroy, which recycles the bitmaps and nulls those fields. onPause and
 * onResume stop and restart the timer.
 */
package bradezo.connect.five;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.heyzap.sdk.ads.BannerAdView;

import bradezo.connect.five.library.RepeatingTask;
import bradezo.connect.five.library.ScreenUtil;

public class GomokuMain extends Activity {

	/**
	 * Static, so it outlives this instance unless onDestroy releases and clears it.
	 */
	static GomokuView boardView;

	public static int rowCount;

	public static DisplayMetrics displayMetrics;

	public static Bitmap backgroundBitmap;
	public static Button newGameButton, optionButton, undoButton, helpButton;

	/**
	 * Both piece bitmaps are scaled to exactly one cell, so a stone fills its grid square.
	 */
	public static Bitmap blackPieceBitmap;
	public static Bitmap whitePieceBitmap;
	/**
	 * Both come from screen width divided by GomokuView.columnCount, so cells are square;
	 * GomokuView uses cellHeight for x and cellWidth for y, which gives the same result because
	 * the two values are equal.
	 */
	public static int cellWidth, cellHeight;

	static Paint gridDarkPaint;
	static Paint gridLightPaint;
	static Paint outlinePaint;
	
	/**
	 * Refers to the live activity from onCreate until onDestroy sets it to null.
	 */
	static Activity activeInstance;

	// Size of ads
	public static int adHeight;

	public AdView adView; 
	private RepeatingTask sceneTimer;

	MediaPlayer musicPlayer;
	BannerAdView bannerAd; 
     
    LinearLayout adContainer;

    Configuration configuration;
    
	@SuppressLint("NewApi")
	final void showDifficultyDialog() {
		new AlertDialog.Builder(this).setTitle(R.string.difficulty_title).setItems(R.array.difficulty_gomoku,
				new GomokuMainDifficultyListener(this)).show();
	}

	private final int buttonsPerScreenWidth = 8;
	int screenWidth;

	@SuppressLint("NewApi")
	private void setupViews() {
		// setupAd calls setContentView, so it must run before the findViewById calls below, which
		// would return null otherwise.
		setupAd();
		
		boardView = (GomokuView) findViewById(R.id.puzzle);

		newGameButton = (Button) this.findViewById(R.id.newGame);
		optionButton = (Button) this.findViewById(R.id.option);
		undoButton = (Button) this.findViewById(R.id.undo);
		helpButton = (Button) this.findViewById(R.id.help);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		// Size the buttons to an eighth of the screen width
		ViewGroup.LayoutParams params;

		// Each button becomes a square of widthPixels / 8; on a 1080-pixel-wide screen that is 135
		// by 135 pixels. The params are changed in place before the first layout pass, so the new
		// size applies without a separate requestLayout.
		params = newGameButton.getLayoutParams();
		params.width = displayMetrics.widthPixels / buttonsPerScreenWidth;
		params.height = displayMetrics.widthPixels / buttonsPerScreenWidth;

		params = optionButton.getLayoutParams();
		params.width = displayMetrics.widthPixels / buttonsPerScreenWidth;
		params.height = displayMetrics.widthPixels / buttonsPerScreenWidth;

		params = undoButton.getLayoutParams();
		params.width = displayMetrics.widthPixels / buttonsPerScreenWidth;
		params.height = displayMetrics.widthPixels / buttonsPerScreenWidth;

		params = helpButton.getLayoutParams();
		params.width = displayMetrics.widthPixels / buttonsPerScreenWidth;
		params.height = displayMetrics.widthPixels / buttonsPerScreenWidth;

		undoButton.setOnClickListener(new GomokuMainUndoListener(this));
		newGameButton.setOnClickListener(new GomokuMainNewGameListener(this));
		optionButton.setOnClickListener(new GomokuMainOptionListener(this));
		helpButton.setOnClickListener(new GomokuMainHelpListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Window features must be requested before setContentView, which runs later inside
		// setupViews via setupAd.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);		
		configuration = this.getResources().getConfiguration();

	    requestWindowFeature( Window.FEATURE_NO_TITLE );

		activeInstance = this;
		
		// Init rowCount and columnCount
		GomokuView.rowCount = AnalyticsMainApp.prefs.getInt("RowNumber", 13);
		GomokuView.columnCount = AnalyticsMainApp.prefs.getInt("ColNumber", 10);

		/** Timer! */
		int millis = 500;
		// GomokuMainTimerCallback runs every 500 ms; onPause stops the task and onResume starts it
		// again.
		sceneTimer = new RepeatingTask(millis, new GomokuMainTimerCallback(this));
		sceneTimer.setInterval(millis);
		sceneTimer.start();

		setupViews();
		// Must be set before loadBitmaps, which divides it by the column count.
		screenWidth = displayMetrics.widthPixels;

		gridDarkPaint = new Paint();
		gridDarkPaint.setColor(this.getResources().getColor(R.color.puzzle_dark));

		gridLightPaint = new Paint();
		gridLightPaint.setColor(this.getResources().getColor(R.color.puzzle_hilite));

		outlinePaint = new Paint();
		outlinePaint.setColor(Color.BLACK);

		loadBitmaps();
		
		// Runs last, after the sizes, paints and bitmaps that GomokuView draws with exist.
		GameBoard.init();
	}

	@Override
	public void onDestroy() {
		// Teardown follows onCreate in reverse: banner, board view, timer, bitmaps, then the
		// static buttons, paints and instance, so afterwards no static field refers to this
		// destroyed activity.
		bannerAd.destroy();
		
		super.onDestroy();
		if (boardView != null) {
			boardView.release();
			boardView = null;
		}
		
		if (sceneTimer != null) {
			sceneTimer.stop();
	        sceneTimer = null;								
		}
        
        if (backgroundBitmap != null) {
        	// Recycling frees pixel memory at once; drawing a recycled bitmap throws, so each
        	// field is nulled straight after.
        	backgroundBitmap.recycle();
        	backgroundBitmap = null;								
        }
        
        if (blackPieceBitmap != null) {
	        blackPieceBitmap.recycle();
	        blackPieceBitmap = null;						
        }

        if (whitePieceBitmap != null) {
	        whitePieceBitmap.recycle();
	        whitePieceBitmap = null;						
        }
        
        newGameButton = null;
		optionButton = null;
		undoButton = null;
		helpButton = null;
		
		gridDarkPaint = null;
		gridLightPaint = null;
		outlinePaint = null;
		activeInstance = null;
	}
	
	@Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
		// Stopping the timer keeps its callback from firing while the screen is hidden.
		if (sceneTimer != null) sceneTimer.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
		if (sceneTimer != null) sceneTimer.start();
    }

	final void loadBitmaps() {

    	Bitmap originalX = BitmapFactory.decodeResource(this.getResources(), R.drawable.x);
		Bitmap originalY = BitmapFactory.decodeResource(this.getResources(), R.drawable.y);
		Bitmap originalBack = BitmapFactory.decodeResource(this.getResources(), R.drawable.gomoku_back);

		// The background is stretched to the full display; pieces are scaled to one cell, for
		// example 1080 / 10 columns = 108 pixels square.
		backgroundBitmap = Bitmap.createScaledBitmap(originalBack, displayMetrics.widthPixels, displayMetrics.heightPixels, true);
		blackPieceBitmap = Bitmap.createScaledBitmap(originalX, screenWidth / GomokuView.columnCount,
				screenWidth / GomokuView.columnCount, true);

		whitePieceBitmap = Bitmap.createScaledBitmap(originalY, screenWidth / GomokuView.columnCount,
				screenWidth / GomokuView.columnCount, true);

		originalX.recycle();
		originalY.recycle();
		
		cellWidth = screenWidth / GomokuView.columnCount;
		cellHeight = screenWidth / GomokuView.columnCount;
	}

	private void setupAd() {
		// Inflates the whole screen layout, so every findViewById in this class depends on this
		// call having run first.
		setContentView(R.layout.gomoku);

		bannerAd = new BannerAdView(this);
    	
    	adContainer = (LinearLayout) findViewById(R.id.ad);

    	adContainer.addView(bannerAd);
		// Height starts at 50 dp and becomes 90 dp when ScreenUtil.isWiderThan(728) holds, else 60
		// dp when isWiderThan(480) holds; applyDimension multiplies by density, so 50 dp at
		// density 2.0 gives 100 pixels, truncated by the int cast.
		adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics());
		if ( ScreenUtil.isWiderThan( 728, this.getResources() ) )
			adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, this.getResources().getDisplayMetrics());
		else if ( ScreenUtil.isWiderThan( 480, this.getResources() ) )
			adHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, this.getResources().getDisplayMetrics());
		// The container gets this fixed height before the banner loads, so its size does not
		// change when the ad arrives.
		adContainer.getLayoutParams().height = adHeight;

    	bannerAd.load();		
	}
	
}
