/*
 * Shows the about screen and reports to Flurry: a session is opened in each onStart and closed in
 * onStop.
 */
package com.rennetix.unlockgenie;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AboutUsActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aboutus);

	}

	@Override
	public void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	
	@Override
	public void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	@Override
	public void onDestroy() {
		
		// Fires on every destruction of this screen, logging USER_STOPAPP tagged with ABOUTUS so
		// the exit screen can be told apart from others.
		Map<String, String> params = new HashMap<String, String>();
		params.put("SCREEN_STOP", "ABOUTUS");
		FlurryAgent.logEvent("USER_STOPAPP", params);
		
		super.onDestroy();
	}
}
