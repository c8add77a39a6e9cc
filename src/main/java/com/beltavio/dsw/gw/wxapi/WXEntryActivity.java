/*
 * A short-lived activity that passes its launching intent to WAUserProxy for login handling and to
 * WASocialProxy for share handling, then finishes at once, with the title bar removed before
 * super.onCreate.
 */
package com.beltavio.dsw.gw.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.wa.sdk.social.WASocialProxy;
import com.wa.sdk.user.WAUserProxy;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        WAUserProxy.entryLoginInit(this, this.getIntent());
        WASocialProxy.entryShareInit(this, this.getIntent());
        finish();
    }
}
