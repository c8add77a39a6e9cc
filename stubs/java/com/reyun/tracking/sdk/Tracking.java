// Stand-in for the Tracking ad tracker (com.reyun.tracking.sdk.Tracking): records and logs what it
// is given, sends nothing.
package com.reyun.tracking.sdk;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Tracking {
    private static final String TAG = "Tracking";
    private static final List<String> sEvents = new ArrayList<>();

    public static void setDebugMode(boolean debug) {
        record("setDebugMode " + debug);
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters parameters) {
        record("init appKey=" + parameters.appKey + " channelId=" + parameters.channelId
                + " assetFileName=" + parameters.assetFileName
                + " oaidLibraryString=" + parameters.oaidLibraryString);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("register " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("login " + accountId);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType,
            int currencyAmount) {
        record("payment " + transactionId + " " + paymentType + " " + currencyType + " "
                + currencyAmount);
    }

    public static void exitSdk() {
        record("exitSdk");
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
