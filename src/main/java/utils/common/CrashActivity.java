/*
 * The activity takes a "url" extra, starts a CrashLogTask with it, and cancels that task if it has
 * not finished within five seconds. Static helpers build a crash report: a header line with the
 * app title, version name, device model, ROM mod version and build fingerprint, then the given
 * detail text. They can also read a whole stream into text.
 */
package utils.common;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;

public class CrashActivity extends Activity {
    public static final String TAG = "CrashActivity";
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        // The raw AsyncTask reference is kept so the delayed runnable can check and cancel the
        // task.
        final AsyncTask task = new CrashLogTask(this, url).execute();
        handler.postDelayed(new Runnable() {
            public void run() {
                // A task that has already finished is left alone; otherwise cancel(true) also
                // interrupts the worker thread.
                if (task.getStatus() == AsyncTask.Status.FINISHED) {
                    return;
                }
                task.cancel(true);
            }
        }, 5*1000);
    }

    static String getLogDetail(Context ctx, String detail) {
        String romname = "";
        try {
            // Asks the system's getprop tool for ro.modversion; any failure leaves romname empty.
            Process process = Runtime.getRuntime().exec(new String[] {"getprop", "ro.modversion"});
            romname = readAllOf(process.getInputStream()).trim();
            process.destroy();
        } catch (Exception ignored) {}
        // An empty or missing value is reported as "original".
        if (romname.length()==0) {
            romname = "original";
        }
        StringBuffer buf = new StringBuffer();
        String line1 = MessageFormat.format("=============Crash: {0} v{1} on {2} / {3} / {4}================",
                "弹射王口袋版", getVersion(ctx), Build.MODEL, romname, Build.FINGERPRINT);
        buf.append(line1);
        buf.append("\n");
        buf.append(detail);
        return buf.toString();
    }

    public static String readAllOf(InputStream in) throws IOException {
        // Reads through a buffer of 8096 chars using the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(in), 8096);
        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
            out.append(line);
            // readLine strips line endings, so each line gets "\n" back, including the last one;
            // "a\nb" comes out as "a\nb\n".
            out.append("\n");
        }
        return out.toString();
    }

    static String getVersion(Context ctx) {
        String version = "";
        try {
            // Returns the empty string if the package lookup fails or versionName is missing.
            version = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (Exception ignored) {}
        return version;
    }
}
