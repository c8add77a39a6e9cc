// Stand-in for the AppLog tracker's start settings (com.bytedance.applog.InitConfig): holds them.
package com.bytedance.applog;

public class InitConfig {
    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;
    private boolean mImeiEnable;
    private boolean mAutoTrackEnabled;
    private boolean mLogEnable;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void setImeiEnable(boolean enable) {
        mImeiEnable = enable;
    }

    public void setAutoTrackEnabled(boolean enable) {
        mAutoTrackEnabled = enable;
    }

    public void setLogEnable(boolean enable) {
        mLogEnable = enable;
    }

    @Override
    public String toString() {
        return "appId=" + mAppId + " channel=" + mChannel + " uriConfig=" + mUriConfig
                + " imeiEnable=" + mImeiEnable + " autoTrackEnabled=" + mAutoTrackEnabled
                + " logEnable=" + mLogEnable;
    }
}
