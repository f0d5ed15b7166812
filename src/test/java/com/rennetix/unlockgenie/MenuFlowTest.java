/*
 * Drives the menu, UnlockNowActivity and UnlockNow2Activity through their widgets. It checks which
 * fields each make shows and the order in which UnlockNowActivity refuses missing input, a bad
 * IMEI and a missing PRD. It also checks UnlockNow2Activity's currency totals, form checks and
 * payment. Apart from the menu buttons, intents are read straight from the page's started queue
 * rather than followed.
 */
package com.rennetix.unlockgenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServers;

/** The menu flow: the menu, UnlockNowActivity and UnlockNow2Activity. */
public class MenuFlowTest extends AppTestBase {

	@Test
	public void menuOpensEachScreen() throws Exception {
		MenuActivity menu = open(MenuActivity.class, null);
		click(menu, "Unlock now");
		// follow consumes each started intent, so every click below is matched with the screen it
		// started and not with an earlier one.
		follow(menu, UnlockNowActivity.class);
		click(menu, "How it works");
		Activity how = follow(menu, HowItWorksActivity.class);
		assertTrue(visibleTexts(how.getWindow().getDecorView()).toString().contains("unlock code"));
		click(menu, "About us");
		Activity about = follow(menu, AboutUsActivity.class);
		assertTrue(visibleTexts(about.getWindow().getDecorView()).toString().contains("unlock codes"));
	}

	/**
	 * Every listed id must be VISIBLE and every other of the six GONE, so an INVISIBLE field fails
	 * either way. After make position 1, for example, only EditText02, Button03 and
	 * editTextNetwork may show.
	 */
	static void assertShown(Activity page, int... ids) {
		int[] all = { R.id.spinner2, R.id.spinner3, R.id.EditText02, R.id.Button03, R.id.textView10, R.id.editTextNetwork };
		for (int id : all) {
			boolean shown = false;
			for (int want : ids)
				shown |= want == id;
			assertEquals(page.getResources().getResourceEntryName(id), shown ? View.VISIBLE : View.GONE,
					page.findViewById(id).getVisibility());
		}
	}

