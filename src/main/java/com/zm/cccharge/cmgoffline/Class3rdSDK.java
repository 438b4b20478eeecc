/*
 * Logs out a third-party account, using the context passed in both to look up the names and as the
 * argument.
 */
package com.zm.cccharge.cmgoffline;

import android.content.Context;

import com.zm.happyClear.R;

/** The third-party SDK named in the string resources, called by reflection. */
class Class3rdSDK {

	private Context mContext;

	public Class3rdSDK(Context ctx) {
		mContext = ctx;
	}

	public void Logout3rdAccount() throws Exception {
		String className = mContext.getString(R.string.logout_3rdaccount_class_name);
		String methodName = mContext.getString(R.string.logout_3rdaccount_method_name);
		// invoke(null, ...) needs a static method taking one Context; exceptions thrown inside it
		// arrive wrapped in InvocationTargetException.
		Class.forName(className).getMethod(methodName, Context.class).invoke(null, mContext);
	}
}
