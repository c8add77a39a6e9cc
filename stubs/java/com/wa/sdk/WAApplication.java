// Stand-in for the WA SDK's application class (com.wa.sdk.WAApplication): loads the component
// registry on create and passes the application callbacks to the WAIApplicationListener named in
// the manifest meta-data com.wa.sdk.APPLICATION_LISTENER.
package com.wa.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.wa.sdk.common.utils.LogUtil;
import com.wa.sdk.common.utils.StringUtil;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.wa.Constant;

public class WAApplication extends Application {
    private WAIApplicationListener listener;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        WAIApplicationListener appListener = getListener(base);
        if (appListener != null) {
            appListener.onAppAttachBaseContext(this, base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        WASdkProperties.getInstance().initComponents(this);
        WAIApplicationListener appListener = getListener(this);
        if (appListener != null) {
            appListener.onAppCreate(this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WAIApplicationListener appListener = getListener(this);
        if (appListener != null) {
            appListener.onAppConfigurationChanged(this, newConfig);
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        WAIApplicationListener appListener = getListener(this);
        if (appListener != null) {
            appListener.onAppTerminate(this);
        }
    }

    /**
     * The listener named in the manifest, made on first use; null when none is named or it cannot
     * be made.
     */
    private WAIApplicationListener getListener(Context context) {
        if (listener == null) {
            String className = WAUtil.getMataDataFromManifest(context, "com.wa.sdk.APPLICATION_LISTENER");
            if (StringUtil.isEmpty(className)) {
                return null;
            }
            try {
                listener = (WAIApplicationListener) Class.forName(className).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException | ClassCastException e) {
                LogUtil.e(Constant.WA_TAG, "WAApplication--application listener " + className + " failed: " + LogUtil.getStackTrace(e));
            }
        }
        return listener;
    }
}
