/*
 * Base for the app's form pages: subclasses supply a layout through getPageLayout, which onCreate
 * inflates with the soft keyboard hidden, and inherit Flurry session tracking plus spinner and
 * dialog helpers. mMakes and mCountries are static lists shared by every page; canRun reports
 * whether both are non-null, which subclasses check before building their forms.
 */
package com.rennetix.unlockgenie;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Spinner;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.rennetix.unlockgenie.helpers.Country;
import com.rennetix.unlockgenie.helpers.InfoData;
import com.rennetix.unlockgenie.helpers.Makes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class PageBase extends Activity {

	/**
	 * Ends in a question mark so callers can append query parameters directly.
	 */
	public static final String SRV_URL = "http://phoneservice.example/app/phone_service.php?";
	public static ArrayList<Country> mCountries;
	public static ArrayList<Makes> mMakes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getPageLayout());
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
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
		// Subclasses that do not override this all log the same UNLOCK USER DETAIL screen name.
		Map<String, String> params = new HashMap<String, String>();
		params.put("SCREEN_STOP", "UNLOCK USER DETAIL");
		FlurryAgent.logEvent("USER_STOPAPP", params);
		
		super.onDestroy();
	}

	protected abstract int getPageLayout();

	/**
	 * Returns null when the spinner has nothing selected; items of any type other than InfoData
	 * would raise a ClassCastException here.
	 */
	protected InfoData getSpinnerSelection(int spinner_id) {
		Spinner spinner = (Spinner) findViewById(spinner_id);
		return (InfoData) spinner.getSelectedItem();
	}

	/**
	 * The cast requires the adapter's item views to be TextViews so the error icon and message can
	 * be shown on the selected row.
	 */
	protected void setSpinnerError(int spinner_id) {
		Spinner spinner = (Spinner) findViewById(spinner_id);
		((TextView) spinner.getSelectedView())
				.setError("Please select before continuing");
	}

	void showErr(String err) {
		AlertDialog.Builder adb = new AlertDialog.Builder(this);
		adb.setTitle("Error");
		adb.setMessage(err);
		adb.create().show();
	}

	boolean canRun() {
		return mMakes != null && mCountries != null;
	}
}
