/*
 * Shows the billing SDK's exit prompt when run; on confirm it logs out the third-party account
 * through Class3rdSDK, and any exception from that is swallowed.
 */
package com.zm.cccharge.cmgoffline;

import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

//退出账号
class CMGMoreGameLogout implements Runnable{        
    public void run() {
    	Log.d("aee", "logout:run");
		GameInterface.exit(CMGMoreGame.mContext, new GameInterface.GameExitCallback() {
			
			@Override
			public void onConfirmExit() {
				try
				{
					new Class3rdSDK(CMGMoreGame.mContext).Logout3rdAccount();
				}
				catch (Exception e) {
				}
			}
			
			public void onCancelExit() {
				
			}
		});
		
    }
}
