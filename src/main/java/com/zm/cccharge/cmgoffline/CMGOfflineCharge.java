/*
 * Adapts the cn.cmgame GameInterface billing SDK to the ICharge3rd charging interface as a lazily
 * created singleton. initSDK starts an AsyncTask whose progress callback initializes the SDK on
 * the UI thread. pay stores the pay code and order id, then posts a message so doBilling runs on
 * the main looper. The SDK's pay callback maps its result code and hands it to the handler saved
 * by the latest pay call. The static context shared by billing, the sound flag file and the static
 * exit prompt is set at construction or through setContext.
 */
package com.zm.cccharge.cmgoffline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

import com.zm.cccharge.AEECCCharge;
import com.zm.cccharge.CCChargeInter;
import com.zm.cccharge.ICharge3rd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("HandlerLeak")
public class CMGOfflineCharge implements ICharge3rd {

	
	/**
	 * Static so that the static onExitCmg can reach it; a later construction or setContext
	 * replaces it for every user.
	 */
	private static Context mCtx = null;
	private static CMGOfflineCharge mInstance = null;
	
	private Handler mHandler = null;
	private final int CMGCHARGE_MSG_DO_PAY = 1;
	
	private String mCpParam = "0";
	private String mBillIdx = "001";
	
	
    private String mAppid = "";
    private String mAppkey = "";
	
	private final String TAG = "CMGCharge";
	
	private CCChargeInter.CCChargeInterHandler	mPayHandler = null;
	
	private Handler mCCChargeHandler = null;
	
	/**
	 * Not synchronized, and ctx is only used when the instance is first created; later calls
	 * return the existing instance with its old context.
	 */
	public static CMGOfflineCharge getInstance(Context ctx){
        if(mInstance == null){
        	mInstance = new CMGOfflineCharge(ctx);
        }
        return mInstance;
    }
    
    /**
     * Calls GameInterface.exitApp through deInit before dropping the instance, so the next
     * getInstance builds a fresh one.
     */
    public static void release(){
    	if(mInstance != null){
    		mInstance.deInit(null);
        }
        mInstance = null;
    }
    
    protected CMGOfflineCharge(Context ctx){
    	
    	Log.i(TAG, "cmcc game pay  CMGOfflineCharge ........");
    	mCtx = ctx;
    	
    	// Bound to the context's main looper, so doBilling always runs on the UI thread whatever
    	// thread called pay.
    	mHandler = new Handler(ctx.getMainLooper()) {
		    @Override
		    public void handleMessage(Message msg)
		    {
		    	if(msg.what == CMGCHARGE_MSG_DO_PAY)
		    	{
		    		Log.i(TAG, "cmcc game pay  cpParam:" + mCpParam + " BillingIdx:" + mBillIdx);
		    		// Reads mBillIdx at handling time, so a second pay posted before this message
		    		// runs bills the newer pay code.
		    		GameInterface.doBilling(mCtx, true, true, mBillIdx, null, mBillCallback);
		    		Log.i(TAG, "cmcc game pay doBilling ...");
		    	}
		        
		    }
		};
    	
    }
    
    public void setContext(Context ctx){
    	if(ctx != null){
    		mCtx = ctx;
    	}
    }
    
    public Context getContext(){
    	return mCtx;
    }
    
	@Override
	public void initSDK(Context ctx) {
		// The sound flag is written here and again inside the task's progress callback, so it is
		// written twice per initSDK.
		new InitTask().execute("");
      	
      	writeSoundFlag();
	}
	
	public void initSDK(Context ctx, Handler handle) {
		new InitTask().execute("");
      	mCCChargeHandler = handle;
      	
      	writeSoundFlag();
	}

	@Override
	public void setNotifyUrl(String url) {

	}

	@Override
	public void pay(Bundle bundleinfo,
			CCChargeInter.CCChargeInterHandler handler) {

	}

	@Override
	public void pay(int price, String payCode, String orderID, String expandJSON,
			CCChargeInter.CCChargeInterHandler handler) {
		// Saved before the SIM check, so when the check fails this handler gets no result call at
		// all.
		mPayHandler = handler;
		
		String strImsi = CMGOfflineUtil.GetImsi();
		
		// A missing IMSI or one under three characters, e.g. "46", stops the payment with a toast
		// asking the user to insert or reseat the SIM card.
		if(strImsi == null || strImsi.length() < 3){
			CMGOfflineUtil.showToast(mCtx, "请插入sim卡，或者改变sim卡位置");
		}
		else {
			Message msgPay = Message.obtain();
			msgPay.what = CMGCHARGE_MSG_DO_PAY;
			mCpParam = orderID;
			mBillIdx = payCode;
			mHandler.sendMessage(msgPay);
		}
	}

