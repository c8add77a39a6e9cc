/*
 * Checks crash reporting end to end. A Java uncaught exception and a native-crash call each open
 * CrashActivity with the log-upload URL as an extra. The Java path also passes the exception on to
 * the handler installed before the app started. A CrashActivity built from the native-crash intent
 * posts a log starting with the crash header to a local server and then finishes. The default
 * handler and the static upload URL are restored in finally.
 */
package utils.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peldenia.ddtank.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Job 11: a native crash or an uncaught exception opens CrashActivity, which uploads the log. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    @Test
    public void crashesOpenCrashActivityThatUploadsTheLog() throws Exception {
        Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // Installed before MainActivity starts so the handler the app installs during setup can
        // pass exceptions on to it; passedOn records what arrives.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        CompletableFuture<String> body = new CompletableFuture<>();
        server.createContext("/log", x -> {
            body.complete(new String(x.getRequestBody().readAllBytes(), "UTF-8"));
            // A length of -1 sends the 200 with no response body.
            x.sendResponseHeaders(200, -1);
            x.close();
        });
        server.start();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            app.clearNextStartedActivities();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/log";
            AppJniHelper.setLogUploadUrl(url);

            RuntimeException ex = new RuntimeException("boom");
            // Calls the handler that is default now, the one installed during setup, which must
            // both forward the exception and start CrashActivity.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), ex);
            assertSame(ex, passedOn.get(0));
            Intent fromJava = app.getNextStartedActivity();
            AppJniHelper.onNativeCrashed();
            Intent crash = app.getNextStartedActivity();
            for (Intent i : new Intent[] {fromJava, crash}) {
                assertEquals(CrashActivity.class.getName(), i.getComponent().getClassName());
                assertEquals(url, i.getStringExtra("url"));
            }

            // Uses the native-crash intent; the upload runs off the main thread, so the body is
            // awaited for up to 10 seconds.
            CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();
            assertTrue(body.get(10, TimeUnit.SECONDS).startsWith("=============Crash: "));
            // Finishing follows the upload and is posted to the main looper, so the looper is
            // drained while polling for up to about 10 seconds.
            for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(activity.isFinishing());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(original);
            // The upload URL is static, so it is cleared for other tests.
            AppJniHelper.setLogUploadUrl(null);
            server.stop(0);
        }
    }
}
