package bradezo.connect.five;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

public class Help extends Activity {	
	TextView tv1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		
		tv1 = (TextView)findViewById(R.id.about_content);
		tv1.setMovementMethod(new ScrollingMovementMethod());
	}
}
