/*
 * Draws the Connect5 board on its own thread and turns finger lifts into moves. The inner thread
 * loops while running: it locks the surface and paints the background and grid. It then outlines
 * the computer's last move, draws every X and O from Connect5.Board, and traces the winning line
 * in red once play stops. The surface callbacks start the thread and stop it again, and a thread
 * that has ended is replaced on the next creation. The board size lives in static fields that Main
 * sets, while the cell size and bitmaps come from Main's statics.
 */
package bradezo.connect.five;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

/**
 * View that draws the board and takes touches for the puzzle.
 */
public class PuzzleView extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * The render thread; it only reads game state and never changes it.
	 */
	class PuzzleThread extends Thread {

		public SurfaceHolder mSurfaceHolder;

		private boolean mRun          = false;
		private Handler mHandler;
				
		/**
		 * Besides storing the holder and handler, it makes the outer view focusable and sets the
		 * static MyContext that Main uses to create sounds.
		 */
		public PuzzleThread(SurfaceHolder surfaceHolder, Context context,
	            Handler handler) {			
	        // get handles to some important objects
			mSurfaceHolder = surfaceHolder;
	        mHandler = handler;
	        setFocusable(true); // make sure we get key events
	        MyContext = context;
	    }		
		
		@Override
		public void run() {
		    // Redraws with no sleep between frames until setRunning(false) is called.
		    while (mRun) {
		        Canvas c = null;
				try {
					c = mSurfaceHolder.lockCanvas(null);
	
					// Drawing holds the holder's lock, so code that locks the same holder waits
					// for a frame to finish.
					synchronized (mSurfaceHolder) {
						doDraw(c);
	
					}
				} catch(IllegalArgumentException ex){
            		// The error is printed and the loop goes on to the next frame.
            		ex.printStackTrace();
            	}
				finally {
		            // do this in a finally so that if an exception is thrown
		            // during the above, we don't leave the Surface in an
		            // inconsistent state
					if(c!=null) mSurfaceHolder.unlockCanvasAndPost(c);
		        }
		    }
		}
		
		public void setRunning(boolean b) {
	        mRun = b; 
	    }
		
		private void doDraw(Canvas canvas) {
			canvas.drawBitmap(Main.Background, 0, 0, null);    		 
			
			 
			 Paint dark = new Paint();
		     dark.setColor(getResources().getColor(R.color.puzzle_dark));
		     Paint hilite = new Paint();
		     hilite.setColor(getResources().getColor(R.color.puzzle_hilite));
		     Paint black = new Paint();
		     black.setColor(Color.BLACK);		            
		     
		         
		     // BoardWidth + 1 vertical lines close both edges, e.g. 10 columns at 48 px give lines
		     // at x = 0, 48 … 480. Each dark line gets a highlight one pixel to its right.
		     for (int i = 0; i < BoardWidth+1; i++) {
		        	canvas.drawLine(Main.cell_width*i, 0, Main.cell_width*i, (Main.cell_height) * BoardHeight,
		                        dark);
		        	canvas.drawLine(Main.cell_width*i +1, 0, Main.cell_width*i +1, (Main.cell_height) * BoardHeight,
		                    hilite);
		     }
		     for (int i = 0; i < BoardHeight+1; i++) {
		         // Horizontal lines run across the whole view width, not just the board width.
		         canvas.drawLine(0, Main.cell_height *i, getWidth(), Main.cell_height *i, dark);
		         canvas.drawLine(0, Main.cell_height *i+1, getWidth(), Main.cell_height *i+1, hilite);
		     }		                              
            
            // These four black lines box the computer's last cell. Coordinates are 1-based, so
            // cell x spans (x - 1) * w to x * w, e.g. x = 3 and w = 48 give 96 to 144.
            canvas.drawLine((Connect5.lastComputeMoveX - 1) * Main.cell_width, Connect5.lastComputeMoveY * Main.cell_height + 1, 
     	               Connect5.lastComputeMoveX * Main.cell_width, Connect5.lastComputeMoveY * Main.cell_height + 1, black);		            
		            
            canvas.drawLine(Connect5.lastComputeMoveX * Main.cell_width + 1, (Connect5.lastComputeMoveY - 1) * Main.cell_height, 
                       Connect5.lastComputeMoveX * Main.cell_width + 1, Connect5.lastComputeMoveY * Main.cell_height, black);		            
		            
            canvas.drawLine((Connect5.lastComputeMoveX - 1) * Main.cell_width, (Connect5.lastComputeMoveY - 1) * Main.cell_height + 1, 
                       Connect5.lastComputeMoveX * Main.cell_width, (Connect5.lastComputeMoveY - 1) * Main.cell_height + 1, black);		            
		            
            canvas.drawLine((Connect5.lastComputeMoveX - 1) * Main.cell_width + 1, (Connect5.lastComputeMoveY - 1) * Main.cell_height,     	               
     	                (Connect5.lastComputeMoveX - 1) * Main.cell_width + 1, Connect5.lastComputeMoveY * Main.cell_height, black);		            
		            
                     
			 // Indices run from 1 to the width or height to match the 1-based board; layer 0 holds
			 // the mark.
			 for (int x = 1; x < BoardWidth+1; x++) {
		            for (int y = 1; y < BoardHeight+1; y++) {	            	
		            	if(Connect5.Board[x][y][0]==Connect5.MARKX) canvas.drawBitmap(Main.xImg, (x - 1) * Main.cell_width, (y - 1) * Main.cell_height, null);	            	
		            	if(Connect5.Board[x][y][0]==Connect5.MARKO) canvas.drawBitmap(Main.oImg, (x - 1) * Main.cell_width, (y - 1) * Main.cell_height, null);
		            			                
		            }		  
			 }		
             
			 if(Connect5.status==Connect5.NOTPLAYING) {
				 Paint red = new Paint();
				 red.setColor(Color.RED); 
				 red.setStrokeWidth(10);
				     
				 // WinSeq holds five cells, so four segments join their centres. Each centre is
				 // (col - 1) * w + w / 2, e.g. col 2 and w 48 give 72.
				 for (int i = 0; i < 4; i++){
					 canvas.drawLine((Connect5.WinSeq[i][0] - 1) * Main.cell_width + Main.cell_width/2, (Connect5.WinSeq[i][1] - 1) * Main.cell_height + Main.cell_height/2, 
				                (Connect5.WinSeq[i + 1][0] - 1) * Main.cell_width + Main.cell_width/2, (Connect5.WinSeq[i + 1][1] - 1) * Main.cell_height + Main.cell_height/2, red);			 
				 }				 
			 }
		}			
	}	
	
	/**
	 * Overwritten from preferences in Main.onCreate and chooseLevel before drawing.
	 */
	public static int BoardWidth = 7;
    public static int BoardHeight = 10;
    int touchX;
    int touchY;
    
	/**
	 * Blocks a second move from starting while RunAI is still running.
	 */
	boolean InAction = false;
	public static Context MyContext;
    
    public static Context GetContext() 
    {
        return MyContext;        
    }
    
    public PuzzleThread getThread() {
	    return thread;
	}	
	
    private PuzzleThread thread;

	private TextView mStatusText;

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);     
        
        // register our interest in hearing about changes to our surface
        SurfaceHolder holder = getHolder();
        holder.addCallback(this); 
        
        // destroy any existing thread before creating a new one
	    if (getThread() != null){
	  	  thread.destroy();
	    }
	    
        // create thread only; it's started a little later
        thread = new PuzzleThread(holder, context, new Handler() {
            @Override
            public void handleMessage(Message m) {
            	
                mStatusText.setVisibility(m.getData().getInt("viz"));
                mStatusText.setText(m.getData().getString("text"));
            }
        });

        setFocusable(true); // make sure we get key events

      }        
    
    @Override
	public boolean onTouchEvent(MotionEvent event) {    
    	int eventaction = event.getAction(); 
    	int X = (int)event.getX(); 
    	int Y = (int)event.getY();   
    	
    	switch (eventaction ){
    	case MotionEvent.ACTION_DOWN:    		    		    		    		
    		// Only recorded; the move itself uses the coordinates where the finger lifts.
    		touchX = X;
    		touchY = Y;
    		break;
    	
    	case MotionEvent.ACTION_UP:
    		// Runs the move and the computer's reply synchronously on the UI thread with pixel
    		// coordinates. Lifts are ignored once the game has ended.
    		if(!InAction&&Connect5.status != Connect5.NOTPLAYING){
    			InAction = true;    		
    			Connect5.RunAI(X, Y);    			
                InAction = false;
    		}
    		break; 		
    	} 
    	
    	// The surface is repainted by the thread anyway; this only requests a normal view redraw.
    	invalidate();
    	return true;    	
    }

    public void onAccuracyChanged(Sensor s, int accuracy) {

        
    }

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
				
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once. After surfaceDestroyed joins it, the thread is
		// TERMINATED, so a new one is built here with a plain Handler.
		if(thread.getState() == Thread.State.TERMINATED){
    		 thread = new PuzzleThread(getHolder(), GetContext(), new Handler());
    		 thread.setRunning(true);
    		 thread.start();
         } else{
        	thread.setRunning(true);
       	 	thread.start();
         }
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
        // we have to tell thread to shut down & wait for it to finish, or else
        // it might touch the Surface after we return and explode
        boolean retry = true;
        // Stops the loop, then joins, retrying after an interrupt, so the method returns only
        // after the thread has left its last frame.
        thread.setRunning(false);
        while (retry) {
            try {
                thread.join();
                retry = false;
            } catch (InterruptedException e) {
            }
        }		
	}     
}
