package utils.common;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.peldenia.sdk.utils.Utils;

import java.io.File;

public class ApkUtils {
    private static final String TAG = "ApkUtils";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * Opens the system installer on the APK. The file goes out as a content Uri of ApkFileProvider
     * with read permission granted, since a file Uri is refused from Android 7 on.
     */
    public static void install(String apkPath, Context context) {
        Uri uri = ApkFileProvider.getUri(context, new File(apkPath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    /**
     * Starts the download into the public Downloads folder, so the APK outlives an uninstall of
     * this app; the finished download's notification opens it. Returns the download id, or -1 when
     * it could not be started.
     */
    public static long downloadApk(Context context, String url) {
        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setMimeType(APK_MIME_TYPE);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            return manager.enqueue(request);
        } catch (Exception e) {
            Log.e(TAG, "download apk fail: " + url, e);
            return -1;
        }
    }

    public static void unInstall(Context context) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void viewWebPage(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static String getDeviceId(Context context) {
        return Utils.getDeviceId(context);
    }
}
