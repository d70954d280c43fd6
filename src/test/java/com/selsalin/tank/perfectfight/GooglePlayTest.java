/*
 * Robolectric tests of the PlatformToolCharge action. IabHelper answers every purchase flow as
 * cancelled at once, so a paid purchase is played by calling onActivityResult with the store's
 * extras.
 */
package com.selsalin.tank.perfectfight;

import static com.selsalin.platform.PlatformActionsTest.act;
import static com.selsalin.platform.PlatformActionsTest.engineCallbacks;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayTest {
	Perfectfight activity;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(Perfectfight.class).setup().get();
		act("{\"action\":\"PlatformToolInit\",\"game_id\":\"1\",\"channel_id\":\"googleplay\"}");
	}

	void charge(String productName) {
		act("{\"action\":\"PlatformToolCharge\",\"user_id\":\"u1\",\"price\":6,\"product_name\":\"" + productName + "\",\"description\":\"6 gems\"}");
		// Advances the main looper's clock by two seconds so that work the charge posts with a
		// delay also runs before the asserts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	/**
	 * Does a prefix match over every "tank" line logged so far; Robolectric resets ShadowLog
	 * between tests.
	 */
	static boolean logged(String start) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("tank")) {
			if (item.msg.startsWith(start)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void unpaidChargeGivesTheEngineNoCallback() throws Exception {
		charge("league_3");
		// The immediate cancel is logged as "Error purchasing" and gives the engine no callback.
		assertTrue(logged("Error purchasing"));
		assertTrue(engineCallbacks().isEmpty());
	}

	@Test
	public void paidChargeIsConsumedAndReported() throws Exception {
		charge("league_3");
		// Request code 1 is not the purchase flow's, so IabHelper declines it and the activity
		// must not log it as handled by IABUtil.
		activity.onActivityResult(1, Activity.RESULT_OK, null);
		assertFalse(logged("onActivityResult handled by IABUtil."));
		String purchase = "{\"productId\":\"league_3\",\"purchaseToken\":\"token-1\"}";
		// 10001 is the code the charge passed to launchPurchaseFlow. RESPONSE_CODE 0 and any
		// non-null signature make IabHelper report success with this purchase.
		activity.onActivityResult(10001, Activity.RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
				.putExtra("INAPP_PURCHASE_DATA", purchase).putExtra("INAPP_DATA_SIGNATURE", "signature"));
		// engineCallbacks runs only tasks already due, so the report is posted with a delay; one
		// more second of idling delivers it.
		assertTrue(engineCallbacks().isEmpty());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		List<JSONObject> callbacks = engineCallbacks();
		assertEquals(7, callbacks.get(0).getInt("code"));
		assertEquals("CONSUME_SUCCESS", callbacks.get(0).getString("event"));
		// Code 7, CONSUME_SUCCESS, carries the purchase JSON exactly as given, because Purchase
		// keeps the original string.
		assertEquals(purchase, callbacks.get(0).getString("value"));
	}

	@Test
	public void productNameWithoutNumberLaunchesNothing() {
		charge("league");
		// "league" has no number to take, so the product id comes out as "errorleague" and no
		// payment starts.
		assertTrue(logged("product id is errorleague"));
		assertFalse(logged("start to pay"));
	}
}
