/*
 * Schedules reminders as inexact alarms and posts each one as a notification when it fires.
 * addReminder keeps a per-title count of alarms in the "reminders" preferences and uses the
 * current count as the new alarm's PendingIntent request code. reminder rebuilds the matching
 * PendingIntent from a title and an index, and clearReminders cancels indexes 0 up to the count
 * before dropping it. The title doubles as the intent action, and onReceive shows it as the
 * notification title and the channel name.
 */
package app.camera.state;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

/**
 * Reminders as alarms: each one wakes this receiver at its time, which posts it as a
 * notification. The alarms set under a title are counted, so clearReminders can cancel them.
 */
public class NotificationHelper extends BroadcastReceiver {

    public static void clearReminders(Context context, String title) {
        SharedPreferences prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Cancel matches on request code, target class and action, not on extras, so a null
        // description still finds each alarm; with a stored count of 3, indexes 0, 1 and 2 are
        // cancelled.
        for (int i = 0; i < prefs.getInt(title, 0); i++) {
            alarmManager.cancel(reminder(context, title, null, i));
        }
        prefs.edit().remove(title).apply();
    }

    /**
     * n (10 from every caller) is not used: the reminder comes at triggerAtMillis. A time already
     * past sets nothing.
     */
    public static void addReminder(Context context, String title, String description, long triggerAtMillis, int n) {
        // The delay is taken against wall-clock time, but the alarm runs on elapsed realtime, so
        // changing the phone's clock after scheduling does not move it.
        long delay = triggerAtMillis - System.currentTimeMillis();
        if (delay < 0) return;
        SharedPreferences prefs = context.getSharedPreferences("reminders", Context.MODE_PRIVATE);
        // The index is the count before this call: the first reminder for a title gets 0, the
        // second gets 1, and so on until clearReminders removes the count.
        int index = prefs.getInt(title, 0);
        prefs.edit().putInt(title, index + 1).apply();
        // A one-minute window needs no exact-alarm permission.
        ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).setWindow(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + delay, 60000, reminder(context, title, description, index));
    }

    public static PendingIntent reminder(Context context, String title, String description, int index) {
        Intent intent = new Intent(context, NotificationHelper.class).setAction(title).putExtra("description", description);
        // The request code keeps each alarm of one title distinct; FLAG_UPDATE_CURRENT lets a
        // rebuilt intent with the same title and index replace the extras of an existing one.
        return PendingIntent.getBroadcast(context, index, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created again on every alarm; re-creating an existing id updates its
            // name to the latest title.
            manager.createNotificationChannel(new NotificationChannel("reminder", intent.getAction(), NotificationManager.IMPORTANCE_HIGH));
        }
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The fixed id 1 means a new reminder replaces any reminder notification still showing.
        manager.notify(1, new NotificationCompat.Builder(context, "reminder")
                .setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(intent.getAction())
                .setContentText(intent.getStringExtra("description"))
                .setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }
}
