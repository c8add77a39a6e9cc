/*
 * Checks that WXEntryActivity and WXPayEntryActivity are finishing right after setup. It also
 * checks that the wx_resp extra given to the entry activity is later returned by
 * WASocialProxy.queryInitInfoIntent for the WINGA platform, even when queried with the pay
 * activity.
 */
package com.beltavio.dsw.gw.wxapi;

import static org.junit.Assert.*;

import android.content.Intent;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.social.WASocialProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    @Test
    public void entryActivitiesPassIntentOnAndFinish() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                new Intent().putExtra("wx_resp", "r42")).setup().get();
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing() && pay.isFinishing());
        StringBuilder got = new StringBuilder();
        // The assert below expects onSuccess to have run before it. Only onSuccess records
        // anything, so a cancel or error leaves got empty and the assertion fails.
        WASocialProxy.queryInitInfoIntent(pay, "WINGA", new WACallback<String>() {
            public void onSuccess(int code, String message, String result) {
                got.append(result);
            }

            public void onCancel() {
            }

            public void onError(int code, String message, String result, Throwable t) {
            }
        });
        assertTrue(got.toString(), got.toString().contains("r42"));
    }
}
