// Stand-in for the WA SDK's utilities (com.wa.sdk.common.utils.WAUtil): manifest meta-data lookup
// and MD5 hex digests.
package com.wa.sdk.common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WAUtil {

    /**
     * The application's meta-data value for the key as a string, or null when it is absent.
     */
    public static String getMataDataFromManifest(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("WAUtil", "Meta-data " + key + " not readable: " + LogUtil.getStackTrace(e));
            return null;
        }
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of the text.
     */
    public static String getMD5Hex(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
