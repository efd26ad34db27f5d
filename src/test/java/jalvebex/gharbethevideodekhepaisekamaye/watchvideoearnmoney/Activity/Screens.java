/*
 * Static helpers shared by the screen tests: noAds clears ad fill and the interstitial and
 * native-ad state before a screen is built, idle advances the Robolectric main looper by simulated
 * time, and text and dialog read text views from an activity or from the latest shown dialog.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllInterstitialAdPriority0;

/** Helpers of the screen tests: no ad fill (so no ad dialog), the looper, texts. */
final class Screens {

    /**
     * Call before building a screen so that the ad loads it makes on creation find no fill and
     * open no ad dialog.
     */
    static void noAds() {
        AdSettings.setStandInFill(false);
        StartAppSDK.setStandInFill(false);
        AllInterstitialAdPriority0.FBCreateLoadedFlag = AllInterstitialAdPriority0.FBCreateRequestFlag = false;
        AllAdsKeyPlace.NativeAddLoaded = 0;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * The found view is cast to TextView with no null check, so an id missing from the root
     * throws.
     */
    static String text(Object root, int id) {
        TextView v = root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((android.app.Activity) root).findViewById(id);
        return v.getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }
}
