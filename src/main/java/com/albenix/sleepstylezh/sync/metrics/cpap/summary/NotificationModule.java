/*
 * Looks up the system NotificationManager from a given context.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationModule {

    NotificationManager provideNotificationManager(Context context) {
        return (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

}
