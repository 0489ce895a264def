/*
 * Turns incoming Firebase data messages into a system notification. onMessageReceived pulls link,
 * content, image and title from the data map, and notifyIfLinkPresent drops any message without a
 * link. showNotification builds a view intent from the link and then starts an ImageDownloadTask
 * for the image. The notification is posted only in the task's onPostExecute, with the task's
 * bitmap result as the large icon.
 */
package com.core.mp3.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.core.mp3.utils.ImageDownloadTask;
import com.easy.download.mp3.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Shows a notification only if a link is present
     */
    private void notifyIfLinkPresent(String link, String content, String image, String title) {
        // The try covers only building the intent and starting the task. An exception raised later
        // inside onPostExecute happens after this method has returned, so it is not caught here.
        if (link != null && !link.isEmpty()) {
            try {
                showNotification(content, link, image, title);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNotification(String content, String link, String image, String title) {

        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + link));
        i.putExtra("EXTRA_NEW_APP_LINK", link);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent introIntent = PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_ONE_SHOT);

        new ImageDownloadTask(image) {

            @Override
            protected Bitmap doInBackground(Void... params) {
                return super.doInBackground(params);
            }

            @Override
            protected void onPostExecute(Bitmap result) {
                super.onPostExecute(result);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "123456")
                        .setSmallIcon(R.mipmap.ic_launcher_new)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setChannelId("123456")
                        .setLargeIcon(result)
                        .setSound(defaultSoundUri)
                        .setContentIntent(introIntent);

                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Notification channels exist from API 26 on, where a notification posted to a
                // channel that was never registered is not shown. The id created here must stay
                // equal to the one given to the builder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "123456";
                    NotificationChannel channel = new NotificationChannel(channelId, "InsGram Private", NotificationManager.IMPORTANCE_HIGH);
                    notificationManager.createNotificationChannel(channel);
                }
                // The notification id is fixed at 0, so each new message replaces the previous
                // notification instead of adding another.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }.execute();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        // Messages with an empty data map, such as notification-only payloads, are ignored here.
        if (remoteMessage.getData().size() > 0) {
            notifyIfLinkPresent(remoteMessage.getData().get("link"),
                    remoteMessage.getData().get("content"),
                    remoteMessage.getData().get("image"),
                    remoteMessage.getData().get("title"));
        }
    }
}
