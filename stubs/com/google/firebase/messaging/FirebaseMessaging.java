// Stand-in for the Firebase Cloud Messaging client: subscribeToTopic subscribes to a topic. Without
// a push service the subscription is only recorded in the log.
package com.google.firebase.messaging;

import android.util.Log;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** Subscribes to the topic. */
    public void subscribeToTopic(String topic) {
        // Unlike FCM, malformed topic names are accepted here.
        Log.i("FirebaseMessaging", "Subscribed to topic " + topic);
    }
}
