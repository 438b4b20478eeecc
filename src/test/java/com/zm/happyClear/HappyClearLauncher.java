/*
 * Sending ShadowLog to System.out before building the activity makes every log call from startup
 * and shutdown visible; with no assertions, it fails only if a lifecycle step throws.
 */
package com.zm.happyClear;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Not a test: starts the game under Robolectric, from launch to destroy, and prints its log (README). */
@RunWith(RobolectricTestRunner.class)
public class HappyClearLauncher {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(happyClear.class).setup().pause().stop().destroy();
	}
}
