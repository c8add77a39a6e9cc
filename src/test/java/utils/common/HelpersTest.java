/*
 * Checks the helper classes' own rules. One test covers Convert scaling on a fixed screen, the
 * CacheUtils file and session store, md5, isNumeric and the IMEI value. The other covers
 * AppHelper's path setting, FileUtils copy and clean, cleanAllData emptying the data directories,
 * the single reused loading dialog, the wake lock, and ScreenUtils' notch mode.
 */
package utils.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.PowerManager;
import android.view.WindowManager;

import com.fenvotix.gamesdk.Convert;
import com.peldenia.sdk.utils.CacheUtils;
import com.peldenia.sdk.utils.DeviceIDUtil;
import com.peldenia.sdk.utils.Utils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

/** Job 19: the helpers' own rules. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void sdkUtilsRules() {
        // A 1920x1080 dp screen at mdpi makes pixel sizes equal dp, so Convert sees 1920 by 1080.
        RuntimeEnvironment.setQualifiers("w1920dp-h1080dp-mdpi");
        Application app = RuntimeEnvironment.getApplication();
        Convert.sharedConvert().init(app);
        // 100 × 1.6875 = 168.75, which comes back as 168.
        assertEquals(168, Convert.sharedConvert().getW(100)); // min(1920/960, 1080/640) = 1.6875
        // 640 × 1.6875 = 1080 exactly.
        assertEquals(1080, Convert.sharedConvert().getH(640));

        // The cache file does not exist until the first write; even an empty write creates it.
        assertFalse(CacheUtils.checkExist(app));
        CacheUtils.writeFile(app, "");
        assertTrue(CacheUtils.checkExist(app));
        CacheUtils.writeFile(app, "cached");
        CacheUtils.storeSes(app, "s1", "uid");
        assertEquals("cached", CacheUtils.readFile(app));
        assertEquals("s1", CacheUtils.getSes(app, "uid"));
        // An unknown session key gives the empty string, not null.
        assertEquals("", CacheUtils.getSes(app, "none"));

        assertEquals("d41d8cd98f00b204e9800998ecf8427e", Utils.md5(""));
        // An empty string counts as numeric.
        assertTrue(Utils.isNumeric("0123") && Utils.isNumeric(""));
        assertFalse(Utils.isNumeric("12a"));
        assertEquals("00000000000000", DeviceIDUtil.IMEI(app));
    }

    @Test
    public void appHelperAndFiles() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppHelper helper = AppHelper.getInstance();
        // No clib path is stored yet, so the empty string comes back.
        assertEquals("", helper.getClibPath(activity));

        File src = new File(activity.getFilesDir(), "a.txt");
        Files.write(src.toPath(), "abc".getBytes());
        File sub = new File(activity.getFilesDir(), "sub/deep");
        sub.mkdirs();
        FileUtils.copyFile(src.getPath(), sub + "/b.txt");
        assertEquals("abc", new String(Files.readAllBytes(new File(sub, "b.txt").toPath())));
        // cleanDir rejects a plain file with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> FileUtils.cleanDir(src));
        // Deleting a missing directory is expected not to throw.
        FileUtils.delDir(new File(activity.getFilesDir(), "missing"));
        File db = new File(activity.getApplicationInfo().dataDir, "databases");
        db.mkdirs();
        new File(db, "x.db").createNewFile();
        new File(activity.getCacheDir(), "c").createNewFile();
        // Storing the clib path writes preferences, so shared_prefs exists and its listing below
        // is not null.
        helper.setClibPath(activity, "x");
        helper.cleanAllData(activity);
        // cleanAllData must leave the files, cache, databases and shared_prefs directories empty
        // but present.
        for (File dir : new File[] {activity.getFilesDir(), activity.getCacheDir(), db,
                new File(activity.getApplicationInfo().dataDir, "shared_prefs")}) {
            assertEquals(dir + "", 0, dir.list().length);
        }

        helper.hideLoading();
        helper.showLoading(activity, android.R.string.ok, "one");
        ProgressDialog shown = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A second showLoading while one is open reuses the same dialog instead of opening
        // another.
        helper.showLoading(activity, android.R.string.ok, "two");
        assertSame(shown, ShadowDialog.getLatestDialog());
        helper.hideLoading();
        assertFalse(shown.isShowing());

        // Releasing when nothing is held must not throw.
        helper.releaseWakeLock();
        helper.acquireWakeLock(activity);
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        helper.releaseWakeLock();
        assertFalse(lock.isHeld());

        ScreenUtils.getInstance().setDisplayInNotch(activity);
        // setDisplayInNotch sets the short-edges cutout mode on the activity's window.
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }
}
