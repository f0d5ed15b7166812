/*
 * First form step: the user picks a make and model, enters an email and, for BlackBerry makes, a
 * PRD number, then these go to PageTwo inside an UnlockData extra. onCreate returns to
 * MainActivity when the shared lists are missing; otherwise the make spinner's listener refills
 * the model spinner through setModelsByMake and toggles the PRD fields. nextStep validates make,
 * model, email and PRD in that order and stops at the first failure with an inline error.
 */
package com.rennetix.unlockgenie;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.rennetix.unlockgenie.helpers.AdaptersHelper;
import com.rennetix.unlockgenie.helpers.InfoData;
import com.rennetix.unlockgenie.helpers.Makes;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class PageOne extends PageBase {

	public static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
			.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	private UnlockData mUnlockData;

	@Override
	protected int getPageLayout() {
		return R.layout.activity_page_one;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// CLEAR_TOP with SINGLE_TOP brings back an existing MainActivity and drops the activities
		// above it; the early return keeps the rest of setup from running on the finishing page.
		if (!canRun()) {
			Intent intent = new Intent(this, MainActivity.class);
			intent
					.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			this.finish();
			return;
		}
		mUnlockData = new UnlockData();

		Spinner makes_spinner = new AdaptersHelper(this).setMakesSpinner();

		makes_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				Spinner master_spinner = (Spinner) findViewById(R.id.selectMake);
				Makes make = (Makes) master_spinner.getSelectedItem();

				if (make != null) {
					// Compared case-insensitively, so any capitalisation of the make name reveals
					// the PRD prompt and field.
					if (make.mName.equalsIgnoreCase("Blackberry")) {
						findViewById(R.id.enterBleckberryPRD).setVisibility(
								View.VISIBLE);
						findViewById(R.id.blackberryPRD).setVisibility(
								View.VISIBLE);
					} else {
						findViewById(R.id.enterBleckberryPRD).setVisibility(
								View.GONE);
						findViewById(R.id.blackberryPRD).setVisibility(
								View.GONE);
					}

					setModelsByMake(make);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Starts with a placeholder model list that refuses touches and with the PRD fields hidden
		// until a make is chosen.
		setModelsByMake(null);
		findViewById(R.id.enterBleckberryPRD).setVisibility(View.GONE);
		findViewById(R.id.blackberryPRD).setVisibility(View.GONE);
	}

	public static boolean checkEmail(String email) {
		// matches() requires the whole string to fit the pattern, not just a substring.
		return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
	}

	public void nextStep(View v) {
		FlurryAgent.logEvent("Step2");

		InfoData make_info = getSpinnerSelection(R.id.selectMake);
		InfoData model_info = getSpinnerSelection(R.id.selectModelSpinner);

		if (make_info == null) {
			setSpinnerError(R.id.selectMake);
			return;
		} else if (model_info == null) {
			setSpinnerError(R.id.selectModelSpinner);
			return;
		}

		String model = model_info.mName;

		EditText entry = (EditText) findViewById(R.id.enterEmail);
		String email = entry.getEditableText().toString();
		if (!checkEmail(email)) {
			entry.setError("Please enter email before continuing");
			return;
		}

		String blacky_prd = null;
		if (make_info.mName.equalsIgnoreCase("BlackBerry")) {
			blacky_prd = ((EditText) findViewById(R.id.enterBleckberryPRD))
					.getEditableText().toString();
			// Only a minimum of ten characters is enforced; content and upper length are not
			// checked.
			if (blacky_prd.length() < 10) {
				((EditText) findViewById(R.id.enterBleckberryPRD))
						.setError("Please enter a PRD number for Blackberry devices");
				return;
			}
		}

		Intent i = new Intent(this, PageTwo.class);

		mUnlockData.setMake(make_info.mName);
		mUnlockData.setMakeID(make_info.mID);

		mUnlockData.setModel(model);
		if (model_info != null) {
			mUnlockData.setModelID(model_info.mID);
		}

		mUnlockData.setEmail(email);
		if (blacky_prd != null) {
			mUnlockData.setPrd(blacky_prd);
		}

		// UnlockData must be Parcelable or Serializable for this putExtra overload to accept it.
		i.putExtra("data", mUnlockData);

		startActivity(i);
	}

	/**
	 * A null make yields a one-entry list holding an empty InfoData and a touch listener that
	 * returns true, consuming touches so the spinner never opens and a toast prompts for the make;
	 * a real make uses its mModels and removes the listener.
	 */
	void setModelsByMake(Makes make) {
		ArrayList<InfoData> dev_data;
		if (make == null) {
			dev_data = new ArrayList<InfoData>();
			dev_data.add(new InfoData("", "", ""));
		} else {
			dev_data = make.mModels;
		}

		Spinner s = (Spinner) findViewById(R.id.selectModelSpinner);
		new AdaptersHelper(this).setModelsAdapter(s, dev_data);

		if (make == null) {
			s.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Toast.makeText(PageOne.this, "Please select your make first", Toast.LENGTH_SHORT).show();
					return true;
				}
			});
		} else {
			s.setOnTouchListener(null);
		}
	}

}
