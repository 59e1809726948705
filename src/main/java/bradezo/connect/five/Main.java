/*
 * Hosts the Connect Five game screen. It reads the board size from shared preferences and builds
 * the button bar and PuzzleView. It scales the mark bitmaps to the cell size and starts a new game
 * through Connect5. PuzzleView's drawing thread reads the static bitmaps and cell sizes set here,
 * so InitBoard must run before anything is drawn with them. A 100 ms timer posts a tick to the UI
 * thread that plays a win or loss sound once a game ends. The options dialog rewrites the board
 * size, rescales the bitmaps and starts a fresh game.
 */
package bradezo.connect.five;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Debug;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.util.Timer;
import java.util.TimerTask;

public class Main extends Activity{
	/**
	 * Scaled in InitBoard and drawn by PuzzleView's thread; replaced whenever the level changes.
	 */
	public static Bitmap oImg;
    public static Bitmap xImg;
    public static Bitmap Background;
    
	public static final String PREFS_NAME = "ConnectFivePrefsFile";
	
	public static MobclixMMABannerXLAdView adview;
	
	public static Button newButton;
	public static Button soundButton;
	public static Button optionButton;
	public static Button helpButton;
	
	/**
	 * Cells are square: both equal boardWidth / PuzzleView.BoardWidth, e.g. a 480 px screen with
	 * 10 columns gives 48 px.
	 */
	public static int cell_width;
    public static int cell_height;    
    
    public static final int GAME_STATE_NONE = 0;
    public static final int GAME_STATE_COMP_WIN = 1;
    public static final int GAME_STATE_PLAYER_WIN = 2;
    
    /**
     * Timer_Tick plays the matching sound and then resets this to GAME_STATE_NONE, so each result
     * sounds only once.
     */
    public static int GameState = GAME_STATE_NONE;
    
    /**
     * Toggled by the sound button and held only in memory, so it returns to on when the process
     * restarts.
     */
    public static boolean SoundIsOn = true;
    
    int boardWidth;
	int boardHeight;
      
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    
    /**
     * The four bottom buttons split the screen width equally.
     */
    private final int NUMBER_OF_BUTTON = 4;
    
    public static DisplayMetrics dm;
    
    MediaPlayer sound;
    
    private Timer myTimer;       

    private static PuzzleView.PuzzleThread mPuzzleThread;
    
    private static PuzzleView mPuzzleView;            
       
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
               
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	             WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        dm = new DisplayMetrics();
        
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        
        Log.d("Puzzle Draw", "ScreenHeight = " + dm.heightPixels + ", ScreenWidth = " + dm.widthPixels + "\n");   
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        settings = getSharedPreferences(PREFS_NAME, 0);
    	editor = settings.edit();
    	
    	// The defaults of 13 rows by 10 columns match option 3 in chooseLevel; they replace
    	// PuzzleView's own static defaults before the first draw.
    	PuzzleView.BoardHeight = settings.getInt("RowNumber", 13);
        PuzzleView.BoardWidth = settings.getInt("ColNumber", 10);	              
        
        // Start the Timer to fire every 100 ms...  
        myTimer = new Timer();  
        // The task runs on the timer's own thread, starting at once and then every 100 ms, so
        // TimerMethod hands the work to the UI thread.
        myTimer.schedule(new TimerTask() {                
        @Override
		public void run() {  
            TimerMethod(); 
           }
        }, 0, 100);
                            
        // Must come before the next lines, because it assigns adview and newButton, whose layout
        // params are read below.
        switchToPuzzleView();
                     
        ViewGroup.LayoutParams adparams = adview.getLayoutParams();
                               
        boardWidth = dm.widthPixels;
        // Height left for the board after the ad banner, the button row and a 5 px margin, e.g.
        // 800 - 50 - 60 - 5 = 685.
        boardHeight = dm.heightPixels - adparams.height - newButton.getLayoutParams().height - 5; 
        
        // Needs boardWidth already set, since the cell size is derived from it.
        InitBoard();  
        
