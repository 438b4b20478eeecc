/*
 * Routes the game's native billing calls to one channel. chargeInit must run first: it stores the
 * activity for CMGMoreGame, then creates and initialises the CMGOfflineCharge channel. Each pay is
 * then forwarded to that channel, and the outcome goes back through onCommMessage.
 */
package com.zm.cccharge;

import android.app.Activity;

import com.zm.cccharge.cmgoffline.CMGMoreGame;
import com.zm.cccharge.cmgoffline.CMGOfflineCharge;

/** The billing entries between the game's native side and the channel. */
public class AEECCCharge {

	/**
	 * Null until chargeInit runs, so pay before it throws NullPointerException.
	 */
	private static ICharge3rd mCharge3rd = null;

	// 融合通道初始化
	public static void chargeInit(Activity activity) {
		CMGMoreGame.mContext = activity;
		mCharge3rd = CMGOfflineCharge.getInstance(activity);
		mCharge3rd.initSDK(activity);
	}

	/** Called by the native side; the result goes back as message type 1. */
	public static void pay(int price, String payCode, String orderID, String expandJSON) {
		mCharge3rd.pay(price, payCode, orderID, expandJSON, new CCChargeInter.CCChargeInterHandler() {
			@Override
			public void result(int code, String msg) {
				onCommMessage(1, String.valueOf(code), msg);
			}
		});
	}

	/** To the game's native side (libCCharge): type 0 is the exit answer, 1 the pay result. */
	public static native void onCommMessage(int type, String code, String msg);
}
