/*
 * Second step of the unlock flow: it collects the IMEI, the country and the network for the order
 * parceled in the "data" extra. The network spinner starts with one blank entry and a touch
 * listener that only shows a toast. Choosing a country removes that listener and loads that
 * country's operators. nextStep checks the input, writes it into mUnlockData and runs
 * PriceCheckTask. That task fetches the price off the main thread, then shows an error, shows the
 * contact dialog or opens PageThree with the priced order.
 */
package com.rennetix.unlockgenie;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.rennetix.unlockgenie.helpers.AdaptersHelper;
import com.rennetix.unlockgenie.helpers.Country;
import com.rennetix.unlockgenie.helpers.InfoData;
import com.rennetix.unlockgenie.helpers.XmlPullParse;

import java.util.ArrayList;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PageTwo extends PageBase {
	private UnlockData mUnlockData;

	@Override
	protected int getPageLayout() {
		return R.layout.activity_page_two;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!canRun()) {
			Intent intent = new Intent(PageTwo.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);

			startActivity(intent);
			finish();
			// The return stops setup, which would otherwise read the intent extras of a page that
			// is closing.
			return;
		}
		mUnlockData = getIntent().getExtras().getParcelable("data");

		Spinner country_spinner = new AdaptersHelper(this)
				.setCountriesSpinner();
		country_spinner
				.setOnItemSelectedListener(mOnCountrySelectedListener);

		Spinner operators_spinner = (Spinner) findViewById(R.id.selectNetwork);

		// clean selectNetwork dropdown list
		ArrayList<InfoData> empty_list = new ArrayList<InfoData>();
		// One blank entry gives the spinner something to show until the country's operators are
		// loaded.
		empty_list.add(new InfoData("", "", ""));
		new AdaptersHelper(this).setOperatorsAdapter(operators_spinner,
				empty_list);

		// show toast on spinner click while no country is selected
		operators_spinner.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				Toast.makeText(PageTwo.this,
						"Please select country of origin first",
						Toast.LENGTH_SHORT).show();
				// Returning true consumes the touch, so the spinner never opens its list while
				// this listener is set.
				return true;
			}
		});
	}

	private AdapterView.OnItemSelectedListener mOnCountrySelectedListener = new AdapterView.OnItemSelectedListener() {
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			Spinner spin = (Spinner) findViewById(R.id.selectCountry);
			Country country = (Country) spin.getSelectedItem();
			// The spinner is read again instead of using position, and a null item leaves the
			// network list unchanged.
			if (country != null) {
				Spinner operators_spinner = (Spinner) findViewById(R.id.selectNetwork);
				// Removing the blocking listener lets the network spinner open normally from now
				// on.
				operators_spinner.setOnTouchListener(null);
				new AdaptersHelper(PageTwo.this).setOperatorsAdapter(
						operators_spinner, country.mOperators);
			}
		}

		public void onNothingSelected(AdapterView<?> parent) {
		}
	};
	
	/**
	 * getDeviceId fills the IMEI box, and any earlier validation error on it is cleared.
	 */
	public void getImei(View v) {
		final TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);

		final String imei = tm.getDeviceId();
		EditText txtBox = (EditText) findViewById(R.id.enterEmei);
		txtBox.setText(imei);
		txtBox.setError(null);
	}

	public void nextStep(View v) {
	  
	   	FlurryAgent.logEvent("GetAvailability");
		
		EditText txtBox = (EditText) findViewById(R.id.enterEmei);
		String imei = txtBox.getText().toString();
		// The IMEI must be exactly 15 characters with no letter. For example, "35209900176014A"
		// has 15 characters but fails because of the 'A'.
		if (imei.length() != 15 || isAlpha(imei)) {
			txtBox.setError("The IMEI entered is incorrect. Please input the correct IMEI");
			return;
		} 

		InfoData country_info = getSpinnerSelection(R.id.selectCountry);
		if (country_info == null) {
			setSpinnerError(R.id.selectCountry);
			return;
		} 

		InfoData oper_info = getSpinnerSelection(R.id.selectNetwork);
		if (oper_info == null) {
			setSpinnerError(R.id.selectNetwork);
			return;
		} 

		// mUnlockData is only changed after every check passes, so a rejected submit leaves the
		// order as it was.
		mUnlockData.setCountry(country_info.mName);
		mUnlockData.setNetwork(oper_info.mName);
		mUnlockData.setCountryID(country_info.mID);
		mUnlockData.setNetworkID(oper_info.mID);
		mUnlockData.setImei(imei);

		PriceCheckTask task = new PriceCheckTask();
		task.execute();
	}
	

	/**
	 * Returns the text of the first element with the given tag, with every newline removed and
	 * then trimmed, so "\n  12.50\n" becomes "12.50". It returns null when the tag is absent, and
	 * also when reading the child fails, because the exception is swallowed.
	 */
	private static String getTextValue(Element ele, String tagName) {
		String textVal = null;
		NodeList nl = ele.getElementsByTagName(tagName);
		if (nl != null && nl.getLength() > 0) {
			Element el = (Element) nl.item(0);

			if (el != null)
				try {
					textVal = el.getFirstChild().getNodeValue();

					if (textVal != null) {
						textVal = textVal.replace("\n", "");
						textVal = textVal.trim();
					}
				} catch (Exception e) {
				}
		}

		return textVal;
	}

	/**
	 * True when at least one character is a Unicode letter; an empty string gives false.
	 */
	public static boolean isAlpha(String name) {
		char[] chars = name.toCharArray();

		for (char c : chars) {
			if (Character.isLetter(c)) {
				return true;
			}
		}

		return false;
	}

	public class PriceCheckTask extends AsyncTask<Void, Void, Void> implements
			DialogInterface.OnCancelListener {
		protected ProgressDialog mWaitDlg;
		/**
		 * -1 marks that no price is available for this device.
		 */
		protected float mPrice;
		/**
		 * Any failure of the background fetch is stored here and reported in onPostExecute.
		 */
		protected Exception mError;

		@Override
		protected void onCancelled() {
			try {
				mWaitDlg.dismiss();
			} catch (Exception ee) {
			}
		}

		@Override
		protected void onPreExecute() {
			try {
				// The dialog can be cancelled, and this task is its cancel listener, so dismissing
				// it cancels the fetch.
				mWaitDlg = ProgressDialog.show(PageTwo.this, null,
						"Please wait ...", true, true, this);
			} catch (Exception ee) {
			}
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The price is looked up by the four IDs that nextStep and the earlier page stored
				// in mUnlockData.
				mPrice = XmlPullParse.getPrice(mUnlockData.getCountryID(),
						mUnlockData.getNetworkID(), mUnlockData.getMakeID(),
						mUnlockData.getModelID());
			} catch (Exception ee) {
				mError = ee;
			}

			return null;
		}

		public void onCancel(DialogInterface dlg) {
			// Passing true interrupts the background thread. After a cancel, AsyncTask calls
			// onCancelled instead of onPostExecute, so PageThree is not opened.
			this.cancel(true);
		}

		@Override
		protected void onPostExecute(Void param) {
			try {
				mWaitDlg.dismiss();
			} catch (Exception ee) {
			}

			// An error takes priority over the price. The -1 value shows the contact dialog
			// instead of opening PageThree.
			if (mError != null)
				showErr("Error occurred while getting price for the device:\n"
						+ mError.getMessage());
			else if (mPrice == -1.f)
				showNoPrice();
			else {
				// The fetched price is stored before the order is parceled, and PageThree reads it
				// as its base GBP price.
				mUnlockData.setPrice(mPrice);

				Intent intent = new Intent(PageTwo.this, PageThree.class);
				intent.putExtra("data", mUnlockData);
				PageTwo.this.startActivity(intent);
			}
		}
	}

	public void showNoPrice() {
		TextView msg = new TextView(this);

		SpannableString s = new SpannableString(
				"To get the best price for unlocking this particular handset, please email us at contact@support-mail.example or call us on +44 20 7946 0000");
		// Linkify turns the email address and phone number in the text into links, and
		// LinkMovementMethod makes those links respond to taps.
		Linkify.addLinks(s, Linkify.ALL);

		msg.setText(s);
		msg.setMovementMethod(LinkMovementMethod.getInstance());

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setPositiveButton("OK", null);
		builder.setView(msg);
		builder.create();
		builder.show();
	}
}
