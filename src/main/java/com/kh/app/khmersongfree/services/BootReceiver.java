/*
 * Starts PushMessagingService with an explicit intent whenever a broadcast arrives; any exception
 * from startService() is caught and dropped.
 */
package com.kh.app.khmersongfree.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Intent myIntent = new Intent(context, PushMessagingService.class);
			context.startService(myIntent);
		} catch (Exception ignored) {
		}
	}
}
