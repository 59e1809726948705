/*
 * Shows the help layout and lets its about text view scroll by touch, so text longer than the
 * screen can still be read.
 */
package bradezo.connect.five;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class Help extends Activity {	
	TextView aboutContent;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		aboutContent = (TextView)findViewById(R.id.about_content);
		aboutContent.setMovementMethod(new ScrollingMovementMethod());
	}
}
