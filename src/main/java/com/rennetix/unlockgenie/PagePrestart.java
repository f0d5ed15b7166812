/*
 * Landing page that checks connectivity when created and, if offline, shows an error dialog whose
 * OK button finishes the activity; with a connection, nextStep logs GetStarted and opens PageOne.
 */
package com.rennetix.unlockgenie;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;

import com.flurry.android.FlurryAgent;

public class PagePrestart extends PageBase {

	@Override
	protected int getPageLayout() {
		return R.layout.activity_page_prestart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean avail = checkInternet(this);
		if(!avail){
			AlertDialog.Builder adb = new AlertDialog.Builder(this);
			adb.setTitle("Error");
			adb.setMessage("No internet connection available. Please try again.");
			// Only this button finishes the page; the dialog itself carries no other action.
			adb.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					PagePrestart.this.finish();
				}
			});
			adb.show();
		}
	}

	public void nextStep(View v){
		FlurryAgent.logEvent("GetStarted");
		Intent i = new Intent(this, PageOne.class);
		startActivity(i);
	}
	
	/**
	 * getActiveNetworkInfo returns null when no network is active, so that case yields false
	 * before the three state checks, all of which must hold; the call needs the network-state
	 * permission.
	 */
	public static boolean checkInternet(Context context){
		ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
		
		return networkInfo != null && networkInfo.isConnected()
			    	&& networkInfo.isAvailable()
			    	&& networkInfo.isConnectedOrConnecting();
	}

}
