/*
 * Subclasses FirebaseMessagingService without overriding anything, so all message handling is the
 * library's own.
 */
package com.seldenor.easyjapanese.notification;

import com.google.firebase.messaging.FirebaseMessagingService;

public class BinaryFirebaseMessagingService extends FirebaseMessagingService {
}
