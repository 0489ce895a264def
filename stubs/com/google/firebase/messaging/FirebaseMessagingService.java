// Stand-in for the Firebase Cloud Messaging service base class: subclasses receive push data
// through onMessageReceived. Nothing delivers messages here; it is a plain unbound Service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
