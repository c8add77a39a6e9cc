/*
 * Exercises PaymentCenterManager's pay-link dialog against local HTTP servers. show logs in on
 * WINGA to get a token and opens the dialog for a product. The dialog then fetches a short link in
 * the background and enables the copy button once the link is shown. One test follows the short
 * link's 302 to check the long pay URL's encoded parameters and the clipboard copy. The other
 * makes the short-link service fail to count retries and check the error toast, then repeats with
 * no server at all. await bridges background network threads and the main looper.
 */
package com.wa.sdk.wa.pay.paymentcenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.wa.sdk.common.model.WACallback;
import com.wa.sdk.core.WACoreProxy;
import com.wa.sdk.pay.model.WASdkPayChannel;
import com.wa.sdk.server.SdkServer;
import com.wa.sdk.user.WAUserProxy;
import com.wa.sdk.user.model.WALoginResult;
import com.wa.sdk.wa.R;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentCenterManagerTest {
    /**
     * JUnit builds a new instance per test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Set by the login callback; the long pay URL is expected to end with this token reversed.
     */
    private String token;

    /**
     * Logs in first so the payment centre has a token, then returns the latest dialog, which
     * assumes showDialog shows it before returning.
     */
    private Dialog show(String productId) {
        WAUserProxy.login(activity, "WINGA", new WACallback<WALoginResult>() {
            public void onSuccess(int c, String m, WALoginResult r) {
                token = r.getToken();
            }

            public void onCancel() {
            }

            public void onError(int c, String m, WALoginResult r, Throwable t) {
            }
        }, null);
        WASdkPayChannel channel = new WASdkPayChannel();
        channel.setWaProductId(productId);
        new PaymentCenterManager().showDialog(activity, channel);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Polls up to 100 times at 100 ms (about 10 s), draining the main looper each time so results
     * posted from background threads are applied, and returns the final check.
     */
    private static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /**
     * Logs out after each test so the next login starts from no session.
     */
    @After
    public void logout() {
        WAUserProxy.logout();
    }

    @Test
    public void showsShortPayLinkThatRedirectsAndCopies() throws Exception {
        // Port 18711 must be free; the short URL is expected to point at this server.
        SdkServer server = new SdkServer();
        server.start(18711);
        try {
            // A space, an ampersand and a non-ASCII letter test encoding: "s 1&é" is expected as
            // serverName=server_s%201%26%C3%A9, i.e. UTF-8 percent-encoded.
            WACoreProxy.setServerId("s 1&é");
            Dialog dialog = show("gold_60");
            assertTrue(dialog.isShowing());
            TextView url = dialog.findViewById(R.id.tv_payment_center_url);
            Button copy = dialog.findViewById(R.id.btn_copy_payment_center_url);
            // The copy button stays disabled until the short link arrives.
            assertFalse(copy.isEnabled());
            assertTrue(await(copy::isEnabled));
            String shortUrl = url.getText().toString();
            assertTrue(shortUrl, shortUrl.startsWith("http://127.0.0.1:18711/s/"));

            HttpURLConnection c = (HttpURLConnection) new URL(shortUrl).openConnection();
            // Redirects are not followed, so the 302 and its Location header can be read.
            c.setInstanceFollowRedirects(false);
            assertEquals(302, c.getResponseCode());
            String longUrl = c.getHeaderField("Location");
            assertTrue(longUrl, longUrl.contains("/dopay?channel=wingsdk&") && longUrl.contains("&productId=gold_60&")
                    && longUrl.contains("&serverName=server_s%201%26%C3%A9&") && longUrl.endsWith("&token=" + new StringBuilder(token).reverse()));

            copy.performClick();
            ClipboardManager clip = activity.getSystemService(ClipboardManager.class);
            assertEquals(shortUrl, clip.getPrimaryClip().getItemAt(0).getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void failuresRetryThenToast() throws Exception {
        // user centre answers, the short link service fails: first try + 4 retries, then the toast
        AtomicInteger links = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18711), 0);
        server.createContext("/", x -> {
            boolean center = x.getRequestURI().getPath().endsWith("/center.do");
            if (!center) {
                links.incrementAndGet();
            }
            byte[] body = "{\"code\":200}".getBytes();
            // Every other path gets 500 with the same body, so only the short-link step fails.
            x.sendResponseHeaders(center ? 200 : 500, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        server.start();
        try {
            show("gold_60");
            assertTrue(await(() -> ShadowToast.shownToastCount() == 1));
            assertEquals("create pay link error", ShadowToast.getTextOfLatestToast());
            // Five requests: the first try plus four retries.
            assertEquals(5, links.get());
        } finally {
            // Stops at once and frees the port, so the next show finds nothing listening.
            server.stop(0);
        }
        // no server: the pay link request itself fails and toasts at once
        show("gold_60");
        assertTrue(await(() -> ShadowToast.shownToastCount() == 2));
        assertEquals("create pay link error", ShadowToast.getTextOfLatestToast());
    }
}
