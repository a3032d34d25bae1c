/*
 * Walks the lifecycle by hand so the label can be read right after create(). It then polls every
 * 100 ms, for at most 15 s, printing each new text once. Nothing is asserted.
 */
package com.belrizo.module;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start: launches the splash with the shipped manifest and resources, lets real time pass
 * while the main looper runs, and prints what the screen shows until it finishes. The README's
 * start command runs it; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashStart {
	/**
	 * Every printed line, each ending in "\n", so a text shown again is not printed twice.
	 */
	private String mShown = "";

	@Test
	public void start() throws Exception {
		ActivityController<AdsLoadingActivity> controller = Robolectric.buildActivity(AdsLoadingActivity.class);
		Activity splash = controller.get();
		// create() alone first, so the loading label is read before later steps can replace the
		// content.
		controller.create();
		show(splash, "label", R.id.message_tv);
		controller.start().postCreate(null).resume().visible();
		long end = System.currentTimeMillis() + 15000;
		// Ends at finish or after 15 seconds, whichever comes first.
		while (!splash.isFinishing() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			show(splash, "ad title", R.id.native_ad_title);
			show(splash, "ad body", R.id.native_ad_content);
			show(splash, "call to action", R.id.native_ad_call_to_action);
			show(splash, "countdown", R.id.countdown_text);
			Thread.sleep(100);
		}
		System.out.println("finished: " + splash.isFinishing());
	}

	private void show(Activity splash, String what, int id) {
		TextView view = (TextView) splash.findViewById(id);
		String line = what + ": " + (view == null ? "" : view.getText());
		// Skips missing or empty views, such as the countdown before it starts.
		if (view != null && view.getText().length() > 0 && !mShown.contains(line + "\n")) {
			mShown += line + "\n";
			System.out.println(line);
		}
	}
}
