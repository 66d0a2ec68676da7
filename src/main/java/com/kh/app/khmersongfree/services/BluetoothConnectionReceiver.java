/*
 * Reacts to Bluetooth adapter state broadcasts by calling PlayerController.invokePausePlay(). When
 * the adapter turns off during playback it is called at once. When the adapter turns on, it is
 * called 900 ms later if a player exists and is not playing. Both paths read the static
 * MediaService.player, and any exception inside the handling is swallowed.
 */
package com.kh.app.khmersongfree.services;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.player.PlayerController;

public final class BluetoothConnectionReceiver extends BroadcastReceiver {

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (action == null) {
            return;
        }
        try {
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) {
                // Integer.MIN_VALUE is the fallback when the extra is absent. It matches neither
                // STATE_OFF nor STATE_ON, so such a broadcast does nothing, as do the turning-on
                // and turning-off states.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                if (state != BluetoothAdapter.STATE_OFF) {
                    if (state == BluetoothAdapter.STATE_ON) {
                        // The player state is checked when this runs on the main looper 900 ms
                        // later, not when the broadcast arrived.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resumePlayback();
                            }
                        }, 900L);
                    }
                } else {
                    // invokePausePlay() is called only when the adapter turns off while a player exists and is
                    // playing.
                    if (MediaService.player != null && MediaService.player.isPlaying()) {
                        PlayerController repository = MyApp.Companion.getInstance().getRepository();
                        if (repository != null) {
                            repository.invokePausePlay();
                        }

                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Calls invokePausePlay() only when a player exists and is not playing, so a player that is
     * already playing by then is left alone.
     */
    private static final void resumePlayback() {
        if (MediaService.player != null && !MediaService.player.isPlaying()) {
            PlayerController repository = MyApp.Companion.getInstance().getRepository();
            if (repository != null) {
                repository.invokePausePlay();
            }
        }
    }

}
