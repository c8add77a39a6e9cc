package utils.common;

import android.content.Context;
import android.content.Intent;

/**
 * Default handler for uncaught Java exceptions: opens CrashActivity to upload the log, the same
 * way MainActivity.onNativeCrashed does, then lets the handler that was installed before it (the
 * platform's, which ends the process) take the exception.
 */
public class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final JavaCrashHandler _instance = new JavaCrashHandler();
    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static JavaCrashHandler getInstance() {
        return _instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init (the activity created again) must not keep itself as the previous handler.
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intent intent = new Intent(mContext, CrashActivity.class);
        intent.putExtra("url", AppJniHelper.getLogUploadUrl());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
