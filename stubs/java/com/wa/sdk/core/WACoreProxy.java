// Stand-in for the WA SDK's core facade (com.wa.sdk.core.WACoreProxy): the component registry is
// already loaded by WAApplication, so initialize only logs; the setters store the game's values in
// WASdkProperties.
package com.wa.sdk.core;

import android.app.Activity;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.wa.Constant;

public class WACoreProxy {

    public static void initialize(Activity activity) {
        LogUtil.d(Constant.WA_TAG, "WACoreProxy--initialized");
    }

    public static void setSDKType(int sdkType) {
        WASdkProperties.getInstance().setSdkType(sdkType);
    }

    public static void setDebugMode(boolean debugMode) {
        WASdkProperties.getInstance().setDebugMode(debugMode);
    }

    public static void setUserId(String userId) {
        WASdkProperties.getInstance().setUserId(userId);
    }

    public static void setServerId(String serverId) {
        WASdkProperties.getInstance().setServerId(serverId);
    }

    public static void setGameUserId(String gameUserId) {
        WASdkProperties.getInstance().setGameUserId(gameUserId);
    }

    public static void setLevel(int level) {
        WASdkProperties.getInstance().setLevel(level);
    }
}
