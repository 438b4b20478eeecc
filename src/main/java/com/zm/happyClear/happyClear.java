/*
 * Cocos2d-x game activity that loads the native libraries, then on creation starts the charging
 * channel and the user, update and push helpers, and on destroy shuts down XCharge before the base
 * class tears down.
 */
package com.zm.happyClear;

import android.content.Context;
import android.os.Bundle;

import com.zm.cccharge.AEECCCharge;
import com.zm.cccharge.ccuser.ZMPayUserHelper;
import com.zm.ccupdate.ZMAppUpdateHelper;
import com.zm.push.ZPushHelper;
import com.zm.tools.ZSysTools;
import com.zmapp.sdk.xcharge.XCharge;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class happyClear extends Cocos2dxActivity {

	static {

		// Runs once when the class is initialized, before onCreate; CCharge loads ahead of
		// cocos2dcpp.
		System.loadLibrary("CCharge");
		System.loadLibrary("cocos2dcpp");
	}

	// ===========================================================
	// Fields
	// ===========================================================

	Context mCtx;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCtx = this;

		// 融合通道初始化
		AEECCCharge.chargeInit(this);

		// ZSysTools is fetched with a null argument and gets this activity through setContext
		// instead.
		ZSysTools.getInstance(null).setContext(this);
		
		ZMPayUserHelper userHelper = ZMPayUserHelper.getInstance(this);
		// Initialized with empty strings and a listener whose callbacks do nothing, so uid and
		// skin results are dropped.
		userHelper.init("", "", new ZMPayUserHelper.ZMUserListener() {
			
			@Override
			public void onResp(String uid) {
			}
			
			@Override
			public void onMMSkin(int arg0) {
				
			}
		});
		
		ZMAppUpdateHelper updateHelper = ZMAppUpdateHelper.getInstance(this);
		updateHelper.init("", "");
	}

	@Override
	protected void onStart() {
		super.onStart();

		ZPushHelper.getInstance(this).startWork();
	}

	@Override
	protected void onPause() // 监听onPause、onResume
	{
		super.onPause();
	}

	@Override
	protected void onResume() // 监听onPause、onResume
	{
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// XCharge is deinitialized before super.onDestroy runs.
		XCharge.getInstance(this).deinit();
		super.onDestroy();
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		// The chooser below asks for RGB565 colour with no alpha, a 16-bit depth buffer and an
		// 8-bit stencil buffer.
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// happyClear should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

}
