/*
 * Shows the menu and opens the unlock, how-it-works and about screens from its three image
 * buttons. It reports each visible period as an analytics session and logs an event when the
 * activity is destroyed.
 */
package com.rennetix.unlockgenie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Start of the menu flow, and the screen that UnlockNow2Activity returns to after payment.
 */
public class MenuActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_menu);

		openOnClick(R.id.imageButton1, UnlockNowActivity.class);
		openOnClick(R.id.imageButton2, HowItWorksActivity.class);
		openOnClick(R.id.imageButton3, AboutUsActivity.class);
	}

	/**
	 * The screen class is final so the anonymous listener can capture it; each click starts a
	 * fresh instance of that screen.
	 */
	private void openOnClick(int button_id, final Class<?> screen) {
		findViewById(button_id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MenuActivity.this, screen));
			}
		});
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
		// Records which screen the app stopped on, MENU for this one.
		Map<String, String> params = new HashMap<String, String>();
		params.put("SCREEN_STOP", "MENU");
		FlurryAgent.logEvent("USER_STOPAPP", params);

		super.onDestroy();
	}
}
