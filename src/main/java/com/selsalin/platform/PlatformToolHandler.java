/*
 * Turns numeric platform results into a JSON callback for native code. msg.what indexes a table of
 * event name, tip and default value, and the built object is passed to the native global function
 * PlatformToolCallback.
 */
package com.selsalin.platform;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selsalin.tank.perfectfight.Perfectfight;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformToolHandler extends Handler {

	//联运的code-event-value/tip对应 =>{ "code":code, "event":event, "value":value, "tip":tip }
	//值不用传则表示取默认值
	String[][] events = {
		{"LOGIN_SUCCESS", "登录成功", "trim"},
		{"LOGIN_VISITOR_SUCCESS", "免注册登陆成功: ", "trim"},
		{"LOGIN_CANCEL", "取消登录", ""},
		{"LOGIN_NOT_EXIST", "用户名不存在", ""},
		{"LOGIN_TRIAL_SUCCESS", "试玩ID: ", "trim"},
		{"LOGIN_PASSWORD_ERROR", "密码错误", ""},
		{"LOGIN_FREEZED", "账号被冻结", ""},

		{"CONSUME_SUCCESS", "", "value"},
		{"CONSUME_FAIL", "消费失败", ""},
		{"ACTIVE_OK", "激活成功", ""},

		{"REG_ALREADY_EXIST", "用户名已存在", ""},
		{"REG_PORTALS_ERROR", "平台注册失败", ""},

		{"TRIALTOREG_DUPLICATE", "用户名已存在", ""},
		{"TRIALTOREG_GAMESERVER_ERROR", "游戏服务器验证失败", ""},
	};

	@Override
	public void handleMessage(Message msg) {
		int code = msg.what;
		Log.d("tank", "handleMessage msg.what="+code);
		JSONObject json = new JSONObject();
		// A msg.what outside 0 to 13 throws ArrayIndexOutOfBoundsException before any callback is
		// sent.
		String event = events[code][0];
		String tip = events[code][1];
		String value = events[code][2];
		// A message object replaces the table's default value; for example, a purchase's JSON
		// string becomes value.
		if (msg.obj != null) {
			value = msg.obj.toString();
		}

		try {
			json.put("code", code);
			json.put("event", event);
			json.put("value", value);
			json.put("tip", tip);
			Log.d("tank", "nativeExecuteGlobalFunctionWithString msg="+json.toString());
			
			Perfectfight.nativeExecuteGlobalFunctionWithString("PlatformToolCallback", json.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	 }
}
