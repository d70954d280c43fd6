/*
 * Robolectric tests that send each platform action through Perfectfight.doPlatformAction and check
 * the answer and its effect on alarms, notifications, started activities, files or logs. Each test
 * starts from a fresh activity that has already received PlatformToolInit.
 */
package com.selsalin.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.selsalin.tank.perfectfight.Perfectfight;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformActionsTest {
	Perfectfight activity;
	AlarmManager alarms;

	/** What the engine stand-in received: the JSON handed to each PlatformToolCallback. */
	public static List<JSONObject> engineCallbacks() throws Exception {
		// Idles first because login and activate answer through Handler messages, which run only
		// when the main looper is idled.
		shadowOf(Looper.getMainLooper()).idle();
		List<JSONObject> callbacks = new ArrayList<JSONObject>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			// Strips the fixed "PlatformToolCallback " prefix by its length and parses the rest as
			// the callback's JSON.
			callbacks.add(new JSONObject(item.msg.substring("PlatformToolCallback ".length())));
		}
		return callbacks;
	}

	/**
	 * Static so that GooglePlayTest can import it and send actions the same way.
	 */
	public static String act(String action) {
		return Perfectfight.doPlatformAction(action);
	}

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Perfectfight.class).setup().get();
		alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		act("{\"action\":\"PlatformToolInit\",\"game_id\":\"1\",\"channel_id\":\"googleplay\"}");
	}

	@Test
	public void unknownActionBadJsonOrMissingFieldAnswerEmptyAndRunNothing() {
		// Expects three empty answers: a name with no listener, text that is not JSON, and a
		// notification without its time. No alarm may be left scheduled.
		assertEquals("", act("{\"action\":\"PlatformToolNothing\"}"));
		assertEquals("", act("not json"));
		assertEquals("", act("{\"action\":\"PlatformToolNotification\",\"id\":3,\"title\":\"t\",\"content\":\"c\"}"));
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void loginSignsInTheSameVisitorEachTime() throws Exception {
		act("{\"action\":\"PlatformToolLogin\"}");
		act("{\"action\":\"PlatformToolLogin\"}");
		List<JSONObject> callbacks = engineCallbacks();
		// Two logins give two LOGIN_VISITOR_SUCCESS callbacks with code 1. The value is a random
		// UUID string of 32 hex digits plus 4 hyphens, so 36 characters.
		assertEquals(2, callbacks.size());
		assertEquals(1, callbacks.get(0).getInt("code"));
		assertEquals("LOGIN_VISITOR_SUCCESS", callbacks.get(0).getString("event"));
		assertEquals(36, callbacks.get(0).getString("value").length());
		// The second login finds the visitor_id that the first stored in SharedPreferences, so
		// both values match.
		assertEquals(callbacks.get(0).getString("value"), callbacks.get(1).getString("value"));
	}

	@Test
	public void activateAnswersActiveOkAndMessagesWithoutObjGetTheTableDefault() throws Exception {
		act("{\"action\":\"PlatformToolActivate\"}");
		// Message 4 carries no obj, so its event and value come from the handler's own table; the
		// asserts expect LOGIN_TRIAL_SUCCESS and "trim".
		new PlatformToolHandler().sendEmptyMessage(4);
		List<JSONObject> callbacks = engineCallbacks();
		// runOnUiThread runs at once on the test's main thread, so activate's message is queued
		// first and becomes callback 0.
		assertEquals("ACTIVE_OK", callbacks.get(0).getString("event"));
		assertEquals(9, callbacks.get(0).getInt("code"));
		assertEquals("LOGIN_TRIAL_SUCCESS", callbacks.get(1).getString("event"));
		assertEquals("trim", callbacks.get(1).getString("value"));
	}

	@Test
	public void notificationIsScheduledShownAndCancelled() throws Exception {
		long now = System.currentTimeMillis();
		act("{\"action\":\"PlatformToolNotification\",\"id\":3,\"title\":\"t\",\"content\":\"Energy is full\",\"time\":60}");
		ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// 60 seconds becomes about now + 60000 ms; the 2000 ms delta allows for the time spent
		// before the alarm was set.
		assertEquals(now + 60000, alarm.triggerAtTime, 2000);
		// Sending the alarm's PendingIntent by hand delivers the broadcast to
		// LocalNotificationReceiver, and idling the looper runs it, which posts notification 3.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification shown = shadowOf(notifications).getNotification(3);
		// The text shown is the content field, carried as the broadcast's message extra.
		assertEquals("Energy is full", shown.extras.getString(Notification.EXTRA_TEXT));
		act("{\"action\":\"PlatformToolNotification\",\"id\":3,\"cancel\":true}");
		// Cancelling id 3 also removes its pending alarm.
		assertNull(shadowOf(alarms).getNextScheduledAlarm());
	}

	@Test
	public void updateOpensTheUrl() {
		act("{\"action\":\"PlatformToolUpdate\",\"url\":\"https://example.com/tank.apk\"}");
		// The intent is already recorded because runOnUiThread runs the task at once on the main
		// thread.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertEquals("https://example.com/tank.apk", started.getDataString());
	}

	@Test
	public void deleteDownloadFileRemovesIt() throws Exception {
		File file = File.createTempFile("download", ".apk");
		act("{\"action\":\"PlatformToolDeleteDownloadFile\",\"path\":\"" + file.getPath() + "\"}");
		// Only the file's absence is checked, not the delete result that was logged.
		assertFalse(file.exists());
	}

	@Test
	public void mtaReportsADesignEvent() {
		act("{\"action\":\"PlatformToolMTA\",\"event_id\":\"battle:win\",\"value\":3}");
		List<ShadowLog.LogItem> analytics = ShadowLog.getLogsForTag("GameAnalytics");
		// The value is logged as a Float, so 3 in the JSON reads back as "3.0".
		assertEquals("design event battle:win 3.0", analytics.get(analytics.size() - 1).msg);
	}
}
