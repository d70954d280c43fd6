/*
 * Handles one action from its parsed request and returns the answer text.
 */
package com.selsalin.platform;

import org.json.JSONException;
import org.json.JSONObject;

public interface BasePlatformToolActionListener {
	String run(JSONObject di) throws JSONException;
}
