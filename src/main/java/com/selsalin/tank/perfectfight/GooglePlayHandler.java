/*
 * Drives Google Play in-app billing for products named league_N. Construction starts IabHelper
 * setup. A product id becomes a message whose what is N, and that message launches the purchase
 * flow. A successful purchase is consumed and then reported to GamePlatform's handler as code 7.
 * Setup success is stored in iap_is_ok, which gates every purchase. Purchases complete only if
 * Perfectfight.onActivityResult forwards results to mHelper.
 */
package com.selsalin.tank.perfectfight;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.selsalin.platform.GamePlatform;
import com.selsalin.tank.iab.util.IabHelper;
import com.selsalin.tank.iab.util.IabResult;
import com.selsalin.tank.iab.util.Inventory;
import com.selsalin.tank.iab.util.Purchase;

public class GooglePlayHandler extends Handler{
	/**
	 * handleMessage starts a purchase only for minId <= N < maxId, that is 1 to 24. The purchase
	 * and consume callbacks check 1 to 25.
	 */
	static final int minId = 1;
	static final int maxId = 25;
	static final String productPre = "league_";
	IabHelper mHelper;
	// The request code must be > 0. It will be passed back to us in
    // {@link onActivityResult}.
    static final int RC_REQUEST = 10001;
    
    String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Stays false until setup succeeds, so purchase messages that arrive before setup finishes, or
     * after it fails, are only logged.
     */
    private boolean iap_is_ok = false;
	String TAG = "tank";
	
	public GooglePlayHandler() {
		initIab();
	}
	
	public void handleMessage(Message msg){
		if(msg.what >= minId && msg.what < maxId){
			if(iap_is_ok){
				Log.d(TAG, "start to pay product id"+msg.what);
				// launch the purchase UI flow.
		        // We will be notified of completion via mPurchaseFinishedListener
		        String productId = productPre+msg.what;
		        // RC_REQUEST lets IabHelper recognise the result that
		        // Perfectfight.onActivityResult forwards back to it. For example, what 7 buys
		        // league_7.
		        mHelper.launchPurchaseFlow(Perfectfight.getInstance(), productId, RC_REQUEST, mPurchaseFinishedListener);	
			}else{
				Log.d(TAG, "Google Play初始化失败,当前无法进行支付，请确定您所在地区支持Google Play支付或重启游戏再试！");
			}
		}
	}
	
	/**
	 * Parses N from an id such as league_7 by taking the second part after splitting on
	 * underscore. It posts N as an empty message, so the purchase starts from handleMessage on
	 * this handler's looper. An id with no underscore, or with a non-number after it, is caught
	 * and only logged.
	 */
	public void lauchIab(String productid) {
		Log.d(TAG, "product id is : "+productid);
		try{
			//productIdPre +_+ productid
				int pid = Integer.parseInt(productid.split("_")[1]);
					sendEmptyMessage(pid);
		}catch(Exception e){
			Log.d(TAG, "product id is error"+productid);
		} 
	}
	
	public void initIab() {
		// Creating IAB helper
		Log.d(TAG, "Creating IAB helper.");
		mHelper = new IabHelper(Perfectfight.getInstance(), base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		// Start setup. This is asynchronous and the specified listener
        // will be called once setup completes.
        Log.d(TAG, "Starting setup.");
        // On success the flag is set before the inventory query starts, so purchases are allowed
        // even if that query later fails.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "Setup finished.");
                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                    return;
                } else {
				    iap_is_ok = true;
				}
                
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                Log.d(TAG, "Setup successful. Querying inventory.");
                mHelper.queryInventoryAsync(mGotInventoryListener);
            }
	    });
	}
	
	// Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        // The inventory result is only logged; owned items are neither consumed nor granted here.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            Log.d(TAG, "Query inventory finished.");
            
            // Is it a failure?
            if (result.isFailure()) {
                Log.d(TAG, "Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");
            Log.d(TAG, "Initial inventory query finished; enabling main UI.");
        }
    }; 
	
    
	// Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // On success the SKU is parsed the same way as in lauchIab. Only N from 1 to 25 is
        // consumed; other SKUs, and SKUs that fail to parse, stay unconsumed and are only logged.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            if (result.isFailure()) {
                Log.d(TAG, "Error purchasing:" + result);
                return;
            } else {
		        Log.d(TAG, "Purchase successful.");
		        String productId = purchase.getSku();
				try{
			        //productIdPre +_+ productid
					int pid = Integer.parseInt(productId.split("_")[1]);
					if(pid >= minId && pid <= maxId){
				        Log.d(TAG, "Purchase is " + productId + " Starting  consumption.");
	    			    mHelper.consumeAsync(purchase, mConsumeFinishedListener);						
					}else{
						Log.d(TAG, "Purchase successful product id is error"+productId);
					}
				}catch(Exception e){
					Log.d(TAG, "Purchase exception successful product id is error"+productId);
				} 
	        }
        }
    };
    
    // Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // After a successful consumption, the same SKU check gates the report. Code 7 indexes
        // CONSUME_SUCCESS in PlatformToolHandler's table, and the purchase's original JSON becomes
        // the value. The message is posted to GamePlatform's handler with a one-second delay. A
        // failed consumption sends nothing.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);
            if (result.isSuccess()) {
		        Log.d(TAG, "Consumption successful. Provisioning.");
                String productId = purchase.getSku();
				try{
					//productIdPre +_+ productid
					int pid = Integer.parseInt(productId.split("_")[1]);
					if(pid >= minId && pid <= maxId){
						Message msg = new Message();
						msg.what = 7;//CONSUME_SUCCESS
						msg.obj = purchase.getOriginalJson();
			            GamePlatform.getInstance().getHandler().sendMessageDelayed(msg, 1000);
					}else{
						Log.d(TAG, "Consumption successful product id is error"+productId);
					}
				}catch(Exception e){
					Log.d(TAG, "Consumption Exception successful product id is error"+productId);
				}
            }

            else {
                Log.d(TAG, "Error while consuming: " + result);

            }
            Log.d(TAG, "End consumption flow.");
        }
    };


	
}
