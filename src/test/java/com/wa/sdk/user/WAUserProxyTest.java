/*
 * Checks WAUserProxy's channel handling and its error codes. Login on an unknown channel gives
 * -102 and on WINGA gives 200. Account info carries the login token, and switching accounts keeps
 * the user id but issues a new token. After logout, account info gives 401 on WINGA and 400 on an
 * unknown channel. Rec is the shared callback recorder, also used by WASocialProxyTest.
 */
package com.wa.sdk.user;

import static org.junit.Assert.*;

import android.app.Activity;

import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.user.model.WACertificationInfo;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.user.model.WAUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WAUserProxyTest {
    /**
     * Keeps only the last callback's code and result and ignores messages and throwables; onCancel
     * sets code to 0 and leaves the previous result.
     */
    public static class Rec<T> implements WACallback<T> {
        public int code;
        public T result;

        public void onSuccess(int c, String m, T r) {
            code = c;
            result = r;
        }

        public void onCancel() {
            code = 0;
        }

        public void onError(int c, String m, T r, Throwable t) {
            code = c;
            result = r;
        }
    }

    @Test
    public void callsReachWingaOrGiveOwnErrors() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(WAUserProxy.isAvailable("WINGA"));
        assertFalse(WAUserProxy.isAvailable("NOPE"));
        // No channel is current yet, so the current channel is the empty string.
        assertEquals("", WAUserProxy.getCurrChannel());

        Rec<WALoginResult> login = new Rec<>();
        WAUserProxy.login(a, "NOPE", login, null);
        assertEquals(-102, login.code);
        WAUserProxy.login(a, "WINGA", login, null);
        assertEquals(200, login.code);

        Rec<WAUser> user = new Rec<>();
        WAUserProxy.getAccountInfo(a, "WINGA", user);
        // Account info fetched right after login carries the same token the login returned.
        assertEquals(login.result.getToken(), user.result.getToken());
        Rec<WACertificationInfo> cert = new Rec<>();
        WAUserProxy.queryUserCertificationInfo(a, "WINGA", cert);
        assertEquals(200, cert.code);

        // switching logs everyone out, then logs in again: same guest, new token
        String token = login.result.getToken();
        WAUserProxy.switchAccount(a, "WINGA", login);
        assertEquals(user.result.getUserId(), login.result.getUserId());
        assertNotEquals(token, login.result.getToken());

        // Logout takes no channel and is expected to end the WINGA session, giving 401 below.
        WAUserProxy.logout(a);
        WAUserProxy.getAccountInfo(a, "WINGA", user);
        assertEquals(401, user.code);
        WAUserProxy.getAccountInfo(a, "NOPE", user);
        assertEquals(400, user.code);
    }
}
