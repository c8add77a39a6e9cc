/*
 * Turns each intent it handles into a local notification, but only while the game is recorded as
 * not in the foreground; that state is read from the "data" shared preferences. Extras carry the
 * id, title, message, repeat and sound flags. The id keys both the posted notification and its tap
 * PendingIntent, which opens MainActivity. For a non-repeating notification, the service
 * PendingIntent is rebuilt from the same intent and id, and any alarm holding an equal one is
 * cancelled.
 */
package com.peldenia.ddtank.localNotification;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.peldenia.ddtank.MainActivity;
import com.wa.sdk.csc.R;

public class ActionService extends IntentService {

    public ActionService() {
        super("ActionService");
    }

    /**
     * Counts handled intents for the log only; it is static, so it is shared by every instance in
     * the process and restarts at 0 with the process.
     */
    private static int num = 0;

    @Override
    protected void onHandleIntent(Intent intent) {
    	// Defaults to true, so nothing is posted if the flag was never written.
    	boolean isEnterForeground = getApplicationContext().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isEnterForeground", true);
		Log.e("ActionService", "Service New Message !" + (num++) + "ActionService.mIsEnterForeground=" + isEnterForeground);
		// 非前台运行时
		if (intent != null && (!isEnterForeground)) {   
            // A missing id falls back to 0, so every such notification shares one slot.
            int notificationId = intent.getIntExtra("LocalNotificationId", 0);
            String title = intent.getStringExtra("LocalNotificationTitle");
            String message = intent.getStringExtra("LocalNotificationMessage");
            boolean  repeat = intent.getBooleanExtra("LocalNotificationRepeat",false);
            boolean playSound =  intent.getBooleanExtra("LocalNotificationPlaySound",false);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The permission state is only logged; the notification is posted either way.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				if (manager.areNotificationsEnabled()) {
					// 已打开通知
					Log.d("ActionService", "=====> notification has granted !");
				} else {
					// 未打开通知
					Log.d("ActionService", "=======> notification has not granted !");
				}
            }
            Notification.Builder builder = new Notification.Builder(getApplicationContext());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				String name = getString(R.string.app_name);
				// IMPORTANCE_LOW is silent. A channel keeps the importance it was first created with,
				// so sound and silent notifications each have their own channel.
				int importance = playSound ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW; // importance 必须设置
				String channelId = playSound ? "GameMainMsgSound" : "GameMainMsg";
				NotificationChannel notificationChannel = new NotificationChannel(channelId, name, importance);
				manager.createNotificationChannel(notificationChannel);
				builder.setChannelId(channelId);
			}
			Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), com.beltavio.dsw.gw.R.drawable.icon);
			builder.setLargeIcon(bitmap);
			builder.setSmallIcon(com.beltavio.dsw.gw.R.drawable.icon)
                    .setWhen(System.currentTimeMillis())
                    .setTicker(message);
            Intent open = new Intent(getApplicationContext(), MainActivity.class);
            // From Android 12 the PendingIntent must declare mutability; older versions use
            // FLAG_UPDATE_CURRENT instead.
            int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
            // Using the notification id as the request code gives each id its own PendingIntent
            // rather than one shared by all notifications.
            PendingIntent pendingOpen = PendingIntent.getActivity(getApplicationContext(), notificationId, open, flags);
            if (playSound) {
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);
            }
            builder.setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingOpen);
            // Posting again with an id that is already shown replaces that notification.
            manager.notify(notificationId, builder.build());
            Log.e("ActionService", "++++++LocalNotificationId=" + notificationId + ",LocalNotificationTitle" + title + ",LocalNotificationMessage=" + message + ",LocalNotificationRepeat=" + repeat);
            if (!repeat) {
                Log.e("ActionService", "is not repeat notification id=" + notificationId);
				// Cancelling matches on the request code and Intent.filterEquals, which ignores
				// extras, so this reaches the alarm that was scheduled for this id and intent.
				PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), notificationId, intent, flags);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(pendingIntent);
            }
		} 
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e("ActionService", "----------");
        // IntentService queues the intent here and later passes it to onHandleIntent on its worker
        // thread.
        return super.onStartCommand(intent, flags, startId);
    }
    
}
