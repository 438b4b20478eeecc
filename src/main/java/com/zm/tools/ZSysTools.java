/*
 * Holds one shared Context: only the first getInstance call stores its argument, later calls
 * ignore theirs, so setContext is the way to change it.
 */
package com.zm.tools;

import android.content.Context;

public class ZSysTools {

	private static ZSysTools mInstance = null;

	private Context mContext;

	public static ZSysTools getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ZSysTools();
			mInstance.mContext = ctx;
		}
		return mInstance;
	}

	public void setContext(Context ctx) {
		mContext = ctx;
	}

	public Context getContext() {
		return mContext;
	}
}
