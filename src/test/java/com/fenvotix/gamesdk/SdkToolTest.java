/*
 * Drives SdkTool's message entry points under Robolectric after starting MainActivity and
 * accepting its privacy dialog. Results are checked through ShadowLog lines under the JniCallback
 * tag, WASdkProperties, UserManager, AppLog, and the event lists of Tracking and GameReportHelper.
 * Every send is followed by idling the main looper so queued work has run before asserting. The
 * pay test turns on WAPayProxy.setPayForTests for one order and turns it off again in finally, so
 * later tests see the default.
 */
package com.fenvotix.gamesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.game.GameReportHelper;
import com.peldenia.ddtank.MainActivity;
import com.reyun.tracking.sdk.Tracking;
import com.wa.sdk.core.WASdkProperties;
import com.wa.sdk.pay.WAPayProxy;
import com.wa.sdk.user.model.WAUser;
import com.wa.sdk.wa.Constant;
import com.wa.sdk.wa.user.UserManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import utils.common.ApsTool;

@RunWith(RobolectricTestRunner.class)
public class SdkToolTest {
    private static final String ROLE = "{\"roleId\":\"r7\",\"roleLevel\":\"12\",\"serverId\":\"s3\",\"uid\":\"u9\"}";

    private static void idle() {
        // Runs everything queued on the main looper; without this, asserts right after a send
        // could read state that has not been updated yet.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the game and agrees to the privacy dialog, as a player does. */
    private static void startAndAgree() {
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            out.add(item.msg);
        }
        return out;
    }

    private static String last(List<String> list) {
        // Throws on an empty list, so a test using it fails outright if nothing was logged under
        // the tag.
        return list.get(list.size() - 1);
    }

    @Test
    public void loginCertifiesAndReportsToNative() {
        startAndAgree();
        // Cleared first so the assert proves that the login itself filled ApsTool.APS_INFO.
        ApsTool.APS_INFO = null;
        SdkTool.sendMessageLogin();
        idle();
        WAUser user = UserManager.getInstance().getLoginUser();
        assertEquals("{\"verify_status\":0,\"age\":0}", ApsTool.APS_INFO);
        // The JniCallback tag must hold exactly this one line, so no other callback may log during
        // startup or login.
        assertEquals(List.of("login result true uid=" + user.getUserId() + " token=" + user.getToken()),
                logs("JniCallback"));
    }

    @Test
    public void logoutDropsUserAndAppLogId() {
        startAndAgree();
        SdkTool.sendMessageLogin();
        idle();
        // Sets an AppLog user id first so the test can see logout clear it.
        SdkHelper.setLoginSuccessBusiness("acc1");
        SdkTool.sendMessageLogout();
        idle();
        assertNull(UserManager.getInstance().getLoginUser());
        assertNull(AppLog.getUserUniqueID());
        assertEquals("logout true", last(logs("JniCallback")));
    }

    @Test
    public void gotoGameSetsRoleAndSurvivesBadJson() {
        startAndAgree();
        SdkTool.sendMessageGotoGame("{\"roleId\":\"r4\",\"roleLevel\":\"4\",\"serverId\":\"s4\",\"uid\":\"u4\"}");
        idle();
        WASdkProperties p = WASdkProperties.getInstance();
        String expected = "u4 s4 r4 4";
        assertEquals(expected, p.getUserId() + " " + p.getServerId() + " " + p.getGameUserId() + " " + p.getLevel());
        // Bad JSON must leave the role from the previous call in place, not clear or partly
        // overwrite it.
        SdkTool.sendMessageGotoGame("not json");
        idle();
        assertEquals(expected, p.getUserId() + " " + p.getServerId() + " " + p.getGameUserId() + " " + p.getLevel());
    }

