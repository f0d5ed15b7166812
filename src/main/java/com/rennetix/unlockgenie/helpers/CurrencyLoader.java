/*
 * Fetches a GBP exchange rate for the currency code given to execute and hands it to the PageThree
 * activity, showing a progress dialog meanwhile. onPreExecute opens the dialog. doInBackground
 * downloads one CSV line and keeps its second field. onPostExecute closes the dialog and either
 * applies the rate or checks the GBP button. The activity passed in must be a PageThree with a
 * currencyGroup radio group.
 */
package com.rennetix.unlockgenie.helpers;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.RadioGroup;

import com.rennetix.unlockgenie.PageThree;
import com.rennetix.unlockgenie.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class CurrencyLoader extends AsyncTask<String, Void, String>{

	private ProgressDialog				mDialog;
	private Activity					mActivity;
	private String						mCurrency;
	
	public CurrencyLoader(Activity activity){
		mActivity = activity;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mDialog = ProgressDialog.show(mActivity, "Loading rate...", "Please wait");
		mDialog.show();
	}
	
	@Override
	protected String doInBackground(String... params) {
		mCurrency = params[0];
		String url = "http://download.finance.yahoo.com/d/quotes.csv?s=GBP" + mCurrency + "=X&f=sl1d1t1ba&e=.csv";
		String text = null;
		HttpURLConnection connection = null;

		String line;

		try {

			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.connect();
			InputStream stream = connection.getInputStream();
			InputStreamReader inputreader = new InputStreamReader(stream);
			BufferedReader buffreader = new BufferedReader(inputreader);

			line = buffreader.readLine();
			// Only the first line is read; for a line "A,1.25,..." the rate text is "1.25". A null
			// line, a missing field or a network error is caught and leaves text null.
			text =line.split(",")[1];

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		
		return text;
	}
	
	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Runs on the UI thread; the dialog is dismissed before the rate is applied. Without a rate
		// the price goes back to GBP.
		mDialog.dismiss();
		if (result == null)
			((RadioGroup) mActivity.findViewById(R.id.currencyGroup)).check(R.id.currencyGBP);
		else
			((PageThree)mActivity).applyCurrencyRate(mCurrency, result);
	}

}
