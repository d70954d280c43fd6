/*
 * Deletes the file at "path" and logs what File.delete returned. A failed delete still answers
 * empty, while a missing path field throws JSONException.
 */
package com.selsalin.platform;

import android.util.Log;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolDeleteDownloadFile implements BasePlatformToolActionListener {
	public String run(JSONObject di) throws JSONException {
		String path = di.getString("path");
		Log.d("tank", "PlatformToolDeleteDownloadFile path=" + path + ", deleted=" + new File(path).delete());
		return "";
	}
}
