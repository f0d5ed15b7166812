/*
 * Finds every launcher activity the manifest declares for the app's own package, opens each one
 * and prints the page it ends on with its visible texts. Only MainActivity is followed further:
 * the test waits for its lists, then checks that the makes and countries are loaded. The other
 * launchers pass as long as they open.
 */
package com.rennetix.unlockgenie;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start: launches each launcher activity of the manifest and shows where it ends. */
public class LaunchTest extends AppTestBase {

	@Test
	public void launchersStart() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		// Each launcher is opened with the same MAIN/LAUNCHER intent, aimed at that class by name.
		for (ResolveInfo launcher : launchers) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
			final Activity first = open(page, new Intent(main).setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
			Activity shown = first;
			if (first instanceof MainActivity) {
				waitFor(() -> first.isFinishing());
				shown = follow(first, PagePrestart.class);
				assertNotNull(PageBase.mMakes);
				assertNotNull(PageBase.mCountries);
			}
			System.out.println(page.getSimpleName() + " ends on " + shown.getClass().getSimpleName() + ": "
					+ visibleTexts(shown.getWindow().getDecorView()));
		}
	}
}
