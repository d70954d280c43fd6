/*
 * Routes a JSON request to the listener registered under its "action" field and returns that
 * listener's answer. The listener map is static, so every instance shares it, and registering a
 * name again replaces its listener.
 */
package com.selsalin.platform;

import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BasePlatformTool {
	private static Map<String, BasePlatformToolActionListener> listeners = new HashMap<String, BasePlatformToolActionListener>();
	public Perfectfight sharedMain;

	public BasePlatformTool() {
		BasePlatformToolInit.init();
	}

	public static void addActionListener(String name, BasePlatformToolActionListener listener) {
		listeners.put(name, listener);
	}

	public String doAction(String arg) {
		try {
			JSONObject di = new JSONObject(arg);
			BasePlatformToolActionListener listener = listeners.get(di.getString("action"));
			if (listener != null) {
				return listener.run(di);
			}
			Log.d("tank", "doAction unknown action " + arg);
		} catch (JSONException e) {
			Log.d("tank", "doAction error " + e.getMessage() + " in " + arg);
		}
		// Three cases all fall through to this empty answer: an action with no listener, text that
		// is not JSON, and a JSONException from a listener, such as a missing field.
		return "";
	}
}
