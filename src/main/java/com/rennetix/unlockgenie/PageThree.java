/*
 * Shows the final price for the unlock order that arrives in the "data" extra and starts payment
 * with the chosen currency and amount. The radio group calls getPriceByCurrency. GBP is priced at
 * once, while USD and EUR go through CurrencyLoader. applyCurrencyRate is the only place that sets
 * mCurrentPrice and mCurrentCurrency, and the checkout intent in onBuyPressed reads both.
 * onActivityResult reports the checkout outcome and, on success, returns to PagePrestart.
 */
package com.rennetix.unlockgenie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.rennetix.unlockgenie.helpers.CurrencyLoader;
import com.zooz.android.lib.CheckoutActivity;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class PageThree extends PageBase
{
	/**
	 * Order details parceled by the previous page; its getPrice() is the base price in pounds.
	 */
	private UnlockData mUnlockData;
	/**
	 * Amount sent to checkout, in mCurrentCurrency units; it is updated together with the price
	 * label.
	 */
	private float		mCurrentPrice;
	private String		mCurrentCurrency;
	
	@Override
	protected int getPageLayout()
	{
		return R.layout.activity_page_three;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// canRun comes from PageBase; when it fails, MainActivity is brought to the front,
		// clearing activities above it.
		if(!canRun())
		{
			Intent intent = new Intent(PageThree.this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			startActivity(intent);
			finish();
		}
		
		mUnlockData = getIntent().getExtras().getParcelable("data");
		
		String headerText = mUnlockData.getMake() + " " + mUnlockData.getNetwork();
		headerText = headerText.toUpperCase(Locale.getDefault());
		
		// GBP is the starting currency, so the label and mCurrentPrice hold the base price before
		// any radio button changes. The empty rate is never parsed for GBP.
		applyCurrencyRate("GBP", "");
		
		RadioGroup rg = (RadioGroup) findViewById(R.id.currencyGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int id)
			{
				// IDs outside the three currency buttons fall through and leave the current price
				// unchanged.
				switch (id)
				{
				case R.id.currencyGBP:
					getPriceByCurrency("GBP");
					break;
				case R.id.currencyUSD:
					getPriceByCurrency("USD");
					break;
				case R.id.currencyEUR:
					getPriceByCurrency("EUR");
					break;
				}
			}
		});
	}
	
	public void onBuyPressed(View view)
	{
		String warningText = null;
		// The make decides the delivery warning: "iPhone" in any letter case gets the 10-day text,
		// and every other make gets the 2-day text.
		if(mUnlockData.getMake().equalsIgnoreCase("iphone"))
			warningText = "It may take up to 10 days to receive your iPhone unlock code. Do you wish to proceed?";
		else
			warningText = "It may take up to 2 days to receive your unlock code. Do you wish to proceed?";
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(warningText);
		builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
				FlurryAgent.logEvent("YesPopup");

				Intent i = new Intent(PageThree.this, CheckoutActivity.class);
				i.putExtra("com.zooz.android.lib.ZOOZ_APP_KEY", "YOUR_ZOOZ_APP_KEY");
				// The checkout gets the price most recently applied, boxed as Double, together
				// with mCurrentCurrency, so both come from the last applyCurrencyRate call.
				i.putExtra("com.zooz.android.lib.ZOOZ_AMOUNT", Double.valueOf(mCurrentPrice));
				i.putExtra("com.zooz.android.lib.ZOOZ_CURRENCY_CODE", mCurrentCurrency);
				i.putExtra("com.zooz.android.lib.ZOOZ_IS_SANDBOX", false);
				i.putExtra("com.zooz.android.lib.ZOOZ_USER_EMAIL", mUnlockData.getEmail());
				// A null PRD becomes an empty string so the detail text never contains "null" for
				// it.
				i.putExtra("com.zooz.android.lib.ZOOZ_USER_ADDITIONAL_DETAILS",
						"Model: " + mUnlockData.getMake() + ", "
								+ "modelNumber: " + mUnlockData.getModel() + ", "
								+ "country: " + mUnlockData.getCountry() + ", "
								+ "network: " + mUnlockData.getNetwork() + ", "
								+ "IMEI: " + mUnlockData.getImei() + ", "
								+ "PRD: " + ((mUnlockData.getPrd() != null) ? mUnlockData.getPrd() : ""));
								
				// Request code 1; onActivityResult does not check the code and treats any non-OK
				// result as a failed payment.
				startActivityForResult(i, 1);

			}

		});
		builder.setNegativeButton("No", null);
		builder.create().show();
	}

	/**
	 * Logs a PayNow event, then shows the same confirmation dialog as onBuyPressed.
	 */
	public void nextStep(View v)
	{
		FlurryAgent.logEvent("PayNow");
		onBuyPressed(v);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		 // The same order fields go with both the purchased and the not-purchased events, so the
		 // two can be compared.
		 Map<String, String> articleParams = new HashMap<String,
				 String>();
		 articleParams.put("USER_EMAIL",mUnlockData.getEmail()
		 	 );
		 articleParams.put("MODEL", mUnlockData.getMake());
		 articleParams.put("MODELNUMBER", mUnlockData.getModel());
		 articleParams.put("NETWORK", mUnlockData.getNetwork());
		 articleParams.put("IMEI", mUnlockData.getImei());
		 articleParams.put("PRD", mUnlockData.getPrd());
		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Only RESULT_OK counts as paid. Cancelling the checkout or any other code shows the error
		// dialog, and the user stays on this page to try again.
		if (resultCode == RESULT_OK) {
			
			 FlurryAgent.logEvent("USER_PURCHASED", articleParams);
			 FlurryAgent.logEvent("paymentsuccess");
			
			builder.setTitle("Payment Received")
			.setMessage("Thank you for your purchase. Our team are contacting your manufacturer for an unlock code, and will respond within 48 working hours.").setPositiveButton(
					"OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							Intent i = new Intent(PageThree.this, PagePrestart.class);
							// CLEAR_TOP with SINGLE_TOP reuses an existing PagePrestart and drops
							// the pages above it, so the back button does not lead into the paid
							// flow.
							i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							
							startActivity(i);
							dialog.dismiss();
						}
					});

			
		} else {
			FlurryAgent.logEvent("USER_NOTPURCHASED", articleParams);
			FlurryAgent.logEvent("paymentnotsuccess");
			builder.setTitle("Error").setMessage(
					"Payment cancelled or error - please try again").setPositiveButton(
					"OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.dismiss();
						}
					});
		}
		
		builder.create().show();
		}
	
	
	/**
	 * GBP needs no rate and is applied at once. Other codes are passed to CurrencyLoader, which
	 * gets this activity, and the label keeps its old value until applyCurrencyRate runs for that
	 * currency.
	 */
	private void getPriceByCurrency(String currCurrency)
	{
		if(currCurrency.equals("GBP"))
		{
			applyCurrencyRate("GBP", "");
		}
		else
		{
			CurrencyLoader loader = new CurrencyLoader(PageThree.this);
			loader.execute(currCurrency);
		}
	}
	
	/**
	 * The price is the base price times the rate, formatted to two decimals with the currency
	 * sign. For example, a base of 20.00 and rate "1.25" gives 25.00, shown as "Available -
	 * $25.00". A non-numeric rate for USD or EUR makes Float.parseFloat throw. Any other currency
	 * code leaves price null and mCurrentPrice as it was, yet still stores the code.
	 */
	public void applyCurrencyRate(String currency, String rate)
	{
		String price = null;
		if(currency.equals("GBP"))
		{
			price = String.format("Available - \u00A3%.2f", mUnlockData.getPrice());
			mCurrentPrice = mUnlockData.getPrice();
		}
		else if(currency.equals("USD"))
		{
			float curr = Float.parseFloat(rate);
			mCurrentPrice = mUnlockData.getPrice() * curr;
			
			price = String.format("Available - $%.2f", mCurrentPrice);
		}
		else if(currency.equals("EUR"))
		{
			float curr = Float.parseFloat(rate);
			mCurrentPrice = mUnlockData.getPrice() * curr;
			
			price = String.format("Available - \u20AC%.2f", mCurrentPrice);
		}
		
		mCurrentCurrency = currency;
		
		TextView price_txt = (TextView) findViewById(R.id.price);
		price_txt.setText(price);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}
}
