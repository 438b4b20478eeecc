/*
 * Checks the happyClear activity's startup and shutdown. After startup, the content view holds a
 * Cocos2dxGLSurfaceView, the billing SDK has been initialised and the sound flag has been written.
 * Destroying the activity must call exitApp and release the CMGOfflineCharge instance.
 */
package com.zm.happyClear;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.zm.cccharge.cmgoffline.CMGOfflineCharge;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class HappyClearTest {

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) return true;
		}
		return false;
	}

	@Test
	public void launchRunsInitAndDestroyReleasesTheChannel() throws Exception {
		ActivityController<happyClear> controller = Robolectric.buildActivity(happyClear.class).setup();
		happyClear activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		// Initialisation may finish later than setup, so this polls up to 100 times, 20 ms apart
		// (about 2 s), idling the main looper each round, until initializeApp is logged for this
		// very activity.
		for (int i = 0; i < 100 && !logged("GameInterface", "initializeApp " + activity); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(logged("CMGCharge", "GameInterface.initializeApp"));
		assertTrue(logged("GameInterface", "initializeApp " + activity));
		try (FileInputStream in = new FileInputStream("/data/data/com.zm.happyClear/cmgsound.flag")) {
			// 1 because music is enabled by default in GameInterface here.
			assertEquals(1, in.read());
		}

		// Taken before destroy so it can be compared afterwards: a different object from
		// getInstance shows that destroy released the old channel.
		CMGOfflineCharge channel = CMGOfflineCharge.getInstance(activity);
		controller.pause().stop().destroy();
		assertTrue(logged("GameInterface", "exitApp"));
		assertNotSame(channel, CMGOfflineCharge.getInstance(activity));
	}
}
