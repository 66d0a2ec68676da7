/*
 * Feeds two RemoteMessages straight into PushMessagingService. The one without a title must post
 * nothing, and the one with a title, body and image must post notification 100, which opens
 * MainActivity.
 */
package com.kh.app.khmersongfree.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.kh.app.khmersongfree.AppTestBase;
import com.kh.app.khmersongfree.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A push message with a title posts the notification that opens MainActivity. */
public class PushMessageTest extends AppTestBase {

    @Test
    public void messageWithTitlePostsNotificationOpeningHome() {
        PushMessagingService service = Robolectric.buildService(PushMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);

        // The gcm.n.* keys are how RemoteMessage carries notification fields, so this message has
        // a body but no title and no notification is expected.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("gcm.n.e", "1").addData("gcm.n.body", "no title").build());
        assertEquals(0, shadowOf(manager).size());

        // The image URL points at the stub server, built by replacing "/api/" in the API base with
        // "/files/push.png".
        String image = server.apiBase().replace("/api/", "/files/push.png");
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("gcm.n.e", "1")
                .addData("gcm.n.title", "New songs").addData("gcm.n.body", "25 new Khmer songs")
                .addData("gcm.n.image", image).build());
        Notification posted = shadowOf(manager).getNotification(100);
        assertEquals("New songs", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("25 new Khmer songs", posted.extras.getString(Notification.EXTRA_TEXT));
        // A picture extra shows that the image was fetched and attached to the notification.
        assertNotNull(posted.extras.get(Notification.EXTRA_PICTURE));
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Masking the flags checks that CLEAR_TOP is set, whatever other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, open.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }
}
