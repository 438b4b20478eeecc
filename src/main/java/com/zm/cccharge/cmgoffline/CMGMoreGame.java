/*
 * Shares the game context and posts logout to the main looper, so CMGMoreGameLogout and its
 * confirm dialog run on the UI thread.
 */
package com.zm.cccharge.cmgoffline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CMGMoreGame {

	/** The game's activity, set by AEECCCharge.chargeInit. */
	public static Context mContext = null;

	// 退出账号: called by the game's native side
	public static void logout() {
		new Handler(Looper.getMainLooper()).post(new CMGMoreGameLogout());
	}
}
