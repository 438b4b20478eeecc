/*
 * Declares what a billing channel offers: AEECCCharge initialises it once through initSDK and then
 * calls the five-argument pay for each purchase, which reports back through the handler.
 */
package com.zm.cccharge;

import android.content.Context;
import android.os.Bundle;

/** A billing channel that AEECCCharge hands the game's requests to. */
public interface ICharge3rd {

	public void initSDK(Context ctx);

	public void setNotifyUrl(String url);

	public void pay(Bundle bundleinfo, CCChargeInter.CCChargeInterHandler handler);

	public void pay(int price, String payCode, String orderID, String expandJSON,
			CCChargeInter.CCChargeInterHandler handler);

	public void deInit(Context ctx);
}
