// Stand-in for the WA SDK's common lifecycle facade (com.wa.sdk.common.WACommonProxy): the
// activity lifecycle calls the game forwards. The stand-in components keep no per-activity state,
// so these calls only log.
package com.wa.sdk.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.wa.Constant;

import java.util.Arrays;

public class WACommonProxy {

    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onCreate " + activity.getClass().getSimpleName());
    }

    public static void onStart(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onStart " + activity.getClass().getSimpleName());
    }

    public static void onResume(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onPause " + activity.getClass().getSimpleName());
    }

    public static void onStop(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onStop " + activity.getClass().getSimpleName());
    }

    public static void onRestart(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onRestart " + activity.getClass().getSimpleName());
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onNewIntent " + intent);
    }

    public static void onDestroy(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onDestroy " + activity.getClass().getSimpleName());
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions)
                + " " + Arrays.toString(grantResults));
    }

    /**
     * Whether a component took the result. None of the stand-in components (sign-in, social,
     * billing) starts an activity for a result, so none takes it.
     */
    public static boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(Constant.WA_TAG, "WACommonProxy--onActivityResult " + requestCode + " " + resultCode);
        return false;
    }
}
