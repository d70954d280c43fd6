/*
 * Turns a scheduled broadcast into a notification whose text is the intent's "message" and whose
 * title is the app name. Tapping it opens Perfectfight and dismisses it.
 */
package com.selsalin.tank.perfectfight;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.evvito.tank_google.perfectfight.R;

public class LocalNotificationReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing extra gives id 0. The id is both the PendingIntent's request code and the
		// notification id, so a later broadcast with the same id replaces the shown notification.
		int id = intent.getIntExtra("notification_id", 0);
		String message = intent.getStringExtra("message");
		Log.d("tank", "LocalNotificationReceiver id=" + id + ", message=" + message);
		PendingIntent open = PendingIntent.getActivity(context, id, new Intent(context, Perfectfight.class), 0);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.icon)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message)
				.setContentIntent(open)
				.setAutoCancel(true)
				.build();
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
	}
}
