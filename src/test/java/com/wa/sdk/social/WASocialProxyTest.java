/*
 * Checks WASocialProxy against its WINGA and FACEBOOK channels. The WINGA share answers 200 and
 * returns the same content object, while FACEBOOK share and delete requests answer 400. Calls with
 * a null callback must return without throwing.
 */
package com.wa.sdk.social;

import static org.junit.Assert.*;

import android.app.Activity;

import com.wa.sdk.common.model.WAResult;
import com.wa.sdk.social.model.WAShareContent;
import com.wa.sdk.social.model.WAShareResult;
import com.wa.sdk.user.WAUserProxyTest.Rec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WASocialProxyTest {
    @Test
    public void callsReachWingaAndFacebookGives400() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("WINGA", WASocialProxy.getCurrChannel());

        WAShareContent content = new WAShareContent();
        // One recorder serves both share calls, and each callback overwrites its code.
        Rec<WAShareResult> share = new Rec<>();
        WASocialProxy.share(a, "WINGA", content, "ext", share);
        assertEquals(200, share.code);
        assertSame(content, share.result.getShareContent());
        WASocialProxy.share(a, "FACEBOOK", content, "ext", share);
        assertEquals(400, share.code);

        Rec<WAResult> del = new Rec<>();
        WASocialProxy.fbDeleteRequest(a, "req1", del);
        assertEquals(400, del.code);
        // No callback is given here, so the test passes as long as these calls do not throw.
        WASocialProxy.fbDeleteRequest(a, "req1", null);
        WASocialProxy.fbQueryReceivedGifts(a, null);
    }
}
