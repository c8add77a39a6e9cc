// Stand-in for the Cocos2d-x engine's helper (org.cocos2dx.lib.Cocos2dxHelper): keeps the
// activity and gives the engine's writable path.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
    private static Activity sActivity;

    public static void init(Activity activity) {
        sActivity = activity;
    }

    /**
     * The activity's files dir, without a trailing separator.
     */
    public static String getCocos2dxWritablePath() {
        return sActivity.getFilesDir().getAbsolutePath();
    }
}
