/*
 * Runs the flow that talks to the servers, from MainActivity's load through PagePrestart, PageOne
 * and PageTwo to the price on PageThree. It also covers what each page shows when the servers are
 * stopped, the lists are missing or there is no connection. PageOne and PageTwo are checked field
 * by field in the order they refuse input, with spinner rows counted after the prompt row.
 */
package com.rennetix.unlockgenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.rennetix.unlockgenie.helpers.InfoData;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

/** The server flow, from the start to the price. */
public class ServerFlowTest extends AppTestBase {

	@Test
	public void startShowsErrorWhenServiceFails() throws Exception {
		// With the servers stopped the load fails, the error is shown and MainActivity stays open
		// rather than moving on.
		StandInServers.stop();
		try {
			final MainActivity main = open(MainActivity.class, null);
			waitFor(() -> latestAlert() != null);
			assertTrue(alertMessage().startsWith("Error occurred while loading makes and countries"));
			assertTrue(!main.isFinishing());
		} finally {
			StandInServers.start();
		}
	}

	@Test
	public void pagesReturnToTheStartWithoutTheLists() throws Exception {
		// Clearing the shared makes makes every page behave as if it were opened before the load;
		// later tests reload the lists through start.
		PageBase.mMakes = null;
		Intent order = new Intent().putExtra("data", new UnlockData());
		for (Class<? extends PageBase> page : Arrays.asList(PageOne.class, PageTwo.class, PageThree.class)) {
			PageBase shown = open(page, order);
			Intent back = shadowOf(shown).getNextStartedActivity();
			assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
			assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && shown.isFinishing());
		}
	}

	@Test
	public void prestartOpensPageOneOrClosesWithoutConnection() throws Exception {
		PagePrestart prestart = start();
		click(prestart, "Get started");
		follow(prestart, PageOne.class);

		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, PagePrestart shows the alert as soon as it opens, and its OK
		// finishes the page.
		shadowOf(cm).setActiveNetworkInfo(null);
		PagePrestart offline = open(PagePrestart.class, null);
		assertEquals("No internet connection available. Please try again.", alertMessage());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(offline.isFinishing());
	}

	@Test
	public void pageOnePicksModelsAndChecksFields() throws Exception {
		PagePrestart prestart = start();
		click(prestart, "Get started");
		PageOne one = follow(prestart, PageOne.class);
		Spinner models = (Spinner) one.findViewById(R.id.selectModelSpinner);

		// Touching the model spinner before a make is chosen gives a toast instead of opening the
		// list.
		models.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("Please select your make first", ShadowToast.getTextOfLatestToast());

		// The makes come sorted: BlackBerry, HTC, Samsung, Sony (no models), iPhone, after the prompt row.
		click(one, "Next");
		// Spinner errors are set on the selected row's TextView, which is where these checks read
		// them.
		assertNotNull(((TextView) ((Spinner) one.findViewById(R.id.selectMake)).getSelectedView()).getError());

		pick(one, R.id.selectMake, 1);
		assertEquals(View.VISIBLE, one.findViewById(R.id.enterBleckberryPRD).getVisibility());
		assertEquals(View.VISIBLE, one.findViewById(R.id.blackberryPRD).getVisibility());
		// Make position 1 has three models after the prompt row at 0, whose item is null. Row 2 is
		// picked below, and the parcelled data shows its id, 202.
		assertEquals(4, models.getCount());
		assertNull(models.getItemAtPosition(0));
		assertEquals("Bold 9900", models.getItemAtPosition(1).toString());
		assertEquals("Torch 9810", models.getItemAtPosition(3).toString());
		click(one, "Next");
		assertNotNull(((TextView) models.getSelectedView()).getError());

		pick(one, R.id.selectModelSpinner, 2);
		EditText email = (EditText) one.findViewById(R.id.enterEmail);
		email.setText("buyer@example");
		click(one, "Next");
		// An email without a dot in its domain is refused.
		assertNotNull(email.getError());

		email.setText("buyer@example.com");
		EditText prd = (EditText) one.findViewById(R.id.enterBleckberryPRD);
		prd.setText("PRD-12345");
		click(one, "Next");
		// A PRD of the form PRD-12345 is refused, and one with a further -678 group is accepted.
		assertNotNull(prd.getError());

		prd.setText("PRD-12345-678");
		click(one, "Next");
		PageTwo two = follow(one, PageTwo.class);
		// This data has gone through the Parcel round trip in follow.
		UnlockData data = two.getIntent().getParcelableExtra("data");
		assertEquals("BlackBerry/2/Curve 9320/202/buyer@example.com/PRD-12345-678", data.getMake() + "/"
				+ data.getMakeID() + "/" + data.getModel() + "/" + data.getModelID() + "/" + data.getEmail() + "/" + data.getPrd());

		pick(one, R.id.selectMake, 3);
		assertEquals(View.GONE, one.findViewById(R.id.enterBleckberryPRD).getVisibility());
		assertEquals(View.GONE, one.findViewById(R.id.blackberryPRD).getVisibility());
		assertEquals("Galaxy Note 2", models.getItemAtPosition(1).toString());

		pick(one, R.id.selectMake, 4);
		// Make position 4 has no models, so only the prompt row remains and Next still fails on
		// the model.
		assertEquals(1, models.getCount());
		click(one, "Next");
		assertNotNull(((TextView) models.getSelectedView()).getError());
	}

	@Test
	public void pageTwoChecksFieldsAndLooksUpThePrice() throws Exception {
		start();
		UnlockData data = new UnlockData();
		data.setMake("iPhone");
		data.setMakeID("1");
		data.setModel("5");
		data.setModelID("104");
		PageTwo two = open(PageTwo.class, new Intent().putExtra("data", data));
		EditText imei = (EditText) two.findViewById(R.id.enterEmei);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) two.getSystemService(Context.TELEPHONY_SERVICE);
		// Get IMEI reads the device id set on the shadow telephony service once READ_PHONE_STATE
		// is granted.
		shadowOf(tm).setDeviceId("356938035643809");
		click(two, "Get IMEI");
		assertEquals("356938035643809", imei.getText().toString());

		imei.setText("35693803564380A");
		click(two, "Check price");
		// A 15-character IMEI ending in a letter is refused.
		assertNotNull(imei.getError());

		imei.setText("356938035643809");
		click(two, "Check price");
		assertNotNull(((TextView) ((Spinner) two.findViewById(R.id.selectCountry)).getSelectedView()).getError());

		// Countries sorted: Ireland, United Kingdom, United States; UK operators: 3, EE, O2, ...
		pick(two, R.id.selectCountry, 2);
		Spinner networks = (Spinner) two.findViewById(R.id.selectNetwork);
		assertEquals("3", networks.getItemAtPosition(1).toString());
		assertEquals("O2", ((InfoData) networks.getItemAtPosition(3)).mName);
		click(two, "Check price");
		assertNotNull(((TextView) networks.getSelectedView()).getError());

		pick(two, R.id.selectNetwork, 3);
		click(two, "Check price");
		final PageTwo page = two;
		// The price comes back in the background, so the test waits until PageTwo starts
		// PageThree.
		waitFor(() -> shadowOf(page).peekNextStartedActivity() != null);
		PageThree three = follow(two, PageThree.class);
		UnlockData priced = three.getIntent().getParcelableExtra("data");
		// For this order the service is expected to answer 110, with network id 442 and country id
		// 44.
		assertEquals(110f, priced.getPrice(), 0f);
		assertEquals("442/44/356938035643809", priced.getNetworkID() + "/" + priced.getCountryID() + "/" + priced.getImei());

		// HTC has no price record at all: the contact dialog.
		data.setMake("HTC");
		data.setMakeID("4");
		data.setModelID("401");
		two = open(PageTwo.class, new Intent().putExtra("data", data));
		((EditText) two.findViewById(R.id.enterEmei)).setText("356938035643809");
		pick(two, R.id.selectCountry, 1);
		pick(two, R.id.selectNetwork, 1);
		click(two, "Check price");
		// latestAlert may still be an earlier dialog, so the wait also requires the contact
		// dialog's custom TextView.
		waitFor(() -> latestAlert() != null && shadowOf(latestAlert()).getView() instanceof TextView);
		assertTrue(((TextView) shadowOf(latestAlert()).getView()).getText().toString().startsWith("To get the best price"));

		StandInServers.stop();
		try {
			click(two, "Check price");
			// With the servers stopped the price request fails, and its error alert replaces the
			// contact dialog.
			waitFor(() -> alertMessage().startsWith("Error occurred while getting price"));
		} finally {
			StandInServers.start();
		}
	}
}
