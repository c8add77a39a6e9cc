/*
 * Calls AppJniHelper's static bridge methods once a MainActivity exists, and checks what each one
 * does on the Android side through Robolectric shadows. It covers started intents for APK install,
 * uninstall and web view, download requests, device and package values, log lines for Lua calls,
 * and the log-upload URL round trip. The last few calls are only expected not to throw.
 */
package utils.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.content.pm.Signature;

import com.peldenia.ddtank.MainActivity;
import com.peldenia.sdk.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

/** Job 10: the AppJniHelper calls the Lua side makes. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Test
    public void bridgeCallsReachAndroid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadowApp = shadowOf(app);
        // Drops intents started during activity setup, so each getNextStartedActivity below
        // returns the bridge's intent.
        shadowApp.clearNextStartedActivities();

        // The APK is handed over as a content URI with read permission granted, so the viewer is
        // expected to read it through a provider.
        AppJniHelper.installApk("/sdcard/game.apk");
        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Robolectric's download ids start at 0, so the first enqueue is not a "started" one.
        AppJniHelper.downloadApk("http://127.0.0.1/a.apk");
        // A string that is not a URL enqueues nothing, so the request count stays at 1 and no
        // activity starts.
        AppJniHelper.downloadAndUninstall("not a url");
        assertEquals(1, shadowOf(app.getSystemService(DownloadManager.class)).getRequestCount());
        assertNull(shadowApp.getNextStartedActivity());
        // This second valid download gets a nonzero id, so the uninstall of the app's own package
        // starts.
        AppJniHelper.downloadAndUninstall("http://127.0.0.1/b.apk");
        Intent delete = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.beltavio.dsw.gw", delete.getDataString());

        AppJniHelper.viewWebPage("http://127.0.0.1/news");
        Intent view = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/news", view.getDataString());

        // The MAC ID bridge returns the same value as Utils.getDeviceId.
        assertEquals(Utils.getDeviceId(app), AppJniHelper.getMacID());
        assertEquals("com.beltavio.dsw.gw", AppJniHelper.getPackageName());
        // Robolectric's package has no signature; give it an empty one (MD5 of no bytes, zero-padded hex).
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature(new byte[0])};
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppJniHelper.getSignMd5Str());

        // Clears earlier logs so indexes 0 and 1 below are this test's two bridge calls, in call
        // order.
        ShadowLog.clear();
        AppJniHelper.callLua("onEvent", "hi");
        AppJniHelper.call(7);
        assertEquals("callLuaGlobalFunctionWithString onEvent hi", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(0).msg);
        assertEquals("callLuaFunctionWithString 7 test javaluabridge", ShadowLog.getLogsForTag("Cocos2dxLuaJavaBridge").get(1).msg);

        AppJniHelper.setLogUploadUrl("http://127.0.0.1/log");
        assertEquals("http://127.0.0.1/log", AppJniHelper.getLogUploadUrl());
        // Smoke calls: the test passes if showing, hiding the loading dialog and the pay callback
        // do not throw.
        AppJniHelper.showLoading(true);
        AppJniHelper.showLoading(false);
        AppJniHelper.payCallback(true);
    }
}
