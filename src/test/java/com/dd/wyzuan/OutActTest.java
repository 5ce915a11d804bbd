/*
 * Robolectric tests for the double-back exit on the app's launcher activity. A first back press is
 * consumed and shows a hint toast, and a second press soon after finishes the activity. A later
 * second press only warns again, and other keys are not consumed. Each test launches through the
 * manifest's launcher intent and advances the main looper's clock between presses.
 */
package com.dd.wyzuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutActTest {
	private static final String HINT = "再按一次返回键退出";

	// starts the app as the host does: the launcher intent that the manifest declares
	private Activity launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dd.wyzuan");
		// The class comes from the intent's component, so the test follows whichever activity the
		// manifest names.
		Class<? extends Activity> main = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(main, intent).setup().get();
	}

	private static boolean press(Activity activity, int keyCode) {
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
	}

	@Test
	public void backTwiceWithinTwoSecondsLeaves() throws Exception {
		Activity activity = launch();

		assertTrue(press(activity, KeyEvent.KEYCODE_BACK));
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// 1500 ms of simulated time stays inside the window, so this press exits.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		press(activity, KeyEvent.KEYCODE_BACK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lateSecondBackOnlyWarnsAgainAndOtherKeysPassThrough() throws Exception {
		Activity activity = launch();

		press(activity, KeyEvent.KEYCODE_BACK);
		// Exactly two seconds counts as late, so the next press toasts again: two toasts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		press(activity, KeyEvent.KEYCODE_BACK);
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(HINT, ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());

		// False means the activity did not consume the key.
		assertFalse(press(activity, KeyEvent.KEYCODE_A));
		assertFalse(activity.isFinishing());
	}
}
