/*
 * A single shared instance keeps Android helper state: a library path stored in shared
 * preferences, one spinner progress dialog, and one screen-bright wake lock. The dialog and the
 * wake lock live in fields of that one instance, so every caller sees the same ones. showLoading
 * builds a dialog only when none is showing, so a new dialog can appear only after hideLoading has
 * cleared the previous one. In the same way, acquireWakeLock creates a lock only when the field is
 * empty, and releaseWakeLock empties it once the held lock is released.
 */
package utils.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;

import java.text.SimpleDateFormat;

import utils.DataCleanManager;

public class AppHelper {
    private static final String TAG = "AppHelper";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final AppHelper _instance  = new AppHelper();
    private static final String PREFS_NAME = "Cocos2dxPrefsFile";
    private static final String CLIB_KEY = "clibpath";
    private static final String CLIB_ADDDIR = "/mylib/";
    private ProgressDialog mypDialog = null;
    private PowerManager.WakeLock wakeLock = null;
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public static AppHelper getInstance() {
        return _instance;
    }

    public String getClibPath(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        // When the path has never been set, this returns the empty string, not null.
        return settings.getString(CLIB_KEY, "");
    }

    public void setClibPath(Context context, String path) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(CLIB_KEY, path);
        // commit writes to disk synchronously before returning; its boolean result is ignored
        // here.
        editor.commit();
    }

    public void sendLog(Context context, String title, String body, String url) {
    }

    public void cleanAllData(Context context) {
        DataCleanManager.cleanApplicationData(context);
    }

    public void showLoading(Context context, int title, CharSequence msg) {
        // If a dialog is already showing, the call does nothing, so a second title or message is
        // dropped rather than shown.
        if (this.mypDialog == null) {
            this.mypDialog = new ProgressDialog(context);
            this.mypDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.mypDialog.setTitle(title);
            this.mypDialog.setMessage(msg);
            this.mypDialog.setIndeterminate(false);
            this.mypDialog.setCancelable(false);
            this.mypDialog.show();
        }
    }

    public void hideLoading() {
        if (this.mypDialog != null) {
            this.mypDialog.dismiss();
            // Clearing the field lets the next showLoading build a fresh dialog with the context
            // it is given.
            this.mypDialog = null;
        }
    }

    public void acquireWakeLock(Context context) {
        try {
            // A null context is skipped, and an existing lock is not replaced, so repeated calls
            // never stack locks.
            if (this.wakeLock == null && context != null) {
                PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                // ON_AFTER_RELEASE keeps the screen on briefly after release; the class's
                // canonical name is used as the lock tag.
                this.wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE, getClass()
                        .getCanonicalName());
                this.wakeLock.acquire();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void releaseWakeLock() {
        try {
            // Only a lock that is currently held is released and cleared.
            if (this.wakeLock != null && this.wakeLock.isHeld()) {
                this.wakeLock.release();
                this.wakeLock = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the fixed relative folder "/mylib/".
     */
    public String getClibAdddir() {
        return CLIB_ADDDIR;
    }
}
