package utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import utils.common.FileUtils;

/**
 * Empties the app's own storage: cache, files, databases and shared preferences. The directories
 * themselves stay.
 */
public class DataCleanManager {
    private static final String TAG = "DataCleanManager";

    public static void cleanApplicationData(Context context) {
        File dataDir = new File(context.getApplicationInfo().dataDir);
        cleanDir(context.getCacheDir());
        cleanDir(context.getFilesDir());
        cleanDir(new File(dataDir, "databases"));
        cleanDir(new File(dataDir, "shared_prefs"));
    }

    private static void cleanDir(File dir) {
        // FileUtils.cleanDir refuses a missing directory; an app may never have created one.
        if (!dir.isDirectory()) {
            return;
        }
        try {
            FileUtils.cleanDir(dir);
        } catch (IOException e) {
            Log.e(TAG, "clean " + dir + " fail", e);
        }
    }
}
