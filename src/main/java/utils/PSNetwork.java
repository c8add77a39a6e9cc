/*
 * Stores the activity passed to init in a static Context field.
 */
package utils;

import android.app.Activity;
import android.content.Context;

public class PSNetwork {
    private static Context mContext;

    public static void init(Activity activity) {
        mContext = activity;
    }
}