    @Test
    public void payReportsAndTracksOnlyPaid() throws Exception {
        startAndAgree();
        SdkTool.sendMessageGotoGame(ROLE);
        idle();
        // Counts are taken before paying so the asserts compare growth, not totals left by earlier
        // tests.
        int tracked = Tracking.getEvents().size();
        int reported = GameReportHelper.getEvents().size();
        SdkTool.sendMessagePay(600, "{\"productId\":\"ddt_gem_60\",\"orderId\":\"o1\"}", "Gems");
        idle();
        // With the pay flag at its default, order o1 logs no callback and neither tracker gets an
        // event.
        assertEquals(List.of(), logs("JniCallback"));
        assertEquals(tracked, Tracking.getEvents().size());
        assertEquals(reported, GameReportHelper.getEvents().size());

        WAPayProxy.setPayForTests(true);
        try {
            SdkTool.sendMessagePay(600, "{\"productId\":\"ddt_gem_60\",\"orderId\":\"o2\"}", "Gems");
            idle();
        } finally {
            WAPayProxy.setPayForTests(false);
        }
        String line = last(logs("JniCallback"));
        assertTrue(line, line.startsWith("pay true "));
        // substring(9) skips the nine characters of "pay true " to reach the JSON result.
        JSONObject result = new JSONObject(line.substring(9));
        assertEquals("WINGA", result.getString("channel"));
        assertFalse(result.getString("cpId").isEmpty());
        assertEquals(6, result.getInt("payAmountCent"));
        // The last entry in each tracker names o2, the paid order; the unpaid o1 added nothing
        // earlier.
        assertEquals("payment o2 WINGA CNY 18", last(Tracking.getEvents()));
        assertEquals("purchase null Gems o2 1 wingsdk ¥ true 18", last(GameReportHelper.getEvents()));
        assertEquals(1, logs("JniCallback").size());

        // The flag is back to false, so order o3 adds no callback and the count stays at 1.
        SdkTool.sendMessagePay(600, "{\"productId\":\"ddt_gem_1\",\"orderId\":\"o3\"}", "Gems");
        idle();
        assertEquals(1, logs("JniCallback").size());
    }

    @Test
    public void trackingCallsReachTrackers() {
        // Needs no started activity: these helpers are checked directly through AppLog, Tracking
        // and GameReportHelper.
        SdkHelper.setRegisterWithAccountID("acc2");
        SdkHelper.setLoginSuccessBusiness("acc2");
        SdkHelper.setTeaAgentUpdateLevel(12);
        assertEquals("acc2", AppLog.getUserUniqueID());
        List<String> t = Tracking.getEvents();
        // Only the tail of each list is compared, since earlier tests may have left events there.
        assertEquals(List.of("register acc2", "login acc2"), t.subList(t.size() - 2, t.size()));
        List<String> g = GameReportHelper.getEvents();
        assertEquals(List.of("register wingsdk true", "login acc2 true", "update_level 12"),
                g.subList(g.size() - 3, g.size()));
    }

    @Test
    public void trackManagerParsesSendAndReadsApkInfo() {
        // This is the only call expected to log; its empty content shows up as {} in the logged
        // line.
        TrackManager.send("TD", "x", "");
        // A missing key ends the loop before TD; bad JSON and null are swallowed.
        TrackManager.send("BD,TD", "missionBegin", "{}");
        TrackManager.send("TD", "x", "not json");
        TrackManager.send("TD", "x", null);
        assertEquals(List.of(" send trackers =TD, name = x, content = {}"), logs("TraceData"));
        // Pins the package name, versionName and versionCode read from the Robolectric
        // application.
        Map<String, String> info = TrackManager.getApkInfo(RuntimeEnvironment.getApplication());
        assertEquals("com.beltavio.dsw.gw 6.1.3.0 61301",
                info.get("packageName") + " " + info.get("versionName") + " " + info.get("versionCode"));
    }

    @Test
    public void aiHelpIsOpenAndShows() {
        startAndAgree();
        // isOpenAiHelp answers with the string "open", not a boolean.
        assertEquals("open", SdkHelper.isOpenAiHelp());
        SdkHelper.showAIHelp();
        // The AI help call is seen only through the WA log line WACscProxy--openAiHelp.
        assertTrue(logs(Constant.WA_TAG).contains("WACscProxy--openAiHelp"));
    }
}
