// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud Messaging
// SDK), which no registry here serves. No message ever arrives, so it is a service that does
// nothing.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
