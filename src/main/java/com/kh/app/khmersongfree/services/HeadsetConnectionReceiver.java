/*
 * Follows headset plug changes from broadcasts that carry a "state" extra and calls
 * PlayerController.invokePausePlay() on each transition. The last seen state lives in the plugged
 * field, so a repeated broadcast of the same state does nothing. Broadcasts are ignored while
 * MediaService.player is null, and any exception is swallowed.
 */
package com.kh.app.khmersongfree.services;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.player.PlayerController;

public final class HeadsetConnectionReceiver extends BroadcastReceiver {
    /**
     * Starts false, so the first state 1 broadcast counts as a plug and a first state 0 is
     * ignored; the value lasts only as long as this receiver instance.
     */
    private boolean plugged;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            if (intent.hasExtra("state")) {
                // Returning here comes before plugged is touched, so a plug change seen while no
                // player exists is never recorded.
                if (MediaService.player == null) {
                    return;
                }
                if(plugged){
                    // Example: plugged is true and state 0 arrives while playing, so plugged
                    // becomes false and invokePausePlay() runs; a second state 0 then finds
                    // plugged false and does nothing.
                    if(intent.getIntExtra("state", 0) == 0){
                        // The flag flips before the player checks, so the change is recorded even
                        // when invokePausePlay() is then skipped.
                        plugged = false;
                        if (MediaService.player == null || !MediaService.player.isPlaying()) {
                            return;
                        }
                        PlayerController repository = MyApp.Companion.getInstance().getRepository();
                        if (repository == null) {
                            return;
                        }
                        repository.invokePausePlay();
                    }
                }else{
                    // Mirrors the unplug branch, but invokePausePlay() is called only when the player exists and
                    // is not playing.
                    if(intent.getIntExtra("state", 0) == 1){
                        plugged = true;
                        if (MediaService.player == null || MediaService.player.isPlaying()) {
                            return;
                        }
                        PlayerController repository = MyApp.Companion.getInstance().getRepository();
                        if (repository == null) {
                            return;
                        }
                        repository.invokePausePlay();

                    }
                }

            }
        } catch (Exception ignored) {
        }
    }
}
