/*
 * startWork only logs; nothing starts.
 */
package com.zm.push;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's push client (its server can't be had): logs the start. */
public class ZPushHelper {

	private static ZPushHelper mInstance = null;

	public static ZPushHelper getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ZPushHelper();
		}
		return mInstance;
	}

	public void startWork() {
		Log.i("ZPushHelper", "startWork");
	}
}
