/*
 * Drives headset, Bluetooth and phone-call events into a song already playing from the home screen
 * and checks the player state after each one. Broadcasts and call-state changes reach receivers
 * and listeners that send intents to MediaService, so both helpers pass those intents on through
 * deliverServiceIntents. The notification checks use id 1564, which is also the id the service
 * runs in the foreground under.
 */
package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.network.MediaPlayerWrapper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Headset and Bluetooth broadcasts pause and resume; the media notification shows the song. */
public class AudioOutputEventsTest extends PlaybackTestBase {

    /**
     * Sends one broadcast, advances the main looper one second so receivers and any work they post
     * within it run, then hands any resulting service intents to MediaService.
     */
    private void broadcast(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        deliverServiceIntents();
    }

    @Test
    public void unplugPausesPlugResumesAndNotificationShowsTheSong() {
        playFromHome(3);
        Application app = RuntimeEnvironment.getApplication();
        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1564);
        String title = MyApp.Companion.getInstance().getRepository().getCurrentItem().getTitle();
        assertEquals(title, shown.extras.getString(Notification.EXTRA_TITLE));
        // While the song plays the notification is ongoing; the Bluetooth-off step below checks
        // that this flag is cleared after the pause.
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(1564, shadowOf(service.get()).getLastForegroundNotificationId());

        Intent headset = new Intent(Intent.ACTION_HEADSET_PLUG);
        // putExtra changes this same intent, so each broadcast carries only the latest "state": 1
        // is plugged in, 0 is unplugged. Plugging in while playing changes nothing.
        broadcast(headset.putExtra("state", 1));
        assertTrue(MediaService.player.isPlaying());
        broadcast(headset.putExtra("state", 0));
        assertFalse(MediaService.player.isPlaying());
        broadcast(headset.putExtra("state", 1));
        assertTrue(MediaService.player.isPlaying());

        Intent bluetooth = new Intent(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Turning Bluetooth off pauses the song just as unplugging does.
        broadcast(bluetooth.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        assertFalse(MediaService.player.isPlaying());
        assertFalse((shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1564).flags
                & Notification.FLAG_ONGOING_EVENT) != 0);
        broadcast(bluetooth.putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(MediaService.player.isPlaying());
    }

    /**
     * Setting the call state on the shadow TelephonyManager notifies the registered listeners; any
     * intents they send are then delivered.
     */
    private void call(int state) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setCallState(state);
        deliverServiceIntents();
    }

    @Test
    public void aCallPausesOnlyAPlayingSongUntilItEndsAndAGoneServiceNoLongerListens() {
        playFromHome(3);
        // A ringing call pauses the song and the call ending resumes it.
        call(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(MediaService.player.isPlaying());
        call(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(MediaService.player.isPlaying());

        MyApp.Companion.getInstance().getRepository().invokePausePlay(); // the user pauses before the call
        deliverServiceIntents();
        assertFalse(MediaService.player.isPlaying());
        // Because the user paused before the call, the call ending must not start the song.
        call(TelephonyManager.CALL_STATE_RINGING);
        call(TelephonyManager.CALL_STATE_IDLE);
        assertFalse(MediaService.player.isPlaying());

        // Resumes the song so that the next call has something to pause.
        MyApp.Companion.getInstance().getRepository().invokePausePlay();
        deliverServiceIntents();
        call(TelephonyManager.CALL_STATE_RINGING);
        service.destroy(); // the service goes while the call rings: the end of the call starts nothing
        service = null;
        // Keeping the current player lets the test show that the end of the call neither created
        // nor replaced it.
        MediaPlayerWrapper released = MediaService.player;
        call(TelephonyManager.CALL_STATE_IDLE);
        assertSame(released, MediaService.player);
    }
}
