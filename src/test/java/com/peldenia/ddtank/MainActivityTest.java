/*
 * Starts MainActivity under Robolectric and checks its start-up and later behaviour. These are the
 * window flags, the network receiver, a wake lock held only while resumed, and the agreement
 * dialog, whose positive button starts the tracking and WA SDKs and whose negative button finishes
 * the activity. The loading dialog, the exit confirmation and the application's manifest wiring
 * are also covered. Event lists and dialogs are static and outlive a test, so checks use baselines
 * taken before start-up or the most recent dialog.
 */
package com.peldenia.ddtank;

import static android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.AppLog;
import com.fenvotix.gamesdk.JniCallback;
import com.fenvotix.gamesdk.SdkTool;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.WAApplication;
import com.wa.sdk.common.utils.WAUtil;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.pay.WAPayProxy;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import utils.common.AppHelper;
import utils.common.AppJniHelper;
import utils.common.ListenNetStateService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Robolectric's main looper runs posted tasks only when drained, so each dialog or broadcast
     * step is followed by this.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks only at events recorded at index from or later; e.g. with events ["init x"] and from 1
     * the sublist is empty and the result is false.
     */
    static boolean initSince(List<String> events, int from) {
        return events.subList(from, events.size()).stream().anyMatch(e -> e.startsWith("init "));
    }

    /**
     * Throws ClassCastException if the latest dialog is not an AlertDialog.
     */
    static AlertDialog latest() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void startAgreeStartsSdksAndHoldsWakeLockWhileResumed() {
        // Baselines taken before start-up, so only init events caused by this test's agree click
        // count.
        int tracking = Tracking.getEvents().size(), appLog = AppLog.getEvents().size();
        // Puts SDK type and pay proxy into a starting state, so the later checks for type 1 and an
        // available pay service depend on this test's agree click.
        WACoreProxy.setSDKType(0);
        WAPayProxy.onDestroy();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        idle();
        JniCallback.nativeLogoutCallback(true);
        // Reads index 0 of the JniCallback tag's logs, so the callback is expected to be the first
        // entry under that tag.
        assertEquals("logout true", ShadowLog.getLogsForTag("JniCallback").get(0).msg);

        WindowManager.LayoutParams lp = a.getWindow().getAttributes();
        assertTrue((lp.flags & FLAG_KEEP_SCREEN_ON) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, lp.layoutInDisplayCutoutMode);
        assertTrue((a.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
        // The connectivity receiver is registered on the application, and the broadcast below must
        // reach it and make it log.
        assertTrue(shadowOf(a.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(w -> w.broadcastReceiver instanceof ListenNetStateService));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(ShadowLog.getLogsForTag("ListenNetStateService").isEmpty());

        // The wake lock is expected to be held after resume and released on the following pause.
        c.pause().resume();
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        c.pause();
        assertFalse(lock.isHeld());

        // The agreement dialog stays open through pause and resume; its positive button starts the
        // SDKs.
        latest().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(initSince(Tracking.getEvents(), tracking));
        assertTrue(initSince(AppLog.getEvents(), appLog));
        assertEquals(1, WASdkProperties.getInstance().getSdkType());
        assertTrue(WAPayProxy.isPayServiceAvailable(a));
    }

    @Test
    public void disagreeFinishes() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AlertDialog first = latest();
        // The init message is expected to show a new dialog rather than reuse the first one.
        SdkTool.sendMessageInitSdk();
        idle();
        assertNotSame(first, latest());
        latest().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadingShowsUntilLoadedComplete() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Hides any loading dialog left from start-up, so the one read below is the one doLoading
        // shows.
        AppHelper.getInstance().hideLoading();
        SdkTool.doLoading();
        idle();
        ProgressDialog d = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(a.getString(com.beltavio.dsw.gw.R.string.loading),
                ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        // A static call, so it reaches the loading dialog without a reference to the activity.
        MainActivity.doLoadedComplete();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void exitGameAsksAndCancelCloses() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        AppJniHelper.exitGame();
        idle();
        AlertDialog d = latest();
        assertEquals(a.getString(com.beltavio.dsw.gw.R.string.confirm_exit), shadowOf(d).getMessage().toString());
        // Cancel is only checked to dismiss the dialog.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(d.isShowing());
    }

    @Test
    public void applicationIsWaApplicationWithListenerAndRegistry() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof WAApplication);
        // The listener class name is read from the manifest meta-data under this key.
        assertEquals(WingSDKListener.class.getName(), WAUtil.getMataDataFromManifest(app, "com.wa.sdk.APPLICATION_LISTENER"));
        assertSame(app, WASdkProperties.getInstance().getApplicationContext());
        // At least one component is expected to be registered under the "USR" module once the
        // application has started.
        assertFalse(WASdkProperties.getInstance().getComponentsByModule("USR").isEmpty());
    }
}
