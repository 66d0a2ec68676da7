/*
 * Sets the sleep timer from the full player and then fires its alarm by hand to check that
 * playback stops, the player closes and the timer is cleared. The test changes the default time
 * zone, so the zone saved at construction is restored after each test. A second song and a second
 * tap on the timer button then show that a new timer can be set.
 */
package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.format.DateUtils;

import com.kh.app.khmersongfree.AppHolder;
import com.kh.app.khmersongfree.MyApp;
import com.kh.app.khmersongfree.R;
import com.kh.app.khmersongfree.ui.activity.MainActivity;
import com.kh.app.khmersongfree.ui.activity.player.ModernPlayerActivity;
import com.kh.app.khmersongfree.utils.CommonUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The timer button sets an alarm; AlarmReceiver stops playback and clears the timer. */
public class SleepTimerTest extends PlaybackTestBase {
    /**
     * The default zone is captured before any test changes it, so restoreZone can put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void timerStopsPlaybackAndCanBeSetAgain() {
        // The picker only takes times later today: a zone where it is now noon keeps 12:10 ahead.
        TimeZone.setDefault(new SimpleTimeZone((int) (43200000 - System.currentTimeMillis() % DateUtils.DAY_IN_MILLIS), "noon"));
        MainActivity home = playFromHome(0).get();
        ModernPlayerActivity player = openFullPlayer(home);
        player.findViewById(R.id.btn_timer).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Ten minutes after local noon, so the time is still later today and the picker accepts
        // it.
        picker.updateTime(12, 10);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowToast.getTextOfLatestToast().matches("Audio player will stop at \\d+:10 PM"));
        AlarmManager alarms = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger time, read in the noon zone, must fall exactly 12×60+10 = 730 minutes after
        // midnight.
        assertEquals(12 * 60 + 10, at.get(Calendar.HOUR_OF_DAY) * 60 + at.get(Calendar.MINUTE));
        // While a timer is set, the button shows a reminder toast with different wording instead
        // of a picker.
        player.findViewById(R.id.btn_timer).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Audio will stop play at \\d+:10 PM"));

        PendingIntent fire = alarm.operation;
        assertEquals(AlarmReceiver.class.getName(), shadowOf(fire).getSavedIntent().getComponent().getClassName());
        try {
            // Sending the alarm's own PendingIntent does what AlarmManager would do at the trigger
            // time. A cancelled intent fails the test.
            fire.send();
        } catch (PendingIntent.CanceledException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver sends intents to MediaService, which are delivered here before the stopped
        // state is checked.
        deliverServiceIntents();
        assertEquals(false, MediaService.player.isPlaying());
        assertTrue(player.isFinishing());
        assertNull(CommonUtils.songs);
        assertEquals(false, AppHolder.getApp().isSleepTimerSet());

        tapRow(home, 2);
        ModernPlayerActivity again = openFullPlayer(home);
        again.findViewById(R.id.btn_timer).performClick();
        // A new picker, not the earlier one, shows that firing the alarm cleared the timer.
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimePickerDialog && ShadowDialog.getLatestDialog() != picker);
    }
}
