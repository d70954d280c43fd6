/*
 * Main Cocos2d-x activity. onCreate publishes the activity as the static instance, starts
 * GameAnalytics, and creates the BasePlatformTool and, for googleplay, the GooglePlayHandler.
 * Native code calls Java through doPlatformAction, and Java calls native code through the native
 * methods. Billing results return through onActivityResult, and reminders are scheduled as alarms.
 */
package com.selsalin.tank.perfectfight;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.gameanalytics.android.GameAnalytics;
import com.selsalin.platform.BasePlatformTool;

import java.util.Calendar;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.PSNative;
import org.cocos2dx.utils.PSNetwork;

public class Perfectfight extends Cocos2dxActivity{
	
	public static Perfectfight instance = null;
	public static String app_platform = "googleplay";
	public Handler platformHandler;
	public BasePlatformTool platformTool;
	private long exitTime=0;
    private static Context context = null;

    public static final int SCREEN_ORIENTATION_SENSOR_LANDSCAPE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;//传感器横屏，根据重力感应切换横屏
    public static final int ANDROID_BUILD_GINGERBREAD = Build.VERSION_CODES.GINGERBREAD;//android 2.3 api level
    public static Perfectfight getInstance() {
        return instance;
    }
    
    public Handler getPlatformHandler(){
	return platformHandler;
    }

    /**
     * 获得Context
     *
     * @return Context
     */
    public static Context getContext() {
        return context;
    }
	private NotificationManager mNotifMan;
	AlarmManager am;
	final String SECRET_KEY = "YOUR_GAMEANALYTICS_SECRET_KEY";
	final String GAME_KEY = "YOUR_GAMEANALYTICS_GAME_KEY";

	@Override
	public void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
        context = getApplicationContext();
        PSNative.init(this);
        PSNetwork.init(this);
		// This must run before GooglePlayHandler is created, because its constructor passes
		// getInstance() to IabHelper.
		instance = this;
		
		GameAnalytics.initialise(this, SECRET_KEY,GAME_KEY);
 		//GA回传java崩溃信息
		GameAnalytics.logUnhandledExceptions();
		
		platformTool = new BasePlatformTool();
		platformTool.sharedMain = this;
 		

		if(app_platform == "googleplay"){
			platformHandler = new GooglePlayHandler();
		}
		
		// Get NotificationManager reference
		mNotifMan = (NotificationManager)
				getSystemService(Context.NOTIFICATION_SERVICE);
		// Clearing all notifications here and in onResume removes reminders once the player is
		// back in the game.
		mNotifMan.cancelAll();
		am = (AlarmManager)instance.getSystemService(Context.ALARM_SERVICE);
		if (Build.VERSION.SDK_INT >= ANDROID_BUILD_GINGERBREAD) {
			setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
	}  
	
 
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("tank", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if(app_platform == "googleplay"){
			// Pass on the activity result to the helper for handling
			GooglePlayHandler mhandler = (GooglePlayHandler)platformHandler;
	        // IabHelper takes the result of its own purchase request, which completes the purchase
	        // flow; any other result goes to the default handling.
	        if (!mhandler.mHelper.handleActivityResult(requestCode, resultCode, data)) {
	            // not handled, so handle it ourselves (here's where you'd
	            // perform any handling of activity results not related to in-app
	            // billing...
	            super.onActivityResult(requestCode, resultCode, data);
	        }
	        else {
	            Log.d("tank", "onActivityResult handled by IABUtil.");
	        }
        }
    }
	
	@Override  
	protected void onResume() {  
		super.onResume(); 
		GameAnalytics.startSession(this);
		mNotifMan.cancelAll();
	}  
		  
	@Override 
	protected void onPause() { 
		super.onPause(); 
		GameAnalytics.stopSession();
	 }
	 
	@Override 
	public boolean dispatchKeyEvent(KeyEvent event) { 
		// Back is always consumed. Only the first down event of a press counts toward exiting, not
		// repeats or the up event.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) { 
	  		 if((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
	  		 	exitApp();
	  		 }
	  		 return true;  
		} 
		return super.dispatchKeyEvent(event);
	}
	  
	/**
	 * Two presses within 2000 ms exit. A press at time T shows the toast and stores T; a press at
	 * T+1500 calls System.exit, while a press at T+2500 shows the toast again.
	 */
	private void exitApp() { 
		if((System.currentTimeMillis() - exitTime) > 2000) { 
	  		Toast.makeText(this, "再按一次退出游戏", Toast.LENGTH_SHORT).show(); 
	  		exitTime = System.currentTimeMillis(); 
		} else { 
			System.exit(0);
	 	}
	}
	
	/**
	 * Schedules a wake-up alarm itime seconds from now (3600 means one hour). The alarm broadcasts
	 * to LocalNotificationReceiver with content and num as extras.
	 */
	public void addNotification(String title, String content, int  itime, int num)
    {
		Log.d("tank", "showLocalNotification");
		PendingIntent sender = getPendingIntent(content, num);
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.SECOND, itime);
		am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
	}

	/**
	 * PendingIntent matching ignores extras, so the same receiver and request code tag find the
	 * alarm that addNotification set with num equal to tag, even though the message here is null.
	 */
	public void cancelLocalNotification(int tag)
    {
		Log.d("tank", "cancelLocalNotification");
		PendingIntent sender = getPendingIntent(null, tag);
		am.cancel(sender);
	}
	
	private PendingIntent getPendingIntent(String message,int tag)
	{
		Intent intent = new Intent(instance.getApplicationContext(), LocalNotificationReceiver.class);
		intent.putExtra("notification_id",tag);
		intent.putExtra("message",message);
		// FLAG_UPDATE_CURRENT updates the extras of an existing PendingIntent for the same tag.
		// Because am.set replaces an alarm with an equal PendingIntent, re-adding a tag
		// reschedules one alarm.
		PendingIntent sender = PendingIntent.getBroadcast(
				instance, 
				tag, 
				intent, 
				PendingIntent.FLAG_UPDATE_CURRENT);
		return sender;
	}
 	
	/**
	 * Needs onCreate to have run; otherwise getInstance() returns null.
	 */
	public static String doPlatformAction(String arg){
		return getInstance().platformTool.doAction(arg);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	// jni interface
   public static native void nativePurgeCacheData();
   
   public static native void nativeExecuteGlobalFunction(String name);

   public static native void nativeExecuteGlobalFunctionWithString(String name,String arg);
   

   static {
	   // Runs when the class loads, so the native methods are bound before any call to them.
	   System.loadLibrary("game");
	}
}
