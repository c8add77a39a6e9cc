// Stand-in for the AppLog ad tracker (com.bytedance.applog.AppLog): records and logs what it is
// given, sends nothing.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AppLog {
    private static final String TAG = "AppLog";
    private static final List<String> sEvents = new ArrayList<>();
    private static String sUserUniqueID;

    public static void init(Context context, InitConfig config) {
        record("init " + config);
    }

    public static void setEncryptAndCompress(boolean enable) {
        record("setEncryptAndCompress " + enable);
    }

    public static void setUserUniqueID(String id) {
        sUserUniqueID = id;
        record("setUserUniqueID " + id);
    }

    public static void onResume(Context context) {
        record("onResume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        record("onPause " + context.getClass().getSimpleName());
    }

    public static String getUserUniqueID() {
        return sUserUniqueID;
    }

    /**
     * Every call received so far, oldest first, as "name arguments".
     */
    public static List<String> getEvents() {
        return sEvents;
    }

    private static void record(String event) {
        sEvents.add(event);
        Log.i(TAG, event);
    }
}
