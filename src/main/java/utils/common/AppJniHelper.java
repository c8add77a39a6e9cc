/*
 * Static bridge between the Lua/native game side and the Android activity. init stores the IApp
 * implementation and casts it to Activity, and PSNetwork is set up with that activity. The static
 * methods then forward to that app (library update, install, exit, loading, payment result, native
 * crash), to ApkUtils (download, uninstall, device id, web page), or back into Lua through
 * Cocos2dxLuaJavaBridge. init must run before any method that uses mApp or _gameActivity; only
 * callLua and onNativeCrashed check mApp for null. It also produces an MD5 hex string of the app's
 * first signing certificate.
 */
package utils.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

import utils.PSNetwork;

public class AppJniHelper {
    private static final String TAG = "AppJniHelper";

    private static IApp mApp;

    private static Activity _gameActivity;

    private static String logUploadUrl;

    public AppJniHelper() {
    }

    public static void init(IApp activity) {
        mApp = activity;
        // The IApp passed in must also be an Activity, or this cast throws ClassCastException.
        _gameActivity = (Activity) mApp;
        PSNetwork.init(_gameActivity);
    }

    public static void updateCLib(String urls, String md5) {
        mApp.updateCLib(urls, md5);
    }
    public static void installApk(String fname) {
        mApp.installApk(fname);
    }

    public static void exitGame() {
        mApp.exitGame();
    }
    public static void showLoading(boolean visible) {
        if(visible) {
            mApp.showLoading();
        } else {
            mApp.hideLoading();
        }
    }

    public static void payCallback(boolean success) {
        mApp.payCallback(success);
    }
    
    /**
     * Passes the application context, not the activity, to ApkUtils and returns its long result
     * unchanged.
     */
    private static long openApkUrl(String url){
        return ApkUtils.downloadApk(_gameActivity.getApplicationContext(), url);

    }

        // 下载apk
    public static void downloadApk(String url) {
        openApkUrl(url);
    }

    public static void downloadAndUninstall(String url){
        Context ctx = _gameActivity.getApplicationContext();
        // The app is uninstalled only when the download call returns a positive value; zero or a
        // negative value skips the uninstall.
        if (openApkUrl(url) > 0) {
            ApkUtils.unInstall(ctx);
        }
    }

    static public void call(int luaFuncHandlerId) {
        // Sends a fixed test string to the Lua function registered under the given handler id.
        String argnum = "test javaluabridge";
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFuncHandlerId, argnum);
    }

    static public void callLua(String globalFunction, String msg) {
        // Calls made before init are dropped silently instead of reaching the Lua bridge.
        if(mApp!=null){
            Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(globalFunction,msg);
        }
    }

    public static String getMacID(){
        Context ctx = _gameActivity.getApplicationContext();
        return ApkUtils.getDeviceId(ctx);
    }

    public static void viewWebPage(String url) {
        Context ctx = _gameActivity.getApplicationContext();
        ApkUtils.viewWebPage(url, ctx);
    }

    public static void setLogUploadUrl(String url) {
        // Log.i throws NullPointerException on a null message, so a null url fails here before it
        // is stored.
        Log.i(TAG, url);
        logUploadUrl = url;
    }

    public static String getLogUploadUrl() {
        return logUploadUrl;
    }

    public static void onNativeCrashed() {
        if (mApp != null) {
            mApp.onNativeCrashed();
        }
    }

    public static String getPackageName() {
        Context ctx = _gameActivity.getApplicationContext();
        return ctx.getPackageName();
    }

    /**
     * Digests the bytes with MD5 and turns each byte into two lowercase hex digits, giving 32
     * characters. For example, byte 0x0A masks to 10, toHexString gives "a" (length 1), and it is
     * padded to "0a"; byte -1 masks to 255 and gives "ff". If MD5 is unavailable, the empty string
     * is returned.
     */
    public static String encryptionMD5(byte[] byteStr){
        MessageDigest messageDigest = null;
        StringBuffer md5StrBuff = new StringBuffer();
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(byteStr);
            byte[] byteArray = messageDigest.digest();

            for (int i=0;i<byteArray.length;i++) {
                // The 0xFF mask turns negative bytes into 0..255, so toHexString never yields the
                // eight-digit form of a negative int.
                if (Integer.toHexString(0xFF & byteArray[i]).length()==1){
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                }else{
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5StrBuff.toString();
    }

    /**
     * 获取签名的md5信息
     */
    static public String getSignMd5Str() {
        try {
            // Only the first signature in the array is hashed.
            android.content.pm.Signature[] signs = _gameActivity.getPackageManager() .getPackageInfo(_gameActivity.getPackageName(),PackageManager.GET_SIGNATURES).signatures;
            return encryptionMD5(signs[0].toByteArray());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // An unknown package name gives the empty string instead of a hash.
            return "";
        }
    }

    static public void closeGame() {
        // Ends the process directly with status 0, without going through IApp.exitGame.
        System.exit(0);
    }
}
