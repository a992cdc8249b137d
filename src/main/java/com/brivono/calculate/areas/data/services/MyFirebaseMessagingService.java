/*
 * Handles Firebase Cloud Messaging callbacks. For a message with a data payload it posts a
 * notification whose tap opens SplashActivity, with the payload's "title" inside a "bundle" extra.
 * It then sends a local "notification" broadcast. For a new registration token it compares the
 * token with the copy stored under "fcmToken" through Libs, and acts only when the token changed.
 * showNotification is static and takes its own context, id and PendingIntent, so it needs no
 * service instance.
 */
package com.brivono.calculate.areas.data.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.brivono.calculate.areas.R;
import com.brivono.calculate.areas.activities.Libs;
import com.brivono.calculate.areas.activities.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Save token to preference after generated
     */
    private void saveFcmToken(String token) {
        Libs.saveString(getApplicationContext(), "fcmToken", token);
    }

    /**
     * Display push message received
     */
    public static void showNotification(Context context, int requestCode,
                                        PendingIntent intent, String title, String messageBody) {
        Uri defaultSoundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title).setContentText(messageBody).setAutoCancel(true)
                .setSound(defaultSoundUri).setContentIntent(intent);
        // Android O and later need a notification channel. Creating the channel again with the
        // same id keeps the one existing channel, so calling this for every message does not pile
        // up channels.
        String NOTIFICATION_CHANNEL_ID = "10001";
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);

            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            notificationManager.createNotificationChannel(notificationChannel);

        }
        // A notification posted with the same requestCode replaces the earlier one. With the fixed
        // 100 passed in below, only the latest message stays visible.
        notificationManager.notify(requestCode,
                notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MESSAGES", "From: " + remoteMessage.getFrom());
        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MESSAGES", "Message data payload: " + remoteMessage.getData());

            try {
                // The title may be null if the payload has no "title" key; it is used as both the
                // title and the body below.
                String title = remoteMessage.getData().get("title");

                // Creates an explicit intent for an Activity in your app
                Intent mainIntent = new Intent(this, SplashActivity.class);
                // If SplashActivity is already in the task, CLEAR_TOP closes the activities above
                // it and delivers this intent to it.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                mainIntent.putExtra("bundle", bundle);

                /*
                The purpose of a PendingIntent is to grant permission to a foreign application to use the contained Intent as if it were executed from your own app
                 */
                PendingIntent resultIntent = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.getActivity(this, 100,
                        mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE) :
                        PendingIntent.getActivity(this, 100,
                                mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                // The PendingIntent also uses request code 100. With FLAG_UPDATE_CURRENT, each
                // message overwrites the extras of the previous pending intent. Below Android S
                // the intent is also one-shot.
                MyFirebaseMessagingService.showNotification(this,
                        100, resultIntent, title,
                        title);

                // The broadcast carries no extras, so receivers registered for "notification"
                // learn only that a message arrived.
                Intent pushNotification = new Intent("notification");

                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);


            } catch (Exception e) {
                // Any exception while building or posting is logged and swallowed, so the callback
                // returns normally.
                Log.d("MESSAGES", "exception = " + e.getMessage());
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d("MESSAGES", "Refreshed token");

        // A token is handled and saved when it differs from the stored one.
        if (!token.equals(Libs.getString(getApplicationContext(), "fcmToken"))) {
            handleNewToken(token);
            // The stored copy is updated after handling, so the next refresh compares against this
            // token.
            saveFcmToken(token);
        }
    }

    private void handleNewToken(String newToken) {

    }
}
