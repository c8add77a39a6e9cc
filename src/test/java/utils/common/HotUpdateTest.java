/*
 * Runs a library hot update end to end under Robolectric. Temporary copies of the built libraries
 * go to AppJniHelper.updateCLib with version 2. The test then checks the renamed copies in mylib,
 * the removed sources, the stored path list and the scheduled restart, and builds MainActivity
 * again as the next start. The finally block clears the stored path even when an assertion fails.
 */
package utils.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.os.Process;

import com.peldenia.ddtank.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Job 9: AppJniHelper.updateCLib copies the libraries, stores clibpath, restarts; the next start loads them. */
@RunWith(RobolectricTestRunner.class)
public class HotUpdateTest {
    @Test
    public void updateCLibThenRestartLoadsCopies() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        try {
            File tmp = Files.createTempDirectory("clib").toFile();
            // Temporary copies, since updateCLib removes its sources, as asserted below;
            // target/native stays whole.
            File a = new File(tmp, "libddtank.so"), b = new File(tmp, "libgame.so");
            Files.copy(new File("target/native/libddtank.so").toPath(), a.toPath());
            Files.copy(new File("target/native/libgame.so").toPath(), b.toPath());

            AppJniHelper.updateCLib(a + ";" + b, "2");

            String dir = Cocos2dxHelper.getCocos2dxWritablePath() + "/mylib/";
            // The version goes before the extension: libddtank.so with version 2 becomes
            // libddtank2.so.
            assertTrue(new File(dir + "libddtank2.so").isFile() && new File(dir + "libgame2.so").isFile());
            assertFalse(a.exists() || b.exists());
            assertEquals(dir + "libddtank2.so;" + dir + "libgame2.so", AppHelper.getInstance().getClibPath(activity));
            // The restart is a plain RTC alarm, not a wakeup one, whose PendingIntent starts
            // MainActivity.
            ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
            assertEquals(AlarmManager.RTC, alarm.type);
            assertEquals(MainActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertTrue(ShadowProcess.wasKilled(Process.myPid()));

            // Cleared first so the first ddtank entry comes from the second start.
            ShadowLog.clear();
            Robolectric.buildActivity(MainActivity.class).setup();
            assertEquals("libddtank loaded", ShadowLog.getLogsForTag("ddtank").get(0).msg);
        } finally {
            AppHelper.getInstance().setClibPath(activity, "");
        }
    }
}
