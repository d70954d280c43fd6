package org.cocos2dx.utils;

import android.app.Activity;

/** Stand-in for the cocos2d-x engine's native helper: keeps the activity it is given. */
public class PSNative {
	static Activity activity;

	public static void init(Activity activity) {
		PSNative.activity = activity;
	}
}
