/*
 * Tests the install-and-earn offer list against a MockWebServer on localhost:8093 that serves
 * apps.json. The offers come back as one JSON object keyed by package name. Rows whose package is
 * installed say Open Now and the rest say Install Now. Tapping an uninstalled offer opens its
 * market page, and once that package is installed the background check adds its Install_Amount to
 * the points.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.net.InetAddress;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.CommonUtilities;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class InstallAndEarnTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void start() throws Exception {
        // The offer list is static and shared, so it is cleared before each test to keep out
        // offers from earlier tests.
        CommonUtilities.appModelArrayList.clear();
        server.start(InetAddress.getByName("localhost"), 8093);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    /**
     * Builds one keyed offer entry: for example, offer("p", "50") gives "p":{...,
     * "Install_Amount":"50", ...}, with the package also used as App_Name and an empty logo.
     */
    private static String offer(String pkg, String amount) {
        return "\"" + pkg + "\":{\"App_Id\":\"1\",\"App_PackageName\":\"" + pkg + "\",\"App_Logo\":\"\",\"App_Name\":\"" + pkg
                + "\",\"Install_Amount\":\"" + amount + "\",\"App_Desc\":\"d\"}";
    }

    /**
     * Returns empty text while the row has no view holder yet, so waitFor can poll before the list
     * is laid out.
     */
    private static String text(RecyclerView list, int row, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(row);
        return holder == null ? "" : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView offers() throws Exception {
        RecyclerView list = Robolectric.buildActivity(BlackInstallAndEarnActivity.class).setup().get().findViewById(R.id.recyclarView);
        // The list fills only after the HTTP reply arrives, so this waits until row 0 shows a
        // name.
        waitFor(() -> !text(list, 0, R.id.txtAppName).isEmpty());
        return list;
    }

    /**
     * Registers the package with Robolectric's package manager so the app sees it as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Polls up to 100 times, each time sleeping 50 ms and advancing the looper 50 ms, about five
     * seconds in all. It then fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void listsOffersAndCreditsAnInstall() throws Exception {
        server.enqueue(new MockResponse().setBody("{" + offer("com.example.quiz", "50") + "," + offer("com.example.frames", "40") + "}"));
        install("com.example.quiz");
        RecyclerView list = offers();
        assertEquals("/apps.json", server.takeRequest().getPath());
        // Rows follow the JSON order: quiz is installed and frames is not.
        assertEquals("Open Now", text(list, 0, R.id.txtViewCount));
        assertEquals("Install Now", text(list, 1, R.id.txtViewCount));
        View tap = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.LLInstal);
        tap.performClick();
        // The market intent was started from the application context, so it is read from the
        // application's shadow.
        assertEquals("market://details?id=com.example.frames", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        install("com.example.frames");
        // UpdateViews looks for the package once a second; it is done when this runs
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the frames offer is credited, 40 points, because quiz was already installed before
        // the list opened.
        assertEquals("40", PrefMethods.getPoints());
    }
}
