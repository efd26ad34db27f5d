/*
 * Checks under Robolectric which CommonAds slots end up showing an ad or their placeholder image,
 * depending on whether the Facebook and StartApp SDKs fill. setUp turns both fills off and each
 * test turns on only what it needs. slots() renders all four slots as one string, so a single
 * assertEquals covers them together. A slot counts as showing an ad when some TextView under it
 * reads exactly "Ad".
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.DemoActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

@RunWith(RobolectricTestRunner.class)
public class CommonAdsTest {

    @Before
    public void setUp() {
        AdSettings.setStandInFill(false);
        StartAppSDK.setStandInFill(false);
    }

    /**
     * Depth-first search: a TextView is a leaf, and the loop condition ends at once for a view
     * that is not a ViewGroup.
     */
    private static boolean showsAd(View view) {
        if (view instanceof TextView) {
            return "Ad".contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsAd(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    private static String slot(View container, View placeholder) {
        // For example, no ad with a visible placeholder gives "-+placeholder ", and an ad with no
        // placeholder given gives "ad ".
        return (showsAd(container) ? "ad" : "-") + (placeholder == null ? " " : placeholder.getVisibility() == View.VISIBLE ? "+placeholder " : " ");
    }

    // DemoActivity's large native slot, a native banner, a banner and the dialog ad, once their loads settled
    private static String slots() {
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ViewGroup nativeBanner = new FrameLayout(demo), banner = new FrameLayout(demo), dialog = new FrameLayout(demo);
        ImageView dialogPlaceholder = new ImageView(demo);
        new CommonAds().NativeBannerAdd120(demo, nativeBanner);
        CommonAds.Banner(demo, banner);
        new CommonAds().NativeAddForDialog(demo);
        // Idling runs the posted load callbacks, so the dialog preload has settled before
        // ShowDialogNativeAdd reads it.
        shadowOf(getMainLooper()).idle();
        new CommonAds().ShowDialogNativeAdd(demo, dialog, dialogPlaceholder);
        return slot(demo.findViewById(R.id.NativeAdsContainer), demo.findViewById(R.id.imgAds)) + slot(nativeBanner, null)
                + slot(banner, null) + slot(dialog, dialogPlaceholder);
    }

    @Test
    public void demoAndEverySlotKeepTheirPlaceholderWhenBothNetworksFail() {
        // With neither network filling, only the slots that have placeholders show anything,
        // namely the placeholders.
        assertEquals("-+placeholder - - -+placeholder ", slots());
    }

    @Test
    public void everySlotShowsTheFacebookAdWhenFilled() {
        AdSettings.setStandInFill(true);
        assertEquals("ad ad ad ad ", slots());
    }

    @Test
    public void everySlotShowsTheStartAppFallbackWhenFacebookFails() {
        StartAppSDK.setStandInFill(true);
        assertEquals("ad ad ad ad ", slots());
    }

    // a fallback that answers with no ad leaves the native slots without one
    @Test
    public void startAppFallbackWithoutAdsLeavesTheNativeSlotsEmpty() {
        StartAppSDK.setStandInFill(true);
        StartAppNativeAd.setStandInEmpty(true);
        try {
            DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
            ViewGroup banner = new FrameLayout(demo);
            new CommonAds().NativeBannerAdd120(demo, banner, new ImageView(demo));
            shadowOf(getMainLooper()).idle();
            // The last five parts are the large native slot, the native banner, the banner, the
            // dialog and the extra banner: only the plain banner gets the StartApp ad, and the
            // large slot also shows no placeholder.
            assertEquals("- - ad -+placeholder - ", slots() + slot(banner, null));
        } finally {
            // The empty flag is static, so it is reset here even when the assertion fails.
            StartAppNativeAd.setStandInEmpty(false);
        }
    }

    @Test
    public void dialogBeforeAnyPreloadShowsItsPlaceholder() {
        // Clears the static preload state, so the dialog finds no loaded native ad.
        CommonAds.NativeAddLoaded = -1;
        CommonAds.nativeAd = null;
        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ImageView placeholder = new ImageView(demo);
        // Starting the placeholder as GONE shows that the call itself makes it visible.
        placeholder.setVisibility(View.GONE);
        new CommonAds().ShowDialogNativeAdd(demo, new FrameLayout(demo), placeholder);
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }
}
