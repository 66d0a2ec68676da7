/*
 * Sends BOOT_COMPLETED to the application and checks that the first service then started is
 * PushMessagingService.
 */
package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.kh.app.khmersongfree.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** BOOT_COMPLETED reaches the manifest's BootReceiver, which starts the push service. */
public class BootTest extends AppTestBase {

    @Test
    public void bootCompletedStartsThePushService() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Idling the main looper runs the receiver, which is delivered on it.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PushMessagingService.class.getName(), started.getComponent().getClassName());
    }
}
