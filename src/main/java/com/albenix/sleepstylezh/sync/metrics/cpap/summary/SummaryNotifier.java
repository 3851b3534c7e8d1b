/*
 * Posts a new-data notification that opens the last-night screen through a deep link. The
 * constructor registers the channel first, then makes a builder bound to that channel id, so the
 * channel exists before any notification uses it.
 */
package com.albenix.sleepstylezh.sync.metrics.cpap.summary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.albenix.sleepstylezh.R;
import com.albenix.sleepstylezh.SleepStyleApp;
import com.albenix.sleepstylezh.util.config.DeepLinks;

public class SummaryNotifier {
    private Context context;
    private NotificationManager notificationManager;
    /**
     * Created once per notifier and reused by every showNotification call, so each call overwrites
     * the settings left by the previous one.
     */
    private NotificationCompat.Builder notificationBuilder;

    public SummaryNotifier(Context context, NotificationManager notificationManager) {
        this.context = context;
        this.createChannel(notificationManager);
        this.notificationManager = notificationManager;
        notificationBuilder = new NotificationCompat.Builder(context, "NOTIFICATION_DEFAULT_CHANNEL");
    }

    private NotificationManager createChannel(NotificationManager notificationManager) {
        // Channels only exist on API >= 26, so guard against using them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("NOTIFICATION_DEFAULT_CHANNEL", "Notification Default Channel", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        return notificationManager;
    }

    public void showNotification() {

        // Nothing is posted while the app is in the foreground.
        if (SleepStyleApp.inForeground) return;

        NotificationCompat.Builder builder = notificationBuilder;
        builder.setContentTitle(context.getText(R.string.app_name));
        builder.setContentText(context.getString(R.string.STR_NEW_DATA_NOTIFICATION_CONTENT));
        builder.setSmallIcon(R.drawable.ic_notification_ss_2);
        builder.setColor(ContextCompat.getColor(context, R.color.visiblue));
        builder.setPriority(1);
        builder.setShowWhen(true);
        builder.setAutoCancel(true);
        Intent intent = new Intent(Intent.ACTION_VIEW, DeepLinks.lastNightUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With FLAG_UPDATE_CURRENT, a pending intent that already matches this request code and
        // intent has its extras replaced rather than a second one being created.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(context, 99, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Every call posts under the same notification id, so a later notification replaces the
        // earlier one instead of stacking.
        notificationManager.notify(100, notificationBuilder.build());
    }
}