	static void type(Activity page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	@Test
	public void unlockNowShowsFieldsPerMakeAndChecksThem() throws Exception {
		UnlockNowActivity page = open(UnlockNowActivity.class, null);
		assertShown(page, R.id.spinner2, R.id.textView10, R.id.editTextNetwork);
		pick(page, R.id.spinner1, 1);
		assertShown(page, R.id.EditText02, R.id.Button03, R.id.editTextNetwork);
		click(page, "Find PRD");
		assertEquals("Find PRD", shadowOf(latestAlert()).getTitle().toString());
		pick(page, R.id.spinner1, 2);
		assertShown(page, R.id.spinner3, R.id.textView10);
		pick(page, R.id.spinner1, 3);
		assertShown(page, R.id.editTextNetwork);

		click(page, "IMEI help");
		assertEquals("Help me", shadowOf(latestAlert()).getTitle().toString());

		// Get IMEI needs READ_PHONE_STATE granted and reads the device id set on the shadow
		// telephony service.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		TelephonyManager tm = (TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId("356938035643809");
		click(page, "Get IMEI");
		assertEquals("356938035643809", ((EditText) page.findViewById(R.id.EditText03)).getText().toString());

		// Empty model, network or IMEI is refused before any other check.
		click(page, "Next");
		assertEquals("Please enter model, network and IMEI before continuing", ShadowToast.getTextOfLatestToast());
		type(page, R.id.editText1, "4");
		// Fifteen characters ending in a letter are refused, so the length alone does not pass.
		type(page, R.id.EditText03, "35693803564380X");
		click(page, "Next");
		assertEquals("The IMEI entered is incorrect. Please input the correct IMEI", ShadowToast.getTextOfLatestToast());
		type(page, R.id.EditText03, "356938035643809");
		pick(page, R.id.spinner1, 1);
		click(page, "Next");
		assertEquals("Please enter a PRD number for Blackberry devices", ShadowToast.getTextOfLatestToast());
		// A refusal starts no page.
		assertNull(shadowOf(page).peekNextStartedActivity());
		type(page, R.id.EditText02, "PRD-12345-678");
		type(page, R.id.editTextNetwork, "Vodafone");
		click(page, "Next");
		// getNextStartedActivity removes this start, so the check below sees only the start made
		// with make position 0.
		assertEquals("Vodafone", shadowOf(page).getNextStartedActivity().getStringExtra("network"));

		pick(page, R.id.spinner1, 0);
		pick(page, R.id.spinner2, 1);
		click(page, "Next");
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(UnlockNow2Activity.class.getName(), next.getComponent().getClassName());
		// Make position 0 needs no PRD, so the prd extra is absent and reads as null.
		assertEquals("iPhone/4/O2/356938035643809/null", next.getStringExtra("make") + "/" + next.getStringExtra("model")
				+ "/" + next.getStringExtra("network") + "/" + next.getStringExtra("imei") + "/" + next.getStringExtra("prd"));
		assertEquals(36f, next.getFloatExtra("price", -1), 0f);
	}

	static String total(Activity page) {
		return ((TextView) page.findViewById(R.id.textViewPrice)).getText().toString();
	}

	@Test
	public void unlockNow2ConvertsChecksAndPays() throws Exception {
		Intent order = new Intent().putExtra("make", "iPhone").putExtra("model", "4").putExtra("network", "O2")
				.putExtra("imei", "356938035643809").putExtra("price", 36f);
		final UnlockNow2Activity page = open(UnlockNow2Activity.class, order);
		assertEquals("Grand Total: 36.00", total(page));
		// Conversion runs in the background, so each check waits until the total changes: 36 GBP
		// gives 41.76 EUR and 45.00 USD, that is 36 × 1.16 and 36 × 1.25.
		click(page, "EUR");
		waitFor(() -> !total(page).equals("Grand Total: 36.00"));
		assertEquals("Grand Total: 41.76", total(page));
		click(page, "USD");
		waitFor(() -> !total(page).equals("Grand Total: 41.76"));
		assertEquals("Grand Total: 45.00", total(page));

		// Empty fields are refused first, then a malformed email, and only after that does the
		// email confirmation dialog appear.
		click(page, "Continue");
		assertEquals("Please enter name, address, email address and phone number before continuing",
				ShadowToast.getTextOfLatestToast());
		type(page, R.id.editText1, "Ann");
		type(page, R.id.EditText01, "1 High Street");
		type(page, R.id.EditText02, "ann@example");
		type(page, R.id.EditText03, "07700900000");
		click(page, "Continue");
		assertEquals("Invalid email address. Please enter valid email address before continuing",
				ShadowToast.getTextOfLatestToast());
		type(page, R.id.EditText02, "ann@example.com");
		click(page, "Continue");
		assertEquals("Email Correct?", shadowOf(latestAlert()).getTitle().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult pay = shadowOf(page).peekNextStartedActivityForResult();
		assertEquals("United Kingdom", pay.intent.getStringExtra("com.zooz.android.lib.ZOOZ_ADDRESS_SHIPPING_COUNTRY"));
		// The payment is answered unpaid, then paid, and OK on the paid dialog returns to the
		// menu.
		assertEquals(MenuActivity.class.getName(), payUnpaidThenPaid(page).getComponent().getClassName());

		click(page, "GBP");
		// GBP shows the total without waiting, as the order's price is already given in GBP.
		assertEquals("Grand Total: 36.00", total(page));

		// Without a rate the total goes back to GBP, even with an older quotes file at hand.
		final RadioButton gbp = (RadioButton) page.findViewById(R.id.radioGBP);
		StandInServers.stop();
		try {
			for (String currency : new String[] { "EUR", "USD" }) {
				click(page, currency);
				waitFor(() -> gbp.isChecked());
				assertEquals("Grand Total: 36.00", total(page));
				assertFalse(latestAlert().isShowing());
			}
		} finally {
			// The servers are restarted even on failure, because they are started once per class
			// and later tests need them.
			StandInServers.start();
		}
	}
}
