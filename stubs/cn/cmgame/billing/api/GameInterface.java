/*
 * Each call logs under GameInterface for the tests to count; initializeApp calls back at once with
 * 0 and doBilling always answers 2.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/** Stand-in for China Mobile's offline billing SDK: no billing service here, so every payment answers unpaid. */
public class GameInterface {

	private static final String TAG = "GameInterface";

	private static boolean mSoundOn = true;

	public interface ILoginCallback {
		void onResult(int resultCode, String desc, Object callbackParam);
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public static void initializeApp(Activity activity, String gameName, String provider,
			String serviceTel, String sdkVersion, ILoginCallback callback) {
		Log.i(TAG, "initializeApp " + activity);
		callback.onResult(0, "no sign-in", null);
	}

	public static boolean isMusicEnabled() {
		return mSoundOn;
	}

	public static void doBilling(Context ctx, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.i(TAG, "doBilling " + billingIndex);
		callback.onResult(2, billingIndex, null);
	}

	public static void exit(Context ctx, final GameExitCallback callback) {
		new AlertDialog.Builder(ctx).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				}).show();
	}

	public static void exitApp() {
		Log.i(TAG, "exitApp");
	}
}
