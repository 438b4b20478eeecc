/*
 * Lazy singleton whose getInstance ignores its context; deinit releases the static
 * CMGOfflineCharge channel, after which CMGOfflineCharge.getInstance yields a new one.
 */
package com.zmapp.sdk.xcharge;

import android.content.Context;

import com.zm.cccharge.cmgoffline.CMGOfflineCharge;

public class XCharge {

	private static XCharge mInstance = null;

	public static XCharge getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new XCharge();
		}
		return mInstance;
	}

	/** Releases the billing channel. */
	public void deinit() {
		CMGOfflineCharge.release();
	}
}