	@Override
	public void deInit(Context ctx) {
		Log.i(TAG, "cmcc deInit");
		// deInit ignores its context argument; release passes null here.
		GameInterface.exitApp();
	}
	
	
	public class InitTask extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) 
		{
			// doInBackground does no work and only publishes progress, so that onProgressUpdate
			// runs the SDK setup on the UI thread.
			publishProgress(0);
			return null;
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			Log.i(TAG, "GameInterface.initializeApp");
			
			writeSoundFlag();
			
			// Casts the shared context to Activity, so initSDK needs an Activity context or this
			// throws ClassCastException.
			GameInterface.initializeApp((Activity) mCtx,null,null,null,null, 
					new GameInterface.ILoginCallback() {
					public void onResult(int resultCode, String desc, Object callbackParam){
							System.out.println("Login.Result=" + desc);
						}});
		}
	}
	
	private final GameInterface.IPayCallback mBillCallback = 
			new GameInterface.IPayCallback() {
			    public void onResult(int resultCode, String billingIndex,
			            Object obj) {
			    	int cp_notices_code = -1; 
			    	String cp_notices_msg = "";
			    	Log.i(TAG, "cmcc game pay doBilling Callback ...");
			        // Maps SDK codes 1, 2 and 3 to 0, -1 and -2; any other code, such as 4, keeps
			        // code -1 with an empty message.
			        if (1 == resultCode) { //支付成功
			        	cp_notices_code = 0;
			        	cp_notices_msg = "支付成功";
			        } else if (2 == resultCode) { //支付失败
			        	cp_notices_code = -1;
			        	cp_notices_msg = "支付失败";
			        } else if (3 == resultCode) { //支付被取消
			        	cp_notices_code = -2;
			        	cp_notices_msg = "支付被取消";
			        }
			        Log.i(TAG, "cmcc game pay  onResult payResultCode:" + cp_notices_code + ", payResultMsg" + cp_notices_msg);
			        if(mPayHandler != null){
			        	mPayHandler.result(cp_notices_code, cp_notices_msg);
			        }
			    }
			};
			
	/**
	 * Records GameInterface.isMusicEnabled as one byte, 1 or 0, in cmgsound.flag under
	 * /data/data/<package>/, creating the directory if needed.
	 */
	private void writeSoundFlag(){
		boolean ison = GameInterface.isMusicEnabled();
		String path = "/data/data/" + mCtx.getPackageName() + "/";
		File pathdir = new File(path);
		if(!pathdir.exists()){
			pathdir.mkdirs();
		}
		// The array holds two bytes but only data[0] is written, so the file is always one byte
		// long.
		byte data[] = new byte[2];
		
		data[0] = (byte) (ison ? 1 : 0);
		
		path = path + "cmgsound.flag";
		File soundcfgfile = new File(path);
		// An existing flag file is deleted first so the new file holds only the fresh byte.
		if(soundcfgfile.exists()){
			soundcfgfile.delete();
		}
		OutputStream soundOut;
		try {
			soundOut = new FileOutputStream(soundcfgfile);
			try {
				soundOut.write(data, 0, 1);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The stream is closed in finally even when the write fails; IO errors are only
				// printed.
				try {
					soundOut.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		Log.i(TAG, "writeSoundFlag:" + path + "   soundflag:" + ison);
	}
	
	public static int onExitCmg(){
		

		// With no context yet no prompt is shown; the method still returns 0.
		if(mCtx != null){
			
				GameInterface.exit(mCtx, new GameInterface.GameExitCallback() {
	
					@Override
					public void onConfirmExit() {
						Log.i("CMGCharge", "onConfirmExit 0");
						// Confirming sends "1" and cancelling sends "0" through
						// AEECCCharge.onCommMessage, both with code 0.
						AEECCCharge.onCommMessage(0, "1", "");
						Log.i("CMGCharge", "onConfirmExit 1");
					}
	
					@Override
					public void onCancelExit() {
						Log.i("CMGCharge", "onCancelExit 0");
						
						AEECCCharge.onCommMessage(0, "0", "");
						Log.i("CMGCharge", "onCancelExit 1");
					}
				   });
			}
			
			return 0;
	}
	
	public static int cmgIsMusicEnabled(){
		// Returns 1 when the SDK reports music enabled, else 0.
		return GameInterface.isMusicEnabled()?1:0;
	}
	
	public Handler getCCChargeHandler(){
		return mCCChargeHandler;
	}
}
