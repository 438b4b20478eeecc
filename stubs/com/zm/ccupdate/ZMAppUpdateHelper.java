/*
 * init only logs; getInstance ignores its context.
 */
package com.zm.ccupdate;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's update client (its server can't be had): logs the request. */
public class ZMAppUpdateHelper {

	private static ZMAppUpdateHelper mInstance = null;

	public static ZMAppUpdateHelper getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ZMAppUpdateHelper();
		}
		return mInstance;
	}

	public void init(String appId, String appKey) {
		Log.i("ZMAppUpdateHelper", "init " + appId + " " + appKey);
	}
}