        Connect5.NewGame();
    }
       
    /**
     * Decodes the three drawables. It stretches the background to the full screen and scales X and
     * O to one square cell of boardWidth / BoardWidth. Integer division leaves any remainder
     * pixels unused at the right edge, e.g. 485 / 10 = 48 px per cell. It is called again from
     * chooseLevel after a size change.
     */
    private void InitBoard()
    {
    	Bitmap xTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.x);
		Bitmap oTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.o);    		
		Bitmap backTmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.background);
		
		Background = Bitmap.createScaledBitmap(backTmp,dm.widthPixels,dm.heightPixels,true);
		xImg = Bitmap.createScaledBitmap(xTmp,boardWidth/PuzzleView.BoardWidth,boardWidth/PuzzleView.BoardWidth,true);
		oImg = Bitmap.createScaledBitmap(oTmp,boardWidth/PuzzleView.BoardWidth,boardWidth/PuzzleView.BoardWidth,true);
				
		// The unscaled originals are no longer needed once the scaled copies exist.
		xTmp.recycle();
		oTmp.recycle();
		    		
		cell_width = cell_height = boardWidth/PuzzleView.BoardWidth; 
    }
    
    /**
     * Inflates the main layout and rebinds the static buttons, ad view and PuzzleView. It runs in
     * onCreate and again in every onResume, so the static references always point at the latest
     * inflated views.
     */
    private void switchToPuzzleView() { 
        Log.d("Puzzle Draw switchToPuzzleView","HEAP SIZE = " + Debug.getNativeHeapSize() + "\n");
        setContentView(R.layout.main);
        
        newButton = (Button) findViewById(R.id.newGame);
        soundButton = (Button) findViewById(R.id.sound);
        optionButton = (Button) findViewById(R.id.option);
        helpButton = (Button) findViewById(R.id.help);        
        
        dm = new DisplayMetrics();        
        getWindowManager().getDefaultDisplay().getMetrics(dm);
              
        
        adview = (MobclixMMABannerXLAdView) findViewById(R.id.banner_adview);
        
        ViewGroup.LayoutParams params = newButton.getLayoutParams(); 
        // e.g. 480 / 4 = 120 px per button.
        params.width = dm.widthPixels/NUMBER_OF_BUTTON;      
        
        params = soundButton.getLayoutParams();
        params.width = dm.widthPixels/NUMBER_OF_BUTTON;
        
        params = optionButton.getLayoutParams();
        params.width = dm.widthPixels/NUMBER_OF_BUTTON;
        
        params = helpButton.getLayoutParams();
        params.width = dm.widthPixels/NUMBER_OF_BUTTON;
              
        newButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Connect5.NewGame();				
			}        	
        });
        
        soundButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// Swaps the button icon to match the new state; only the Timer_Tick sounds check
				// the flag.
				if(SoundIsOn){					
					soundButton.setBackgroundResource(R.drawable.sound_off);     
					SoundIsOn = false;
				}
				else{					
					soundButton.setBackgroundResource(R.drawable.sound_on);
					SoundIsOn = true;
				}
			}        	
        });
        
        optionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				chooseLevel();
			}        	
        });

        helpButton.setOnClickListener(new View.OnClickListener() {            
	    @Override
	    public void onClick(View v) {
	    	
	    	// Opens the Help activity on top of this one.
	    	Intent i = new Intent(v.getContext(), Help.class);					
			startActivity(i); 
	               
		 }        	
        });             
        
       mPuzzleView = (PuzzleView) findViewById(R.id.puzzle);
       mPuzzleThread = mPuzzleView.getThread();       
    }   
   
    /*we want reset last computer and user moves in case of user wants to backup one move*/
   @Override
	public void onBackPressed() {
	   // Undoes one round by clearing the computer's and the player's last marks. It acts only
	   // while a game is in progress and the computer has moved, shown by a nonzero
	   // lastComputeMoveX. super is not called, so Back never closes this activity.
	   if((Connect5.lastComputeMoveX!=0)&&(Connect5.status!=Connect5.NOTPLAYING)){
		   Connect5.MakeMark(Connect5.lastComputeMoveX, Connect5.lastComputeMoveY, Connect5.EMPTY);
		   Connect5.MakeMark(Connect5.lastPlayerMoveX, Connect5.lastPlayerMoveY, Connect5.EMPTY);
	   }
		
	}

   /**
    * Shows the difficulty list. Index 0 to 8 maps to rows 9, 11, 12 … 18 and columns 7 to 15. An
    * index outside that range writes nothing, so the current size is kept.
    */
   private void chooseLevel() {        
        new AlertDialog.Builder(this)
            .setTitle(R.string.difficulty_title)
            .setItems(R.array.difficulty, new DialogInterface.OnClickListener() {
                 public void onClick(DialogInterface dialoginterface, int i) {                     
                     switch (i) {									 
					 case 0:
						 editor.putInt("RowNumber", 9);
						  editor.putInt("ColNumber", 7);	
							break;
					 case 1:
						 editor.putInt("RowNumber", 11);
						  editor.putInt("ColNumber", 8);	
							break;
					 case 2:
						 editor.putInt("RowNumber", 12);
						  editor.putInt("ColNumber", 9);	
							break;
					 case 3:
						 editor.putInt("RowNumber", 13);
						  editor.putInt("ColNumber", 10);	
							break;
					 case 4:
						 editor.putInt("RowNumber", 14);
						  editor.putInt("ColNumber", 11);	
							break;
					 case 5:
						 editor.putInt("RowNumber", 15);
						  editor.putInt("ColNumber", 12);	
							break;
					 case 6:
						 editor.putInt("RowNumber", 16);
						  editor.putInt("ColNumber", 13);	
							break;
					 case 7:
						 editor.putInt("RowNumber", 17);
						  editor.putInt("ColNumber", 14);	
							break;
					 case 8:
						 editor.putInt("RowNumber", 18);
						  editor.putInt("ColNumber", 15);	
							break;									 
                     }                   
                     // Commit writes the values before they are read back just below, so the
                     // static sizes always equal what was saved.
                     editor.commit();
                     PuzzleView.BoardHeight = settings.getInt("RowNumber", 13);
                     PuzzleView.BoardWidth = settings.getInt("ColNumber", 10);	
                     
                     // Rescales the bitmaps and cell size to the new column count before the new
                     // game is drawn.
                     InitBoard();
                     
                     Connect5.NewGame();
                 }
            })
            .show();
    }
	
    @Override
	protected void onResume() {
        super.onResume();
        switchToPuzzleView();
        
    }
    
    @Override
	protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so ticks no longer post to the finished activity.
        myTimer.cancel();
    }
    
    @Override
	protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mPuzzleThread != null) {      	
            Log.w(getClass().getName(), "SIS called");     
        }
    }
        
    private void TimerMethod()  
    {  
         // Timer callbacks run off the UI thread; runOnUiThread queues Timer_Tick on it.
         this.runOnUiThread(Timer_Tick);  
    }  
        
    private Runnable Timer_Tick = new Runnable() {
        @Override
		public void run() {
			// Acts only after a game has ended. It plays the win or the loss sound if sound is on,
			// releasing any previous player first. MediaPlayer.create may return null, so both
			// uses are guarded.
			if(Connect5.status==Connect5.NOTPLAYING){
				if(SoundIsOn&&GameState == GAME_STATE_PLAYER_WIN){
					if(sound!=null) sound.release();
					sound = MediaPlayer.create(PuzzleView.GetContext(), R.raw.win);
					if(sound!=null) sound.start();
				} else if(SoundIsOn&&GameState == GAME_STATE_COMP_WIN){
					if(sound!=null) sound.release();
					sound = MediaPlayer.create(PuzzleView.GetContext(), R.raw.lost);
					if(sound!=null) sound.start();
				} 
				
				// Cleared even when sound is off, so turning sound on later does not replay an old
				// result.
				GameState = GAME_STATE_NONE;
			}  
			         
        }
      };
      
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu); 
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {    	
    	switch (item.getItemId()) {
    	
    	    	
    	case R.id.exit:    		
    		finish();                  
            // Kills the process after finish, so all static state, including SoundIsOn and
            // GameState, starts fresh next launch.
            android.os.Process.killProcess(android.os.Process.myPid());
            return true;    	
    	}
        // Any other item is left to default handling.
        return false;
    }
}
