/*
 * Collects a handset's make, model, network, IMEI and, for BlackBerry, its PRD on one screen,
 * checks them, and opens UnlockNow2Activity with those values and a price from Util.getPrice.
 * onCreate wires the widgets. Two help buttons show dialogs, and one button fills the IMEI field
 * from TelephonyManager. The make spinner's selection decides which of the network text box, the
 * iPhone network spinner, the Nokia network spinner and the PRD field are visible. The Next
 * handler reads the network from the control that the chosen make uses. onStart and onStop open
 * and close a Flurry session, and onDestroy logs a stop event.
 */
package com.rennetix.unlockgenie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public class UnlockNowActivity extends Activity {

	/**
	 * Returns true if the given text contains at least one letter.
	 */
	public boolean isAlpha(String name) {
        char[] chars = name.toCharArray();

        // The loop returns at the first letter. An empty string has no letters and gives false, so
        // "" falls through to the length checks in the Next handler.
        for (char c : chars) {
            if(Character.isLetter(c)) {
                return true;
            }
        }
 
        return false;
    }

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every view id looked up below must exist in this layout, or the findViewById casts and
		// calls fail.
		setContentView(R.layout.unlocknow);

		final Button prdHelp = (Button) findViewById(R.id.Button03);
		prdHelp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog has only an OK button, which just dismisses it.
				AlertDialog.Builder adb = new AlertDialog.Builder(
						UnlockNowActivity.this)
						.setTitle("Find PRD")
						.setMessage(
								"The PRD number is located on the sticker at the back of the phone (underneath the battery). The format should be PRD-XXXXX-XXX, where 'X' are digits.")
						.setPositiveButton("OK",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								}

						);
				adb.create().show();

			}
		});

		final Button imeiHelp = (Button) findViewById(R.id.button1);
		imeiHelp.setOnClickListener(new View.OnClickListener()

				{

					@Override
					public void onClick(View v) {
						AlertDialog.Builder adb = new AlertDialog.Builder(
								UnlockNowActivity.this).setTitle("Help me")
								.setMessage(
										"On this screen, you need to enter information on the handset you want to Unlock. "
												+ "First choose the make of your phone handset from the dropdown. "
												+ "Then type the handset model. " +
												"Finally press the Get IMEI button to retrieve your phone\ufffds " +
												"IMEI (International Mobile Equipment Identity) number. " +
												"Or, IMEI number can be displayed on most phones by dialing the code *#06#")
								.setPositiveButton("OK",
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface dialog,
													int which) {
												dialog.dismiss();
											}
										}

								);
						adb.create().show();

					}
				});
		
		

		final Button nextButton = (Button) findViewById(R.id.Button02);
		nextButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				Intent i;
				// The typed network, unless the make is iphone or "nokia BB5 or SL3", whose
				// spinners give it.
				String networkText = ((EditText) findViewById(R.id.editTextNetwork)).getText().toString();

				Spinner spinny = (Spinner) findViewById(R.id.spinner1);
				// The selected item is cast to String, so the make spinner's adapter must hold
				// strings; the make name then chooses where the network is read from.
				String make = (String) spinny.getSelectedItem();

				if (make.equalsIgnoreCase("iphone")) {
					spinny = (Spinner) findViewById(R.id.spinner2);
					networkText = (String) spinny.getSelectedItem();
				}

				if (make.equalsIgnoreCase("nokia BB5 or SL3")) {
					spinny = (Spinner) findViewById(R.id.spinner3);
					networkText = (String) spinny.getSelectedItem();
				}

				EditText modelEdit = (EditText) findViewById(R.id.editText1);
				String model = (modelEdit.getText()).toString();
				EditText imeiEdit = (EditText) findViewById(R.id.EditText03);
				String imei = (imeiEdit.getText()).toString();
				
				// A typed IMEI must be 15 digits; an empty one is caught by the next checks.
				if(isAlpha(imei) || imei.length() > 0 && !imei.matches("[0-9]{15}"))
				{
					// Because && binds before ||, the test above reads isAlpha(imei) || (non-empty
					// && not 15 digits). A 14-digit "12345678901234" lands here, while a 15-digit
					// string goes on.
					Toast.makeText(
							UnlockNowActivity.this,
							"The IMEI entered is incorrect. Please input the correct IMEI",
							Toast.LENGTH_LONG).show();
				}
				else
				{
                   
					// prd stays null for every make except blackberry, and it is still put into
					// the intent as null.
					String prd = null;

					if (make.equalsIgnoreCase("blackberry")) {
						EditText prdEdit = (EditText) findViewById(R.id.EditText02);
						prd = (prdEdit.getText()).toString();
					}

					// prd.length() is only evaluated when make is blackberry, and in that case prd
					// was read from the PRD field, so it is non-null there.
					if (model.length() < 1 || make.length() < 1
							|| imei.length() < 1)
						Toast.makeText(
								UnlockNowActivity.this,
								"Please enter model, network and IMEI before continuing",
								Toast.LENGTH_LONG).show();
					else if (make.equalsIgnoreCase("blackberry")
							&& prd.length() < 1)
						Toast.makeText(
								UnlockNowActivity.this,
								"Please enter a PRD number for Blackberry devices",
								Toast.LENGTH_LONG).show();
					else {
						// The price uses the fixed country "United Kingdom" with the same make,
						// model and network that are sent as extras.
						i = new Intent(UnlockNowActivity.this,
								UnlockNow2Activity.class);
						i.putExtra("make", make);
						i.putExtra("model", model);
						i.putExtra("network", networkText);
						i.putExtra("imei", imei);
						i.putExtra("prd", prd);
						i.putExtra("price", Util.getPrice(make, model, networkText, "United Kingdom"));
						startActivity(i);
					}

				}
			}
			
		});

		final Button imeiButton = (Button) findViewById(R.id.Button01);
		imeiButton.setOnClickListener(new View.OnClickListener()

				{

					@Override
					public void onClick(View v) {
						TelephonyManager tManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
						// This only fills the field. The value still passes through the IMEI check
						// when Next is pressed.
						String imei = tManager.getDeviceId();
						EditText imeiText = (EditText) findViewById(R.id.EditText03);
						imeiText.setText(imei);
					}
				});

		Spinner spinnyMake = (Spinner) findViewById(R.id.spinner1);
		spinnyMake.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()

		{
			public void onItemSelected(AdapterView<?> parent, View view,
					int pos, long id) {
				// Each branch sets the same six views. iPhone shows its network spinner and the
				// network box, BlackBerry shows the PRD field, its help button and the network
				// box, and Nokia shows only its network spinner plus textView10.
				if (((String) parent.getItemAtPosition(pos))
						.equalsIgnoreCase("iphone")) {
					findViewById(R.id.spinner2).setVisibility(View.VISIBLE);
					findViewById(R.id.spinner3).setVisibility(View.GONE);
					findViewById(R.id.EditText02).setVisibility(View.GONE);
					findViewById(R.id.Button03).setVisibility(View.GONE);
					findViewById(R.id.textView10).setVisibility(View.VISIBLE);
					findViewById(R.id.editTextNetwork).setVisibility(View.VISIBLE);
				} else if (((String) parent.getItemAtPosition(pos))
						.equalsIgnoreCase("blackberry")) {
					findViewById(R.id.spinner2).setVisibility(View.GONE);
					findViewById(R.id.spinner3).setVisibility(View.GONE);
					findViewById(R.id.EditText02).setVisibility(View.VISIBLE);
					findViewById(R.id.Button03).setVisibility(View.VISIBLE);
					findViewById(R.id.textView10).setVisibility(View.GONE);
					findViewById(R.id.editTextNetwork).setVisibility(View.VISIBLE);
				} else if (((String) parent.getItemAtPosition(pos))
						.contains("nokia")
						|| ((String) parent.getItemAtPosition(pos))
								.contains("Nokia")) {
					// Any name containing "nokia" or "Nokia" lands here. This is wider than the
					// exact "nokia BB5 or SL3" the Next handler tests, and this branch hides the
					// network text box.
					findViewById(R.id.spinner2).setVisibility(View.GONE);
					findViewById(R.id.spinner3).setVisibility(View.VISIBLE);
					findViewById(R.id.EditText02).setVisibility(View.GONE);
					findViewById(R.id.Button03).setVisibility(View.GONE);
					findViewById(R.id.textView10).setVisibility(View.VISIBLE);
					findViewById(R.id.editTextNetwork).setVisibility(View.GONE);
				} else {
					// Other makes keep only the typed network box visible.
					findViewById(R.id.spinner2).setVisibility(View.GONE);
					findViewById(R.id.spinner3).setVisibility(View.GONE);
					findViewById(R.id.EditText02).setVisibility(View.GONE);
					findViewById(R.id.Button03).setVisibility(View.GONE);
					findViewById(R.id.textView10).setVisibility(View.GONE);
					findViewById(R.id.editTextNetwork).setVisibility(View.VISIBLE);
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// The listener is attached before this, so the first entry of each spinner is the starting
		// selection.
		spinnyMake.setSelection(0);
		Spinner spinny2 = (Spinner) findViewById(R.id.spinner2);
		spinny2.setSelection(0);

		Spinner spinny3 = (Spinner) findViewById(R.id.spinner3);
		spinny3.setSelection(0);

	}
	
	@Override
	public void onStart() {
		super.onStart();
		// One analytics session spans each onStart/onStop pair.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this); 
	}

	@Override
	public void onDestroy()
	{
		// The stop event is logged before super.onDestroy runs.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("SCREEN_STOP", "UNLOCK");
		FlurryAgent.logEvent("USER_STOPAPP", map);
		super.onDestroy();
	}
	
}
