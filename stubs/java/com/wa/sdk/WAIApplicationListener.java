// Stand-in for the WA SDK's application listener interface (com.wa.sdk.WAIApplicationListener):
// the four callbacks WAApplication passes on to the class named in the manifest.
package com.wa.sdk;

import android.content.Context;
import android.content.res.Configuration;

public interface WAIApplicationListener {
    void onAppCreate(WAApplication application);

    void onAppTerminate(WAApplication application);

    void onAppConfigurationChanged(WAApplication application, Configuration newConfig);

    void onAppAttachBaseContext(WAApplication application, Context base);
}
