/*
 * Logs the package name that tests match.
 */
package com.thirdparty.account;

import android.content.Context;
import android.util.Log;

/** Stand-in for the third-party account SDK that the logout strings name (not to be had): logs the sign-out. */
public class AccountSDK {

	public static void logout(Context ctx) {
		Log.i("AccountSDK", "logout " + ctx.getPackageName());
	}
}
