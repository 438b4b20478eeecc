/*
 * init answers an empty uid at once; onMMSkin is never called.
 */
package com.zm.cccharge.ccuser;

import android.content.Context;
import android.util.Log;

/** Stand-in for the maker's sign-in client (its server can't be had): nobody signs in. */
public class ZMPayUserHelper {

	private static ZMPayUserHelper mInstance = null;

	public interface ZMUserListener {
		void onResp(String uid);

		void onMMSkin(int skin);
	}

	public static ZMPayUserHelper getInstance(Context ctx) {
		if (mInstance == null) {
			mInstance = new ZMPayUserHelper();
		}
		return mInstance;
	}

	public void init(String appId, String appKey, ZMUserListener listener) {
		Log.i("ZMPayUserHelper", "init " + appId + " " + appKey);
		listener.onResp("");
	}
}
