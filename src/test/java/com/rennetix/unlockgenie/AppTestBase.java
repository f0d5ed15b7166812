/*
 * Gives the test classes one way to drive the app under Robolectric. The servers start once per
 * class, pages open through open, and follow replays the last started intent. The click, pick and
 * wait helpers idle the main looper so posted work and background results land before the next
 * assertion. start and payUnpaidThenPaid chain these helpers into the launch and payment steps
 * that several tests share.
 */
package com.rennetix.unlockgenie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import com.zooz.android.lib.CheckoutActivity;

import standin.StandInServers;

/**
 * Starts the stand-in servers and joins the pages the way the app does. TLS stays with the JDK's
 * own provider, which the https stand-in needs in the same process.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServers() throws Exception {
		StandInServers.start();
	}

	/** Runs the main looper until the condition holds, so background work can post back. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Gives a background task up to 20 seconds. Each pass idles the main looper so that
		// results posted back, such as onPostExecute, run before the condition is checked, then
		// sleeps 20 ms to let the worker thread progress.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	static <T extends Activity> T open(Class<T> page, Intent intent) {
		// setup takes the activity through create, start and resume, so its views and listeners
		// exist when it is returned.
		return Robolectric.buildActivity(page, intent).setup().get();
	}

	/** Opens the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> page) {
		// getNextStartedActivity removes the intent from the queue, so each start is followed at
		// most once and a later call sees the next one.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertTrue("expected " + page.getSimpleName() + " but got " + next,
				next != null && next.getComponent().getClassName().equals(page.getName()));
		// The system hands the intent on through a Parcel.
		Parcel parcel = Parcel.obtain();
		next.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		Intent delivered = Intent.CREATOR.createFromParcel(parcel);
		// The extras hold app classes such as UnlockData, which need the page's class loader to be
		// rebuilt. A Parcelable that does not read back what it wrote fails here, as it would on a
		// device.
		delivered.setExtrasClassLoader(page.getClassLoader());
		parcel.recycle();
		return open(page, delivered);
	}

	static AlertDialog latestAlert() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static String alertMessage() {
		return String.valueOf(shadowOf(latestAlert()).getMessage());
	}

	static void clickDialog(int which) {
		latestAlert().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks the view that shows the text, as a person would. */
	static void click(Activity page, String text) {
		// Fills the shared list with every view showing the text and clicks only the first one
		// found; the list is then cleared so the next call starts empty.
		page.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		assertTrue("no " + text, found.size() > 0);
		found.get(0).performClick();
		found.clear();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static final ArrayList<View> found = new ArrayList<View>();

	/** Picks a spinner row and lets the page react to it. */
	static void pick(Activity page, int spinner_id, int position) {
		((Spinner) page.findViewById(spinner_id)).setSelection(position);
		// Idling lets the page's selection listener run before the caller checks the page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Launches the app's start and follows it to PagePrestart, with the lists loaded. */
	static PagePrestart start() throws InterruptedException {
		final MainActivity main = open(MainActivity.class, null);
		// MainActivity finishes only after both lists have loaded, so this waits out the
		// background load.
		waitFor(() -> main.isFinishing());
		return follow(main, PagePrestart.class);
	}

	/**
	 * Checks that the page started the payment page for USD 45.00, runs that page (unpaid) and
	 * hands its answer back, then a paid answer; returns the start that OK of "Payment Received"
	 * makes.
	 */
	static Intent payUnpaidThenPaid(Activity page) {
		ShadowActivity.IntentForResult pay = shadowOf(page).getNextStartedActivityForResult();
		assertEquals(CheckoutActivity.class.getName(), pay.intent.getComponent().getClassName());
		assertEquals(45.0, pay.intent.getDoubleExtra("com.zooz.android.lib.ZOOZ_AMOUNT", 0), 0.001);
		assertEquals("USD", pay.intent.getStringExtra("com.zooz.android.lib.ZOOZ_CURRENCY_CODE"));

		// The checkout page is expected to finish at once here, leaving a result code and intent
		// that are handed back as if the user had left it unpaid.
		CheckoutActivity checkout = open(CheckoutActivity.class, pay.intent);
		assertTrue(checkout.isFinishing());
		shadowOf(page).receiveResult(pay.intent, shadowOf(checkout).getResultCode(), shadowOf(checkout).getResultIntent());
		assertEquals("Payment cancelled or error - please try again", alertMessage());

		// RESULT_OK with an empty intent is expected to count as paid.
		shadowOf(page).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
		assertEquals("Payment Received", shadowOf(latestAlert()).getTitle().toString());
		clickDialog(DialogInterface.BUTTON_POSITIVE);
		return shadowOf(page).getNextStartedActivity();
	}

	/** The texts that a person sees on the page. */
	static List<String> visibleTexts(View view) {
		List<String> texts = new ArrayList<String>();
		// A hidden or gone view drops its whole subtree, and empty texts are skipped.
		if (view.getVisibility() != View.VISIBLE)
			return texts;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}
}
