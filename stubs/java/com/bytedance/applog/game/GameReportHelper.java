// Stand-in for the AppLog tracker's game events (com.bytedance.applog.game.GameReportHelper):
// records and logs each event, sends nothing.
package com.bytedance.applog.game;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GameReportHelper {
    private static final String TAG = "GameReportHelper";
    private static final List<String> sEvents = new ArrayList<>();

    public static void onEventRegister(String method, boolean isSuccess) {
        record("register " + method + " " + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        record("login " + method + " " + isSuccess);
    }

    public static void onEventUpdateLevel(int level) {
        record("update_level " + level);
    }

    public static void onEventPurchase(String contentType, String contentName, String contentId,
            int contentNumber, String paymentChannel, String currency, boolean isSuccess,
            int currencyAmount) {
        record("purchase " + contentType + " " + contentName + " " + contentId + " " + contentNumber
                + " " + paymentChannel + " " + currency + " " + isSuccess + " " + currencyAmount);
    }

    /**
     * Every event received so far, oldest first, as "name arguments".
     */
    public static List<String> getEvents() {
        return sEvents;
    }

    private static void record(String event) {
        sEvents.add(event);
        Log.i(TAG, event);
    }
}
