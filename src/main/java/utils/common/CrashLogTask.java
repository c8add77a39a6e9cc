package utils.common;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the app's log, heads it with CrashActivity.getLogDetail and POSTs it as plain UTF-8 text
 * to the upload url (skipped when no url is set). The activity finishes when the task ends or is
 * cancelled.
 */
public class CrashLogTask extends AsyncTask<Void, Void, Void> {
    private static final String TAG = "CrashLogTask";
    private final Activity activity;
    private final String url;

    public CrashLogTask(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    protected Void doInBackground(Void... params) {
        String log;
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"logcat", "-d"});
            log = CrashActivity.readAllOf(process.getInputStream());
        } catch (IOException e) {
            // Without logcat the report carries why it could not be read.
            log = Log.getStackTraceString(e);
        }
        String detail = CrashActivity.getLogDetail(activity, log);
        if (url != null && url.length() > 0) {
            upload(detail);
        }
        return null;
    }

    private void upload(String detail) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // CrashActivity cancels the task after 5 s; cancelling does not stop blocking I/O.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(detail.getBytes("UTF-8"));
            out.close();
            Log.i(TAG, "crash log uploaded: " + connection.getResponseCode());
        } catch (IOException e) {
            Log.e(TAG, "crash log upload fail", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        activity.finish();
    }

    @Override
    protected void onCancelled() {
        activity.finish();
    }
}
