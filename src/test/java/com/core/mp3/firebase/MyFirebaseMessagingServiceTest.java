/*
 * Drives the messaging service with two data messages and checks the single notification that
 * results. A stub media server is started before each test and stopped after it. It serves the
 * notification image and records request paths, so the test can confirm the image was fetched. The
 * notice may appear after onMessageReceived returns, so the test polls with TestWait before
 * inspecting it.
 */
package com.core.mp3.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.core.mp3.TestWait;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import stubserver.StubMediaServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private StubMediaServer server;

    @Before
    public void setUp() {
        // Port 0 is passed on every start, and the test reads the real address back through
        // baseUrl instead of assuming a port.
        server = StubMediaServer.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void dataMessageWithLinkPostsANoticeOpeningTheStoreListing() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        Map<String, String> data = new HashMap<>();
        data.put("title", "New app");
        data.put("content", "Try it");
        // The first message carries only a title and content. The test expects exactly one notice
        // in total, so this link-less message is expected to post nothing.
        service.onMessageReceived(new RemoteMessage(data));
        // The same map is reused, so the second message keeps the title and content and adds the
        // link and the image URL.
        data.put("link", "com.example.newapp");
        data.put("image", server.baseUrl() + "/image/a1.png");
        service.onMessageReceived(new RemoteMessage(data));

        TestWait.until("the notice", () -> notifications.size() == 1);
        Notification notice = notifications.getAllNotifications().get(0);
        assertEquals("New app", notice.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try it", notice.extras.getString(Notification.EXTRA_TEXT));
        assertTrue("the image was fetched", server.requests().contains("/image/a1.png"));
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("market://details?id=com.example.newapp", open.getDataString());
        assertEquals("com.example.newapp", open.getStringExtra("EXTRA_NEW_APP_LINK"));
    }
}
