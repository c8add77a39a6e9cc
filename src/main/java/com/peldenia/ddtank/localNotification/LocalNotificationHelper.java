package com.peldenia.ddtank.localNotification;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * The game adds notifications with addLocalNotification; startLocalNotifications (when the game
 * goes away) sets one alarm for each, which starts ActionService. ActionService posts only while
 * the stored isEnterForeground flag is false.
 */
public class LocalNotificationHelper {
    private static final String TAG = "LocalNotificationHelper";

    private static Activity mActivity;

    private static final List<LocalNotification> pending = new ArrayList<LocalNotification>();

    private static class LocalNotification {
        int id;
        String title;
        String message;
        int delaySeconds;
        boolean repeat;
        boolean playSound;
    }

    public static void setCurrentActivity(Activity activity) {
        mActivity = activity;
    }

    public static void setIsEnterForeground(boolean isEnterForeground) {
        // commit, not apply: onDestroy ends the process right after storing false.
        mActivity.getSharedPreferences("data", Context.MODE_PRIVATE).edit()
                .putBoolean("isEnterForeground", isEnterForeground).commit();
    }

    /**
     * Called from Lua. The notification shows delaySeconds after startLocalNotifications, and
     * again every day when repeat is set. A later one with the same id replaces it.
     */
    public static synchronized void addLocalNotification(int id, String title, String message, int delaySeconds, boolean repeat, boolean playSound) {
        LocalNotification notification = new LocalNotification();
        notification.id = id;
        notification.title = title;
        notification.message = message;
        notification.delaySeconds = delaySeconds;
        notification.repeat = repeat;
        notification.playSound = playSound;
        pending.add(notification);
    }

    public static synchronized void startLocalNotifications() {
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        // The flags ActionService cancels with, so its cancel finds this PendingIntent.
        // FLAG_UPDATE_CURRENT takes no part in that match; it refreshes the extras of an
        // alarm set earlier with the same id.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT;
        for (LocalNotification notification : pending) {
            Intent service = new Intent(mActivity.getApplicationContext(), ActionService.class);
            service.putExtra("LocalNotificationId", notification.id);
            service.putExtra("LocalNotificationTitle", notification.title);
            service.putExtra("LocalNotificationMessage", notification.message);
            service.putExtra("LocalNotificationRepeat", notification.repeat);
            service.putExtra("LocalNotificationPlaySound", notification.playSound);
            PendingIntent pendingIntent = PendingIntent.getService(mActivity.getApplicationContext(), notification.id, service, flags);
            long triggerAt = System.currentTimeMillis() + notification.delaySeconds * 1000L;
            if (notification.repeat) {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAt, AlarmManager.INTERVAL_DAY, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAt, pendingIntent);
            }
            Log.d(TAG, "notification " + notification.id + " in " + notification.delaySeconds + " s, repeat=" + notification.repeat);
        }
        pending.clear();
    }
}
