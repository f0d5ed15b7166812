/*
 * Tests PageThree after loading the lists through start, since pages without them go back to
 * MainActivity. openWith builds a filled UnlockData at 36 GBP. The tests then switch currencies,
 * call applyCurrencyRate directly and run payment up to the return to PagePrestart.
 */
package com.rennetix.unlockgenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import standin.StandInServers;

/** PageThree: the price in each currency, payment and its answer. */
public class PageThreeTest extends AppTestBase {

	static PageThree openWith(String make) throws Exception {
		// Loads the makes and countries first; without them PageThree starts MainActivity and
		// finishes.
		start();
		UnlockData data = new UnlockData();
		data.setMake(make);
		data.setModel("5");
		data.setCountry("United Kingdom");
		data.setNetwork("O2");
		data.setEmail("buyer@example.com");
		data.setImei("356938035643809");
		data.setPrice(36f);
		return open(PageThree.class, new Intent().putExtra("data", data));
	}

	static String price(Activity page) {
		return ((TextView) page.findViewById(R.id.price)).getText().toString();
	}

	@Test
	public void currencyChoiceConvertsThePrice() throws Exception {
		final PageThree page = openWith("iPhone");
		assertEquals("Available - \u00a336.00", price(page));
		click(page, "USD");
		// The price is converted in the background, so each check waits for the new currency sign:
		// £36.00 becomes $45.00 and €41.76.
		waitFor(() -> price(page).startsWith("Available - $"));
		assertEquals("Available - $45.00", price(page));
		click(page, "EUR");
		waitFor(() -> price(page).startsWith("Available - \u20ac"));
		assertEquals("Available - \u20ac41.76", price(page));
		click(page, "GBP");
		assertEquals("Available - \u00a336.00", price(page));

		// Without a rate the price goes back to GBP.
		final RadioButton gbp = (RadioButton) page.findViewById(R.id.currencyGBP);
		StandInServers.stop();
		try {
			click(page, "USD");
			waitFor(() -> gbp.isChecked());
			assertEquals("Available - \u00a336.00", price(page));
		} finally {
			StandInServers.start();
		}
	}

	@Test
	public void applyCurrencyRateKeepsPriceForOtherCodesAndRefusesBadRates() throws Exception {
		PageThree page = openWith("iPhone");
		page.applyCurrencyRate("JPY", "190");
		assertEquals("", price(page));
		// A rate that is not a number escapes applyCurrencyRate as NumberFormatException instead
		// of being shown.
		try {
			page.applyCurrencyRate("USD", "N/A");
			fail("a rate that is no number is refused");
		} catch (NumberFormatException expected) {
		}
	}

	@Test
	public void paymentAsksThenReportsTheAnswer() throws Exception {
		PageThree page = openWith("iPhone");
		click(page, "USD");
		waitFor(() -> price(page).startsWith("Available - $"));
		click(page, "Pay now");
		assertTrue(alertMessage().startsWith("It may take up to 10 days"));
		// Declining the notice starts nothing; accepting it opens checkout with the order's email
		// and IMEI.
		clickDialog(DialogInterface.BUTTON_NEGATIVE);
		assertNull(shadowOf(page).peekNextStartedActivity());

		click(page, "Pay now");
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		ShadowActivity.IntentForResult pay = shadowOf(page).peekNextStartedActivityForResult();
		assertEquals("buyer@example.com", pay.intent.getStringExtra("com.zooz.android.lib.ZOOZ_USER_EMAIL"));
		// The IMEI is one entry in a comma-separated details string, hence the contains check.
		assertTrue(pay.intent.getStringExtra("com.zooz.android.lib.ZOOZ_USER_ADDITIONAL_DETAILS")
				.contains("IMEI: 356938035643809, "));
		Intent back = payUnpaidThenPaid(page);
		assertEquals(PagePrestart.class.getName(), back.getComponent().getClassName());
		// CLEAR_TOP brings back the PagePrestart already below and closes the pages above it.
		assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

		PageThree other = openWith("Samsung");
		click(other, "Pay now");
		// The notice depends on the make: up to 10 days for the first order's make, up to 2 for
		// this one.
		assertTrue(alertMessage().startsWith("It may take up to 2 days"));
	}
}
