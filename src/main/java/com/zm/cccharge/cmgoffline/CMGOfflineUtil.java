/*
 * Helpers for the channel: reading the SIM id through ZSysTools' shared context, and showing short
 * toasts.
 */
package com.zm.cccharge.cmgoffline;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.zm.tools.ZSysTools;

public class CMGOfflineUtil {

	/** The SIM's subscriber id, or null where there is none. */
	public static String GetImsi() {
		// If ZSysTools was never set up with a context, this call creates it holding null and the
		// next line throws.
		Context ctx = ZSysTools.getInstance(null).getContext();
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}

	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}
}
