/*
 * Checks local notifications from scheduling to posting. Two entries added through
 * LocalNotificationHelper become two alarms, one repeating daily and one firing once. Each alarm's
 * PendingIntent carries the Intent that ActionService handles. While the game counts as in the
 * foreground the service posts nothing and leaves both alarms. Once background is flagged it posts
 * each entry's text under its id and drops the one-shot alarm, keeping the daily one.
 */
package com.peldenia.ddtank.localNotification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;

import com.peldenia.ddtank.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/** Job 12: alarms set when the game goes away; ActionService posts only in the background. */
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    @Test
    public void alarmsStartActionServiceWhichPostsOnlyInBackground() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The entry with both flags true is expected to repeat daily and the one with both flags
        // false to fire once.
        LocalNotificationHelper.addLocalNotification(1, "Daily", "Come back", 60, true, true);
        LocalNotificationHelper.addLocalNotification(2, "Once", "Energy full", 30, false, false);
        LocalNotificationHelper.startLocalNotifications();

        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        List<ShadowAlarmManager.ScheduledAlarm> set = alarms.getScheduledAlarms();
        assertEquals(2, set.size());
        // The order of scheduled alarms is not assumed; the one with a positive interval is taken
        // as the daily alarm.
        ShadowAlarmManager.ScheduledAlarm daily = set.get(0).interval > 0 ? set.get(0) : set.get(1);
        ShadowAlarmManager.ScheduledAlarm once = set.get(0) == daily ? set.get(1) : set.get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval);
        assertEquals(0, once.interval);

        ShadowNotificationManager notifications = shadowOf(activity.getSystemService(NotificationManager.class));
        Intent onceIntent = shadowOf(once.operation).getSavedIntent();
        ActionService service = Robolectric.buildService(ActionService.class, onceIntent).create().get();
        // Called directly so the handling runs synchronously in the test thread.
        service.onHandleIntent(onceIntent);
        // The activity was just set up, so the game counts as in the foreground: nothing is posted
        // and both alarms remain.
        assertEquals(0, notifications.size());
        assertEquals(2, alarms.getScheduledAlarms().size());

        LocalNotificationHelper.setIsEnterForeground(false);
        service.onHandleIntent(shadowOf(daily.operation).getSavedIntent());
        service.onHandleIntent(onceIntent);
        assertEquals("Come back", shadowOf(notifications.getNotification(1)).getContentText());
        assertEquals("Energy full", shadowOf(notifications.getNotification(2)).getContentText());
        // After firing in the background the one-shot alarm is gone, and the remaining entry is
        // the same daily alarm object.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertSame(daily, alarms.getScheduledAlarms().get(0));
    }
}
