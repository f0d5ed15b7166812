/*
 * Loads the makes and countries on a background thread, publishes them to the shared page fields
 * and opens PagePrestart. On failure it stays open with an error message, so no later page runs
 * without the lists.
 */
package com.rennetix.unlockgenie;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.rennetix.unlockgenie.helpers.Country;
import com.rennetix.unlockgenie.helpers.Makes;
import com.rennetix.unlockgenie.helpers.XmlPullParse;

import java.util.ArrayList;

/**
 * Start of the flow. Loads the makes and the countries from the phone service in the background,
 * then opens PagePrestart; every other page comes back here while the lists are not loaded.
 */
public class MainActivity extends PageBase {

	@Override
	protected int getPageLayout() {
		return R.layout.activity_main;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new ListsLoadTask().execute();
	}

	/**
	 * Inner rather than static, so that onPostExecute can reach showErr, the shared mMakes and
	 * mCountries, and startActivity of the activity that created it.
	 */
	public class ListsLoadTask extends AsyncTask<Void, Void, Void> {
		protected ArrayList<Makes> mLoadedMakes;
		protected ArrayList<Country> mLoadedCountries;
		protected Exception mError;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				mLoadedMakes = XmlPullParse.getAllDevices();
				mLoadedCountries = XmlPullParse.getAllCountries();
			} catch (Exception ee) {
				// The failure is kept and reported on the UI thread in onPostExecute.
				mError = ee;
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void param) {
			if (mError != null) {
				showErr("Error occurred while loading makes and countries:\n"
						+ mError.getMessage());
				return;
			}
			// The lists are published only when both loads succeeded: makes loaded before a failed
			// countries call are dropped by the early return above.
			mMakes = mLoadedMakes;
			mCountries = mLoadedCountries;

			startActivity(new Intent(MainActivity.this, PagePrestart.class));
			finish();
		}
	}
}
