/*
 * Robolectric tests of the offline billing channel, driven through the same static entries that
 * native code calls. A shadow of AEECCCharge records each onCommMessage as "type,code,msg" in
 * place of the native call. An optional shadow of GameInterface fixes the billing answer and the
 * music setting. Every test first launches the happyClear activity, and pay works without calling
 * chargeInit only because that startup has already set up the channel. Posted work and dialogs run
 * only when a test idles the main looper.
 */
package com.zm.cccharge.cmgoffline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.cmgame.billing.api.GameInterface;

import com.zm.cccharge.AEECCCharge;
import com.zm.happyClear.happyClear;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CMGOfflineChargeTest.ShadowAEECCCharge.class)
public class CMGOfflineChargeTest {

	/** Records what is sent to the game's native side. */
	@Implements(AEECCCharge.class)
	public static class ShadowAEECCCharge {
		/**
		 * Static, so it outlives each test; launch clears it before every test.
		 */
		static List<String> sent = new ArrayList<>();

		@Implementation
		public static void onCommMessage(int type, String code, String msg) {
			// Builds the exact strings the assertions compare, e.g. type 1, code -1 and the
			// failure text give "1,-1,支付失败".
			sent.add(type + "," + code + "," + msg);
		}
	}

	/** A billing service that answers with the given code, and a sound setting tests change. */
	@Implements(GameInterface.class)
	public static class ShadowGameInterface {
		/**
		 * The code doBilling answers with; each test sets it before paying.
		 */
		static int payResult;
		/**
		 * Static and shared across tests, so the test that changes it sets it back to true at its
		 * end.
		 */
		static boolean soundOn = true;

		@Implementation
		public static boolean isMusicEnabled() {
			return soundOn;
		}

		@Implementation
		public static void doBilling(Context ctx, boolean useSms, boolean repeated, String billingIndex,
				String cpParam, GameInterface.IPayCallback callback) {
			// Answers synchronously with the chosen code, where the default GameInterface always
			// gives 2.
			callback.onResult(payResult, billingIndex, null);
		}
	}

	private ActivityController<happyClear> controller;
	private happyClear activity;

	@Before
	public void launch() {
		ShadowAEECCCharge.sent.clear();
		// setup() drives the activity from create through resume, which is when the channel gets
		// initialised.
		controller = Robolectric.buildActivity(happyClear.class).setup();
		activity = controller.get();
		// A 15-digit id, so the SIM check passes; payWithoutSimOnlyShowsToast overrides it.
		setImsi("460001234567890");
	}

	@After
	public void close() {
		controller.destroy();
	}

	private void setImsi(String imsi) {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(imsi);
	}

	private static void idle() {
		// Runs everything posted to the main looper, such as CMGMoreGame.logout's runnable and
		// dialog work.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int logCount(String tag, String text) {
		int n = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) n++;
		}
		return n;
	}

	/**
	 * Idles first so the dialog is showing, clicks a button on the newest dialog, then idles again
	 * so work posted by its listener runs.
	 */
	private static void answerDialog(int button) {
		idle();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	@Test
	public void payReachesBillingAndTellsTheGameItFailed() {
		// With the default GameInterface, doBilling answers 2, which the channel reports to the
		// game as -1 with its failure text.
		AEECCCharge.pay(100, "005", "order1", "");
		idle();
		// Exactly one billing request, carrying pay code 005.
		assertEquals(1, logCount("GameInterface", "doBilling 005"));
		assertEquals(List.of("1,-1,支付失败"), ShadowAEECCCharge.sent);
	}

	@Test
	public void payWithoutSimOnlyShowsToast() {
		// Both a missing id and the two-character "46" must fail the SIM check.
		for (String imsi : new String[] { null, "46" }) {
			setImsi(imsi);
			// Clears the toast record so each pass checks its own toast, not the previous pass's.
			ShadowToast.reset();
			AEECCCharge.pay(100, "005", "order1", "");
			idle();
			assertEquals("请插入sim卡，或者改变sim卡位置", ShadowToast.getTextOfLatestToast());
		}
		// The SIM check stops the payment before billing: no doBilling log and nothing sent to the
		// game.
		assertEquals(0, logCount("GameInterface", "doBilling"));
		assertTrue(ShadowAEECCCharge.sent.isEmpty());
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void payResultCodesAreMapped() {
		// Traced mapping: 1 gives code 0 with "支付成功", 3 gives -2 with "支付被取消", and 7 gives -1 with
		// an empty message, in that order.
		for (int code : new int[] { 1, 3, 7 }) {
			ShadowGameInterface.payResult = code;
			AEECCCharge.pay(100, "005", "order1", "");
			idle();
		}
		assertEquals(List.of("1,0,支付成功", "1,-2,支付被取消", "1,-1,"), ShadowAEECCCharge.sent);
	}

	@Test
	public void exitAnswersConfirmAndCancel() {
		// onExitCmg returns 0 at once; the game's answer comes later, from the dialog.
		assertEquals(0, CMGOfflineCharge.onExitCmg());
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, CMGOfflineCharge.onExitCmg());
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		// Confirm sends type 0 with code 1, cancel sends type 0 with code 0, both with empty
		// messages.
		assertEquals(List.of("0,1,", "0,0,"), ShadowAEECCCharge.sent);
	}

	@Test
	@Config(shadows = ShadowGameInterface.class)
	public void musicSettingGoesToTheGameAndTheSoundFlag() throws Exception {
		for (boolean on : new boolean[] { true, false }) {
			ShadowGameInterface.soundOn = on;
			CMGOfflineCharge.getInstance(activity).initSDK(activity);
			// cmgIsMusicEnabled gives 1 for on and 0 for off, matching the one byte written to the
			// flag file.
			assertEquals(on ? 1 : 0, CMGOfflineCharge.cmgIsMusicEnabled());
			// Read right after initSDK without idling, so the flag must be written synchronously.
			try (FileInputStream in = new FileInputStream("/data/data/com.zm.happyClear/cmgsound.flag")) {
				assertEquals(on ? 1 : 0, in.read());
			}
		}
		// Restores the static default so later tests see sound on.
		ShadowGameInterface.soundOn = true;
	}

	@Test
	public void logoutSignsOutOnlyOnConfirm() {
		CMGMoreGame.logout();
		answerDialog(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling must not reach the account SDK's logout.
		assertEquals(0, logCount("AccountSDK", "logout"));
		CMGMoreGame.logout();
		answerDialog(DialogInterface.BUTTON_POSITIVE);
		// Confirming calls it once, with the app's context, so the package name appears in the
		// log.
		assertEquals(1, logCount("AccountSDK", "logout com.zm.happyClear"));
	}
}
