/*
 * Robolectric tests of what creating Perfectfight sets up, of how notifications are cleared on
 * create and on resume, and of the first back press.
 */
package com.selsalin.tank.perfectfight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PerfectfightTest {
	/**
	 * This is the application's NotificationManager, the one the activity clears, so counts read
	 * here show the activity's effect.
	 */
	NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

	void post() {
		notifications.notify(1, new Notification());
		// Confirms the post landed, so a later count of 0 means the activity cleared it rather
		// than nothing being posted.
		assertEquals(1, shadowOf(notifications).size());
	}

	@Test
	public void startSetsUpTheActivityAndClearsNotifications() {
		post();
		Perfectfight activity = Robolectric.buildActivity(Perfectfight.class).setup().get();
		// 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
		assertEquals(6, activity.getRequestedOrientation());
		assertEquals(activity, activity.platformTool.sharedMain);
		assertTrue(activity.getPlatformHandler() instanceof GooglePlayHandler);
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void resumeClearsNotificationsPostedWhilePaused() {
		// Pausing after setup means the notification is posted while the activity is in the
		// background, and resume must clear it.
		ActivityController<Perfectfight> controller = Robolectric.buildActivity(Perfectfight.class).setup().pause();
		post();
		controller.resume();
		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void oneBackPressAsksForASecond() {
		Perfectfight activity = Robolectric.buildActivity(Perfectfight.class).setup().get();
		// True means the first press is consumed rather than closing the activity; the toast asks
		// the player to press again to quit.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("再按一次退出游戏", ShadowToast.getTextOfLatestToast());
	}
}
