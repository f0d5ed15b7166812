/*
 * Collects a buyer's contact and shipping details for an unlock order, whose device details and
 * GBP price arrive as intent extras, and sends payment through the ZooZ CheckoutActivity. Three
 * currency radio buttons change the shown total: GBP resets the rate to 1, while EUR and USD each
 * start a thread that downloads quotes.csv, parses a rate and posts the new total back through a
 * Handler. The fields currency and rates are shared by those threads, the total label and the
 * checkout intent, so the amount charged is price*rates as last set. The checkout result returns
 * to onActivityResult under request code 1.
 */
package com.rennetix.unlockgenie;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.zooz.android.lib.CheckoutActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

public class UnlockNow2Activity extends Activity {

	/**
	 * Device details copied from the launching intent in onCreate; they are only passed on to
	 * checkout and to Flurry events.
	 */
	private String make="";
	private String model="";
	private String network="";
	private String imei="";
	private String prd="";
	/**
	 * Base price in GBP; -1 when the intent carries no "price" extra, so the label then reads
	 * "Grand Total: -1.00".
	 */
	private float price=0;
	/**
	 * Set by a EUR or USD listener before its thread starts, so the posted runnables that dismiss
	 * it always find it assigned.
	 */
	private ProgressDialog pDialog;	
	private TextView textViewPrice;
	/**
	 * Read by downloadFileViaHTTP to build the quote symbol, so a listener must set both before
	 * starting its thread.
	 */
	private String fromCurrency="";
	private String toCurrency="";
	/**
	 * Cleared at the start of each rate thread and set only by downloadFileViaHTTP's IOException
	 * handler; the thread checks it right after the download returns.
	 */
	private Boolean dataNotFound=false;
	private String fileLine="";
	/**
	 * Multiplier applied to price for the label and the checkout amount; 1 means GBP.
	 */
	private float rates=1;
	/**
	 * Currency code sent to checkout; it changes together with rates so the amount and code agree.
	 */
	private String currency="GBP";
	
	public final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
                              
