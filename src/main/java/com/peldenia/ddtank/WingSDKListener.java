/*
 * Implements every WAIApplicationListener callback with an empty body, so application create,
 * terminate, configuration-change and attach-base-context events cause no extra work.
 */
package com.peldenia.ddtank;

import android.content.Context;
import android.content.res.Configuration;

import com.wa.sdk.WAApplication;
import com.wa.sdk.WAIApplicationListener;

public class WingSDKListener implements WAIApplicationListener {

    @Override
    public void onAppCreate(WAApplication application) {
    }

    @Override
    public void onAppTerminate(WAApplication application) {

    }

    @Override
    public void onAppConfigurationChanged(WAApplication application, Configuration newConfig) {
    }

    @Override
    public void onAppAttachBaseContext(WAApplication application, Context base) {
    }
}
