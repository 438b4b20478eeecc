/*
 * Subclasses supply the whole content view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

/** Stand-in for the cocos2d-x engine's activity (not in this project): shows onCreateView()'s view; no renderer, no native calls. */
public abstract class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();
}
