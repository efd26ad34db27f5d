/*
 * Tests the splash screen's timing and its settings download under Robolectric, with the main
 * looper paused. Online, the splash waits two seconds and then opens sign-in. Offline, it first
 * shows a no-internet dialog and starts the two-second wait only when OK is pressed. A
 * MockWebServer on localhost:8093 answers the download service that the splash starts. The stored
 * preferences are then read back to show which values the service wrote and which defaults the
 * splash filled in.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.net.InetAddress;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.FirebaseDownloadService;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.DemoActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class BlackSplashActivityTest {
    /**
     * Each test instance gets its own server, and tearDown shuts it down so port 8093 is free for
     * the next test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Advances the paused main looper clock by millis and returns the class name of the next
     * started activity, or null if none. Time adds up across calls, so 1900 and then 100 reaches
     * the two-second mark.
     */
    private static String next(BlackSplashActivity splash, long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void withNetworkOpensSignInAfterTwoSeconds() {
        BlackSplashActivity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        assertNull(next(splash, 1900));
        assertEquals(GoogleLoginActivity.class.getName(), next(splash, 100));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutNetworkShowsDialogWhoseOkGoesOn() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        BlackSplashActivity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
        // Five seconds pass with no navigation while the dialog is open, so the timer has not
        // started yet.
        assertNull(next(splash, 5000));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(GoogleLoginActivity.class.getName(), next(splash, 2000));
    }

    // The splash with the download service it starts run against a server answering body
    private BlackSplashActivity download(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        // The reply is queued before start, so the first request the service makes on
        // localhost:8093 receives this body.
        server.start(InetAddress.getByName("localhost"), 8093);
        BlackSplashActivity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        Intent service = shadowOf(splash).getNextStartedService();
        assertEquals(FirebaseDownloadService.class.getName(), service.getComponent().getClassName());
        // Robolectric only records startService calls, so the recorded intent is replayed into a
        // real service instance that is created and started.
        FirebaseDownloadService running = Robolectric.buildService(FirebaseDownloadService.class, service).create().startCommand(0, 1).get();
        // Sleeps in 50 ms steps and drains the looper up to 100 times, about five seconds, until
        // the service reports that it stopped itself.
        for (int i = 0; i < 100 && !shadowOf(running).isStoppedBySelf(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("/settings.json", server.takeRequest().getPath());
        return splash;
    }

    /**
     * Joins four stored preferences with single spaces, so when all four are empty the result is
     * three spaces.
     */
    private static String stored(BlackSplashActivity splash) {
        AppPrefs prefs = new AppPrefs(splash);
        return prefs.getActivityType() + " " + prefs.getInterstitialConumter() + " " + prefs.getAlterNetInter() + " " + prefs.getBG_Native_KEY();
    }

    @Test
    public void downloadedSettingsLandInPrefsAndTypeZeroOpensDemo() throws Exception {
        BlackSplashActivity splash = download("{\"ActivityType\":\"0\",\"InterstitialConumter\":\"5\","
                + "\"AlterNetInter\":\"Yes\",\"BG_Native_KEY\":\"k\"}");
        assertEquals("0 5 Yes k", stored(splash));
        assertEquals(DemoActivity.class.getName(), next(splash, 2000));
    }

    @Test
    public void failedDownloadStoresNothingSoTheDefaultsApply() throws Exception {
        BlackSplashActivity splash = download("null");
        // A body of null stores nothing, so all four values read empty before the splash takes its
        // two-second step.
        assertEquals("   ", stored(splash));
        assertEquals(GoogleLoginActivity.class.getName(), next(splash, 2000));
        // After the two seconds the four defaults are stored, including activity type 1 and
        // counter 3.
        assertEquals("1 3 No YOUR_FB_APP_ID_YOUR_FB_NATIVE_ID", stored(splash));
    }
}
