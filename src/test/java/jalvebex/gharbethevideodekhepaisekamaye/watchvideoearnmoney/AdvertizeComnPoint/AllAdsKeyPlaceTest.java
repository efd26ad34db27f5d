/*
 * Drives AllAdsKeyPlace's interstitial navigation on real screens, with each ad network's fill
 * switched on or off per test. ShowInterstitialAds opens the target at once when no ad is shown,
 * or only after a shown ad closes, and finishes the source when the finish argument is "true".
 * AppPrefs settings steer it: the alternate flag picks a mode that falls back to the other
 * network, and the interstitial counter spaces ads over calls. setUp resets the static flags and
 * counters that the ad code keeps between screens.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackDeshboardActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackHomeActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackShareAppCoinActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.DemoActivity;

@RunWith(RobolectricTestRunner.class)
public class AllAdsKeyPlaceTest {
    private final AppPrefs prefs = new AppPrefs(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        // Both networks start with no fill; a test that wants an ad turns one on before building
        // its screen, since loads happen on creation.
        AdSettings.setStandInFill(false);
        StartAppSDK.setStandInFill(false);
        AllInterstitialAdPriority0.FBCreateLoadedFlag = AllInterstitialAdPriority0.FBCreateRequestFlag = false;
        AllInterstitialAdPriority0.BackPressedRequestFlag = false;
        AllAdsKeyPlace.NativeAddLoaded = AllAdsKeyPlace.InterstitialCounter = AllAdsKeyPlace.AdsCounter = 0;
    }

    // A screen that loads its interstitials on creation, once those loads have settled
    private static <T extends Activity> T screen(Class<T> c) {
        T activity = Robolectric.buildActivity(c).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    // The screen opened (or "none") and whether from finishes, once millis passed
    private static String opened(Activity from, long millis) {
        // Idles first so navigation posted by the ad code has run, then reports the simple class
        // name of the next started activity and whether from is finishing, for example
        // "BlackHomeActivity true".
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next = shadowOf(from).getNextStartedActivity();
        return (next == null ? "none" : next.getComponent().getClassName().replaceAll(".*\\.", "")) + " " + from.isFinishing();
    }

    private static String navigate(Activity from, Class<?> to, String finish) {
        AllAdsKeyPlace.ShowInterstitialAds(from, to, finish);
        // A zero wait runs only tasks already due, which shows whether the navigation was
        // immediate.
        return opened(from, 0);
    }

    @Test
    public void priorityChainWithoutFillOpensNextAndTrueFinishes() {
        DemoActivity demo = screen(DemoActivity.class);
        // With no fill, the first network's request flag is clear once the creation load has
        // settled.
        assertFalse(AllInterstitialAdPriority0.FBCreateRequestFlag);
        assertEquals("BlackHomeActivity true", navigate(demo, BlackHomeActivity.class, "true"));
    }

    @Test
    public void alternateWithoutFillOpensNextAndTrueFinishes() {
        prefs.setAlterNetInter("Yes");
        // The finish argument is matched without regard to case, so "TRUE" also finishes.
        assertEquals("BlackHomeActivity true", navigate(screen(DemoActivity.class), BlackHomeActivity.class, "TRUE"));
    }

    @Test
    public void onCreate1ShowsAnInterstitialOnlyOnEveryNthCall() {
        // With a counter of 3 and fill on, calls one and two show nothing and the third shows a
        // ProgressDialog.
        prefs.setInterstitialConumter("3");
        AdSettings.setStandInFill(true);
        DemoActivity demo = screen(DemoActivity.class);
        for (int call = 1; call <= 3; call++) {
            assertNull(ShadowDialog.getLatestDialog());
            AllAdsKeyPlace.ShowInterstitialAdsOnCreate1(demo);
        }
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void backThroughBackPressWithAlternateClosesTheScreen() {
        // Back press closes the share screen both with and without the alternate mode.
        for (String alternate : new String[]{"No", "Yes"}) {
            prefs.setAlterNetInter(alternate);
            BlackShareAppCoinActivity share = screen(BlackShareAppCoinActivity.class);
            share.onBackPressed();
            shadowOf(getMainLooper()).idle();
            assertTrue(alternate, share.isFinishing());
        }
    }

    // A show that found no ad must not leave the next navigation of the same screen dead
    @Test
    public void priorityChainNavigatesAgainAfterAShowWithoutAd() {
        DemoActivity demo = screen(DemoActivity.class);
        // The first navigation finds no ad; the second, from the same screen, must still open its
        // target.
        navigate(demo, BlackHomeActivity.class, "false");
        assertEquals("BlackDeshboardActivity false", navigate(demo, BlackDeshboardActivity.class, "false"));
    }

    // a loaded interstitial that expired, with no StartApp ad ever made, still lets the screen change
    @Test
    public void priorityChainNavigatesWhenTheLoadedInterstitialExpired() throws Exception {
        AdSettings.setStandInFill(true);
        DemoActivity demo = screen(DemoActivity.class);
        // Clearing the private startAppAd field removes the fallback, and a fresh InterstitialAd
        // replaces the one loaded on creation.
        Field startApp = AllInterstitialAdPriority0.class.getDeclaredField("startAppAd");
        startApp.setAccessible(true);
        startApp.set(null, null);
        AllInterstitialAdPriority0.ANInterstitialAd = new InterstitialAd(demo, "");
        assertEquals("BlackHomeActivity false", navigate(demo, BlackHomeActivity.class, "false"));
    }

    @Test
    public void priorityChainWithFillNavigatesOnlyAfterTheAdCloses() {
        AdSettings.setStandInFill(true);
        DemoActivity demo = screen(DemoActivity.class);
        AllAdsKeyPlace.ShowInterstitialAds(demo, BlackHomeActivity.class, "true");
        // With an ad shown, nothing opens for 2900 ms; by 3000 ms the ad has closed, the target
        // opens and the source finishes.
        assertEquals("none false", opened(demo, 2900));
        assertEquals("BlackHomeActivity true", opened(demo, 100));
    }

    @Test
    public void alternateFallsBackToTheOtherNetworkAndNavigatesAfterItCloses() {
        prefs.setAlterNetInter("Yes");
        StartAppSDK.setStandInFill(true);
        DemoActivity demo = screen(DemoActivity.class);
        // Zeroed after the creation loads, so the show starts with the counter at 0 whatever those
        // loads did.
        AllAdsKeyPlace.AdsCounter = 0;
        AllAdsKeyPlace.ShowInterstitialAds(demo, BlackHomeActivity.class, "false");
        // Nothing opens during the call itself: the fallback network's ad has to close first,
        // which happens once the looper runs.
        assertNull(shadowOf(demo).getNextStartedActivity());
        assertEquals("BlackHomeActivity false", opened(demo, 0));
    }
}
