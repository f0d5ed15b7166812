package com.zooz.android.lib;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the payment SDK's checkout page, which can't be had here: it takes no payment and
 * finishes at once unpaid (RESULT_CANCELED).
 */
public class CheckoutActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The real activity shows a payment form before setting any result.
		setResult(RESULT_CANCELED);
		finish();
	}
}
