/*
 * Drives the home screen under Robolectric: each test builds the activity, clicks views by id,
 * drains the main looper and reads the intent or dialog that results. The checks cover where the
 * four buttons lead while online and the no-internet dialog each one shows once the active network
 * is cleared. They also cover the exit dialog's two buttons, including the native ad counter that
 * cancel drops to 0 and a later looper pass brings back to 4.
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

import com.facebook.ads.AdSettings;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Splash_exit.Activity.Sec_Launcher_Activity;

@RunWith(RobolectricTestRunner.class)
public class BlackHomeActivityTest {
    private BlackHomeActivity home;

    @Before
    public void setUp() {
        // Both ad SDKs are configured before buildActivity, because setup() already loads ads: the
        // native ad count is 4 as soon as it returns.
        AdSettings.setStandInFill(false);
        StartAppSDK.setStandInFill(false);
        home = Robolectric.buildActivity(BlackHomeActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Clicks one view and drains the main looper so posted work runs. It then returns the next
     * activity intent the home screen started, or null when nothing started, as in the offline
     * test.
     */
    private Intent click(int id) {
        home.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void buttonsOpenDashboardVideosShareAndMoreApps() {
        assertEquals(BlackDeshboardActivity.class.getName(), click(R.id.btnGetStart).getComponent().getClassName());
        assertEquals(BlackDownloadActivity.class.getName(), click(R.id.btnSave).getComponent().getClassName());
        Intent share = click(R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps the real send intent in EXTRA_INTENT, and that intent's text
        // must end with id= plus this app's package name.
        assertTrue(share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + home.getPackageName()));
        // More apps opens a market: URI instead of a class.
        assertEquals("market", click(R.id.imgMore).getData().getScheme());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineEachButtonShowsTheNoInternetDialog() {
        shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        for (int id : new int[]{R.id.btnGetStart, R.id.btnSave, R.id.imgShare, R.id.imgMore}) {
            // Offline, no click starts anything and the latest dialog carries the message instead.
            // OK must dismiss that dialog before the next id is tried.
            assertNull(click(id));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("No internet connection available.", ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void backExitDialogCancelReloadsAdAndExitLeavesTheApp() {
        assertEquals(4, CommonAds.NativeAddLoaded);
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btncancelexit).performClick();
        assertFalse(dialog.isShowing());
        // Cancel drops the count to 0 at once, and the reload only shows after the looper idles
        // below.
        assertEquals(0, CommonAds.NativeAddLoaded);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, CommonAds.NativeAddLoaded);
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnexitapp).performClick();
        Intent exit = shadowOf(home).getNextStartedActivity();
        assertEquals(Sec_Launcher_Activity.class.getName(), exit.getComponent().getClassName());
        assertTrue(home.isFinishing());
        // The exit intent is fed into a fresh Sec_Launcher_Activity to check that its own exit
        // button finishes it too.
        Sec_Launcher_Activity thanks = Robolectric.buildActivity(Sec_Launcher_Activity.class, exit).setup().get();
        thanks.findViewById(R.id.btnExit).performClick();
        assertTrue(thanks.isFinishing());
    }
}
