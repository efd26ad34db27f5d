package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.File;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackSplashActivity;

/**
 * The start, not a test (its name keeps `mvn test` from running it): does the host's part under
 * Robolectric. It starts the backend replacement unless it already runs, launches the launcher
 * activity as Android would, starts each service and activity the app asks for, lets the splash's
 * delay pass, and prints every screen it reaches with its visible texts.
 * Run: mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Process server = null;
        if (!answers(8093)) {
            String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
            server = new ProcessBuilder(java, "stubs/server/BackendServer.java").inheritIO().start();
            for (int i = 0; i < 100 && !answers(8093); i++) Thread.sleep(100);
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = Robolectric.buildActivity(BlackSplashActivity.class,
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
            print(screen);
            for (int step = 0; step < 4; step++) {
                // Two seconds of the app's time, with real time for its network replies.
                for (int i = 0; i < 20; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(50);
                    Intent service;
                    while ((service = shadowOf(app).getNextStartedService()) != null) {
                        Class<? extends Service> c = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                        Robolectric.buildService(c, service).create().startCommand(0, 1);
                        System.out.println("-- service started: " + c.getSimpleName());
                    }
                }
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(c, next).setup().get();
                print(screen);
            }
        } finally {
            if (server != null) {
                server.destroy();
            }
        }
    }

    private static boolean answers(int port) {
        try (Socket s = new Socket("localhost", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        texts(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("   [dialog]");
            texts(dialog.getWindow().getDecorView());
        }
    }

    private static void texts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
