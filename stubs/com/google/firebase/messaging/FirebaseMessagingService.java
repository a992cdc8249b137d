// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a plain Service whose callbacks
// do nothing until overridden; no messaging server here, so only a test delivers messages.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base service receiving push messages and registration tokens.
 */
public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
