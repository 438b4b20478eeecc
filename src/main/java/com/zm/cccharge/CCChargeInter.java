/*
 * Only a holder for the handler through which channels report each payment outcome.
 */
package com.zm.cccharge;

public class CCChargeInter {

	/** Gets a channel's pay result: code 0 paid, -1 failed, -2 cancelled. */
	public interface CCChargeInterHandler {
		public void result(int code, String msg);
	}
}