	 public boolean checkEmail(String email) {
         return EMAIL_ADDRESS_PATTERN.matcher(email).matches();
     }
	 
	 
	public void downloadFileViaHTTP(String localPath)
	 {
	    try
	    {
	    	// The symbol is the two codes joined, e.g. fromCurrency "GBP" and toCurrency "EUR"
	    	// give "GBPEUR=X".
	    	String urlFile="https://download.finance.yahoo.com/d/quotes.csv?s="+fromCurrency+toCurrency+"=X&f=sl1d1t1ba&e=.csv";
	        URL url = new URL(urlFile);
	        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	        urlConnection.setRequestMethod("GET");
	        urlConnection.connect();

	        
	        // Each call overwrites the same file, so a later reader sees only the newest download.
	        String localFileName = localPath+"/quotes.csv";
	        File localFile = new File(localFileName);

	        // Define InputStreams to read from the URLConnection.
	        try (InputStream inputStream = urlConnection.getInputStream();
	        	FileOutputStream fileOutput = new FileOutputStream(localFile))
	        {
	            byte[] buffer = new byte[1024];
	            int bufferLength = 0; //used to store a temporary size of the buffer
	            // read returns -1 at end of stream, which ends the loop; every chunk read is
	            // written in full.
	            while ( (bufferLength = inputStream.read(buffer)) > 0 ) 
	            {
	                fileOutput.write(buffer, 0, bufferLength);
	            }
	            
	            fileOutput.flush();
	        }
	        finally
	        {
	            urlConnection.disconnect();
	        }
	    }
	    catch (IOException e)
	    {
	    	// The file may still hold an older download at this point, which is why callers stop
	    	// on this flag instead of reading it.
	    	dataNotFound=true;                    
	        e.printStackTrace();
	    }
	 }
	
	
	/**
	 * Called from a rate thread that found no rate: the dialog goes and the total goes back to
	 * GBP, the price's own currency.
	 */
	private void rateNotFound(Handler handler)
	{
	    handler.post(new Runnable(){
	    	public void run() {
	    		// Runs on the thread that created the Handler, the UI thread, since views may only
	    		// be touched there.
	    		pDialog.dismiss();
	    		((RadioButton) findViewById(R.id.radioGBP)).setChecked(true);
	    	}
	    });
	}
	
	
	@Override
	public void onStart()
	{
	    // Each onStart opens a Flurry session that the matching onStop closes.
	    super.onStart();
	    //Make sure you add you API key here
	    FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY"); 
	}

	
	@Override
	public void onStop()
	{
	    super.onStop();
	    FlurryAgent.onEndSession(this);
	}
	
	
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unlocknow2);
        
        Intent i= getIntent();
        
        model = i.getStringExtra("model");
        make = i.getStringExtra("make");
        network = i.getStringExtra("network");
        imei = i.getStringExtra("imei");
        prd = i.getStringExtra("prd");
        
        // Without the extra the default -1 is used instead of failing.
        price = i.getFloatExtra("price", -1);
        
        textViewPrice = (TextView) findViewById(R.id.textViewPrice);
        
    	// %.2f rounds to two decimals, e.g. 12.5 shows as "Grand Total: 12.50".
    	textViewPrice.setText(String.format("Grand Total: %.2f", price));
        
        ScrollView scroll = (ScrollView) findViewById(R.id.scrollText);
        
        scroll.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
            	
                // Tapping the scroll area drops focus from whichever field has it.
                View focussedView = getCurrentFocus();
                if (focussedView != null) {
                	
                	focussedView.clearFocus();
                  
                }   
                // Returning false leaves the event unconsumed, so the ScrollView still scrolls.
                return false;
            }
        });
        
        
        RadioButton gbpButton = (RadioButton) findViewById(R.id.radioGBP);
    	gbpButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
    	    
    	    // Checking another radio button also calls this with isChecked false, which is
    	    // ignored; the same holds for the other two listeners.
    	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	    	System.out.print("check1:"+isChecked);
    	    	
    	    	if (isChecked){
    	    		currency="GBP";
    	    		// rateNotFound checks this button, so this branch also puts the total back to
    	    		// GBP after a failed rate lookup.
    	    		rates=1;
    	    		textViewPrice.setText(String.format("Grand Total: %.2f", price));
    	    	
    	    	}
    	    }
    	});
    	
    	RadioButton euroButton = (RadioButton) findViewById(R.id.radioEuro);
    	euroButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
    	    
    	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	    	System.out.print("check2:"+isChecked);
    	    	if (isChecked){
    	    		currency="EUR";
    	    		fromCurrency="GBP";
    	    		toCurrency="EUR";
    	    		
    	    		Runnable getRates = new Runnable(){
    	    			// Created as the runnable is built inside the click callback, on the UI
    	    			// thread, so posts from the worker thread run on the UI thread.
    	    			Handler handler = new Handler();
				public void run() {
					dataNotFound=false;
			        String baseDir = getApplicationContext().getFilesDir().getAbsolutePath();	        
			        downloadFileViaHTTP(baseDir);
			        // A failed download leaves no rate; an older quotes.csv may be for the
			        // other currency.
			        if (dataNotFound) {
			        	rateNotFound(handler);
			        	return;
			        }
			        
			        
			        // This must match the file name written by downloadFileViaHTTP.
			        String filePath=baseDir+"/quotes.csv";
			        
			        
				    try (InputStream instream = new FileInputStream(filePath)) {
					
						if (instream != null) 
						{
					    	// prepare the file for reading
					    	InputStreamReader inputreader = new InputStreamReader(instream);
					    	BufferedReader buffreader = new BufferedReader(inputreader);
					                
					  		// readLine returns null for an empty file; the split below then throws
					  		// and the catch sends the total back to GBP.
					  		fileLine=buffreader.readLine();
					  	    
					        Log.d("1", "fileLine = "+fileLine);
					        // The line needs at least two fields for items.get(1). Any exception
					        // here is caught below, and the total goes back to GBP.
					        ArrayList<String> items = new ArrayList<String>(Arrays.asList(fileLine.split(",")));            
					        Log.d("2", "aa:"+items.size());
					        
					        // The second comma-separated field becomes the rate, e.g. a line
					        // "x,1.15,..." gives 1.15, and a price of 20 then shows "Grand Total:
					        // 23.00".
					        rates=Float.valueOf(items.get(1));

					        
					        Log.d("3", "bb:"+rates);
					        
					        
					        handler.post(new Runnable(){
		        				    public void run() {
						    	
		        				    	pDialog.dismiss();
		        				    	
		        				    	textViewPrice.setText(String.format("Grand Total: %.2f", price*rates));
		            		    	
		        				    }
					        });
					        
					        
					     }
					
					  }
					  catch (Exception ex) 
					  {
						  rateNotFound(handler);
					  }
						}
    	        	
    	        };
    	        
		        // Shown before the thread starts, and dismissed by either the success runnable or
		        // rateNotFound.
		        pDialog=ProgressDialog.show(UnlockNow2Activity.this, "Loading rate...",
		                "Please wait");
		        Thread t = new Thread(getRates);
		        t.start();
    	    	
    	    	}
    	    }
    	});
    	
    	RadioButton dollarButton = (RadioButton) findViewById(R.id.radioDolar);
    	dollarButton.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
    	    
    	    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    	    	System.out.print("check3:"+isChecked);
    	    	if (isChecked){
    	    		// Repeats the outer test; the USD path is otherwise the same as the EUR one
    	    		// above.
    	    		if (isChecked==true){
	    	    		currency="USD";
	    	    		fromCurrency="GBP";
	    	    		toCurrency="USD";
	    	    		
	    	    		Runnable getRates = new Runnable(){
	    	    			Handler handler = new Handler();
					public void run() {
						dataNotFound=false;
				        String baseDir = getApplicationContext().getFilesDir().getAbsolutePath();	        
				        downloadFileViaHTTP(baseDir);
				        // A failed download leaves no rate, so the total goes back to GBP instead
				        // of reading an older file.
				        if (dataNotFound) {
				        	rateNotFound(handler);
				        	return;
				        }
				        
				        
				        String filePath=baseDir+"/quotes.csv";
				        
				        
					    try (InputStream instream = new FileInputStream(filePath)) {
						
							if (instream != null) 
							{
						    	// prepare the file for reading
						    	InputStreamReader inputreader = new InputStreamReader(instream);
						    	BufferedReader buffreader = new BufferedReader(inputreader);
						                
						  		fileLine=buffreader.readLine();
						  	    
						        Log.d("1", "fileLine = "+fileLine);
						        ArrayList<String> items = new ArrayList<String>(Arrays.asList(fileLine.split(",")));            
						        Log.d("2", "aa:"+items.size());
						        
						        // The second field of the first line is the rate; too few fields
						        // or a non-number throws into the catch below.
						        rates=Float.valueOf(items.get(1));

						        
						        Log.d("3", "bb:"+rates);
						        
						        
						        handler.post(new Runnable(){
			        				    public void run() {
							    	
			        				    	pDialog.dismiss();
			        				    	
			        				    	textViewPrice.setText(String.format("Grand Total: %.2f", price*rates));
			            		    	
			        				    }
						        });
						        
						        
						     }
						
						  }
						  catch (Exception ex) 
						  {
							  rateNotFound(handler);
						  }
							}
	    	        	
	    	        };
	    	        
			        pDialog=ProgressDialog.show(UnlockNow2Activity.this, "Loading rate...",
			                "Please wait");
			        Thread t = new Thread(getRates);
			        t.start();
    	    		}
    	        }
    	    }
    	});
    	

         
         Button enterBtn = (Button) findViewById(R.id.Button01);
         
         
         enterBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
		
				
				
				// All four of email, phone, first name and first address line must be non-empty;
				// the other address fields and the spinner are not checked here.
				if (((EditText) findViewById(R.id.EditText02)).getText().toString().length()<1 ||
						((EditText) findViewById(R.id.EditText03)).getText().toString().length()<1 ||
						((EditText) findViewById(R.id.editText1)).getText().toString().length()<1
						||
						((EditText) findViewById(R.id.EditText01)).getText().toString().length()<1)
						{
					
					Toast.makeText(UnlockNow2Activity.this, "Please enter name, address, email address and phone number before continuing", Toast.LENGTH_LONG).show(); 
				}
				
				else
				{
					
					// Only reached once every required field has text, so this check never sees an
					// empty email.
					if (checkEmail(((EditText) findViewById(R.id.EditText02)).getText().toString())==false){
						Toast.makeText(UnlockNow2Activity.this, "Invalid email address. Please enter valid email address before continuing", Toast.LENGTH_LONG).show(); 
					}	
					
					else{
					
					AlertDialog.Builder builder = new AlertDialog.Builder(UnlockNow2Activity.this)
				      .setTitle("Email Correct?")
				      .setMessage("Please ensure you have entered your email address correctly, as we will be sending your unlock code to this email address")
				      .setPositiveButton("Continue", new DialogInterface.OnClickListener() {

							
							public void onClick(DialogInterface dialog, int which) {
								
								Intent intent = new Intent(UnlockNow2Activity.this, CheckoutActivity.class);
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_APP_KEY", "YOUR_ZOOZ_APP_KEY");
			    				// Charges the total as currently shown, e.g. 20 GBP at a rate of
			    				// 1.15 sends 23.0 with code "EUR".
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_AMOUNT", (double)(price*rates));
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_CURRENCY_CODE", currency);
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_IS_SANDBOX", false);
			    				
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_USER_EMAIL", ((EditText) findViewById(R.id.EditText02)).getText().toString());
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_USER_PHONE_NUMBER", ((EditText) findViewById(R.id.EditText03)).getText().toString());
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_USER_FIRST_NAME", ((EditText) findViewById(R.id.editText1)).getText().toString());
			    				
			    				// The two address lines are joined with ", ", so an empty second
			    				// line leaves a trailing comma and space.
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_ADDRESS_SHIPPING_STREET", ((EditText) findViewById(R.id.EditText01)).getText().toString()+", "+((EditText) findViewById(R.id.EditTextAddress2)).getText().toString());
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_ADDRESS_SHIPPING_CITY", ((EditText) findViewById(R.id.EditTextCity)).getText().toString());
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_ADDRESS_SHIPPING_ZIP_CODE", ((EditText) findViewById(R.id.EditTextPostcode)).getText().toString());
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_ADDRESS_SHIPPING_COUNTRY", ((Spinner) findViewById(R.id.spinner1)).getSelectedItem().toString());

			    				// Device details travel to checkout as one readable string.
			    				intent.putExtra("com.zooz.android.lib.ZOOZ_USER_ADDITIONAL_DETAILS", "Model: "+make+", modelNumber: "+model+", network: "+network+", IMEI: "+imei+", PRD: "+prd);
			    				// Request code 1 is the one onActivityResult handles; other codes
			    				// are ignored there.
			    				startActivityForResult(intent, 1);	
								
							dialog.dismiss();  
						}})
				       .setNegativeButton("Go Back", new DialogInterface.OnClickListener() {
							
							
							public void onClick(DialogInterface dialog, int which) {
							
							dialog.dismiss();  
						}}); 
					AlertDialog alert = builder.create();
					alert.show();
					
					}
				}
				
			}});
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Result codes other than OK are reported as not purchased.
	    if (requestCode == 1) {
	        // RESULT_CANCELED falls through into default, so cancellation and any other code take
	        // the same not-purchased path.
	        switch (resultCode) {
	            case RESULT_OK:
	                HashMap<String, String> parameters=new HashMap<String, String>();
	                parameters.put("USER_FIRST_NAME", ((EditText) findViewById(R.id.editText1)).getText().toString());
	                parameters.put("USER_EMAIL", ((EditText) findViewById(R.id.EditText02)).getText().toString());
	                parameters.put("USER_PHONE_NUMBER", ((EditText) findViewById(R.id.EditText03)).getText().toString());
	                parameters.put("MODEL", make);
	                parameters.put("MODELNUMBER", model);
	                parameters.put("NETWORK", network);
	                parameters.put("IMEI", imei);
	                parameters.put("PRD", prd);
	                
	                FlurryAgent.logEvent("USER_PURCHASED", parameters);

	            	// Reads the transaction id from the returned intent on success.
	            	Log.i("UNLOCKER", "Succefuly paid. Your transaction id is: " + data.getStringExtra("com.zooz.android.lib.ZOOZ_TRANSACTION_ID"));
	            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Payment Received")
				      .setMessage("Thank you for your purchase. Our team are contacting your manufacturer for an unlock code, and will respond within 48 working hours.")
				      .setPositiveButton("OK", new DialogInterface.OnClickListener() {

							
						public void onClick(DialogInterface dialog, int which) {
							
							Intent i = new Intent(UnlockNow2Activity.this, MenuActivity.class);
				             
	                		// CLEAR_TOP with SINGLE_TOP reuses a MenuActivity already in the task
	                		// and closes the activities above it, this one included.
	                		i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				            startActivity(i);
							
						dialog.dismiss();  
					}});
					AlertDialog alert = builder.create();
					alert.show();	            	
	                break;
	            case RESULT_CANCELED:
	            default:
	            	//ERROR CODE OUTPUT
	            	HashMap<String, String> parametersNot=new HashMap<String, String>();
	                parametersNot.put("USER_FIRST_NAME", ((EditText) findViewById(R.id.editText1)).getText().toString());
	                parametersNot.put("USER_EMAIL", ((EditText) findViewById(R.id.EditText02)).getText().toString());
	                parametersNot.put("USER_PHONE_NUMBER", ((EditText) findViewById(R.id.EditText03)).getText().toString());
	                parametersNot.put("MODEL", make);
	                parametersNot.put("MODELNUMBER", model);
	                parametersNot.put("NETWORK", network);
	                parametersNot.put("IMEI", imei);
	                parametersNot.put("PRD", prd);
	                
	                FlurryAgent.logEvent("USER_NOTPURCHASED", parametersNot);
	                
	            	// A cancelled checkout can return no intent, so error details are read only
	            	// when one exists; a missing code reads as 0.
	            	if (data != null) {//error
	            		Log.e("UNLOCKER", "Error, cannot complete payment with ZooZ. Error code: " + data.getIntExtra("com.zooz.android.lib.ZOOZ_ERROR_CODE", 0) +
	    				"; Error Message: " + data.getStringExtra("com.zooz.android.lib.ZOOZ_ERROR_MSG"));	    				
	            	}
	            	
	            	AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
					builder2.setTitle("Error")
				      .setMessage("Payment cancelled or error - please try again")
				      .setPositiveButton("OK", new DialogInterface.OnClickListener() {

						
						public void onClick(DialogInterface dialog, int which) {
						
						dialog.dismiss();  
					}});
					AlertDialog alert2 = builder2.create();
					alert2.show();	
	                break;
	        }
	    } 
}
    
    @Override
    public void onDestroy(){
    	
    	// Logged on every destroy, whether or not a purchase was made.
    	HashMap<String, String> parameters=new HashMap<String, String>();
        parameters.put("SCREEN_STOP", "UNLOCK USER DETAIL");
        
        FlurryAgent.logEvent("USER_STOPAPP", parameters);
    	
    	 super.onDestroy();
    	
    }
}
