package org.cocos2dx.utils;

import android.content.Context;

/** Stand-in for the cocos2d-x engine's network helper: keeps the context it is given. */
public class PSNetwork {
	static Context context;

	public static void init(Context context) {
		PSNetwork.context = context;
	}
}
