package com.selsalin.tank.iab.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;

/** Stand-in for Google's in-app billing helper. Neither the Play store nor its billing service is here:
 * setup and the inventory succeed, empty; nobody pays, so a purchase flow answers as when the buyer backs out.
 * The store's answer, when one comes to onActivityResult, is read as the Play store gives it. */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	int purchaseRequestCode;
	OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String publicKey) {
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(OnIabSetupFinishedListener listener) {
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), new Inventory());
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode, OnIabPurchaseFinishedListener listener) {
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		// Google's helper opens the store's buy screen and answers in handleActivityResult; this
		// answers cancelled at once but keeps the code and listener for a later result.
		listener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != purchaseRequestCode || purchaseListener == null) {
			return false;
		}
		String purchaseData = data == null ? null : data.getStringExtra("INAPP_PURCHASE_DATA");
		// Any non-null signature passes here, whereas Google's helper verifies it against the
		// public key.
		if (resultCode != Activity.RESULT_OK || purchaseData == null
				|| data.getIntExtra("RESPONSE_CODE", 0) != BILLING_RESPONSE_RESULT_OK || data.getStringExtra("INAPP_DATA_SIGNATURE") == null) {
			purchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Purchase failed."), null);
			return true;
		}
		try {
			purchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(purchaseData));
		} catch (JSONException e) {
			purchaseListener.onIabPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "Bad purchase data."), null);
		}
		return true;
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
		boolean ok = purchase.token.length() > 0;
		// Answers on the calling thread, whereas Google's helper consumes on a background thread.
		listener.onConsumeFinished(purchase, new IabResult(ok ? BILLING_RESPONSE_RESULT_OK : IABHELPER_USER_CANCELLED,
				ok ? "Consumed " + purchase.getSku() : "No purchase token."));
	}
}
