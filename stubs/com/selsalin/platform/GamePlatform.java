package com.selsalin.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import java.util.UUID;

/** Stand-in for the account platform's SDK, a sign-in service: with no account server here
 * it signs the player in as a visitor, under an id kept in the app's SharedPreferences. */
public class GamePlatform {
	static final int LOGIN_VISITOR_SUCCESS = 1;
	static final int ACTIVE_OK = 9;
	private static final GamePlatform instance = new GamePlatform();
	private Handler handler;
	private Activity activity;

	public static GamePlatform getInstance() {
		return instance;
	}

	public void init(String gameId, String channelId, Handler handler, boolean debug, int orientation, Activity activity) {
		this.handler = handler;
		this.activity = activity;
	}

	public Handler getHandler() {
		return handler;
	}

	public void login() {
		SharedPreferences prefs = activity.getSharedPreferences("GamePlatform", Context.MODE_PRIVATE);
		String id = prefs.getString("visitor_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("visitor_id", id).commit();
		}
		handler.obtainMessage(LOGIN_VISITOR_SUCCESS, id).sendToTarget();
	}

	public void activate() {
		handler.sendEmptyMessage(ACTIVE_OK);
	}
}
