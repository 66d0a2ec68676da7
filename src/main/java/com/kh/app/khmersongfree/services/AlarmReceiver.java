/*
 * On each broadcast, stops playback through the app's PlayerController when one exists, clears the
 * sleep timer flag and text held by the app object, and sets the shared song list to null.
 */
package com.kh.app.khmersongfree.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kh.app.khmersongfree.AppHolder;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.player.PlayerController;
import com.kh.app.khmersongfree.utils.CommonUtils;

public final class AlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        PlayerController repository = MyApp.Companion.getInstance().getRepository();
        if (repository != null) {
            repository.invokeStop();
        }
        AppHolder.getApp().setSleepTimerSet(false);
        AppHolder.getApp().setSleepTimerText("");
        CommonUtils.songs = null;
    }
}
