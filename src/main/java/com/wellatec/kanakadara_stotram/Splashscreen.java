package com.wellatec.kanakadara_stotram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class Splashscreen extends Activity {

	protected int _splashTime = 3000;
	protected Handler _exitHandler = null;
	protected Runnable _exitRunnable = null;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		// Overrides the 3000 ms default above, so the splash shows for 2 seconds.
		_splashTime = 2000;

		_exitRunnable = new Runnable() {
			@Override
			public void run() {
				exitSplash();
			}
		};

		// Schedule a runnable to exit splash
		_exitHandler = new Handler();
		_exitHandler.postDelayed(_exitRunnable, _splashTime);
	}

	private void exitSplash(){
		Intent mainIntent = new Intent(this, MainActivity.class);
		// Brings back an existing MainActivity on top of the task instead of stacking another
		// copy.
		mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mainIntent);
		// Finishing the splash removes it from the back stack, so Back from the main screen does
		// not return to it.
		finish();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Leaving during the delay cancels the exit; onRestart schedules it again.
		_exitHandler.removeCallbacks(_exitRunnable);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		_exitHandler.postDelayed(_exitRunnable, _splashTime);
	}
}
