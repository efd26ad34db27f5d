package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;

/**
 * The interstitial strategy used when AlterNetInter is "Yes". AllAdsKeyPlace makes a new instance
 * for every call, so all state is static. Each show tries Facebook first when AdsCounter is even
 * and StartApp first when it is odd, then the other network; when neither has an ad ready, the
 * close callback runs at once.
 */
public class AllInterstitialAd_Alternate {
    private static Context mContext;
    private static InterstitialAd fbAd;
    private static StartAppAd startAppAd;
    private static onInterstitialAdsClose adsListener;

    /**
     * Requests an ad from each network that has none ready. The tag is taken for the same call
     * shape as AllInterstitialAdPriority0 and is not used.
     */
    public static void LoadInterstitialAd(Context context, String tag) {
        mContext = context;
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        if (fbAd == null || !fbAd.isAdLoaded()) {
            fbAd = new InterstitialAd(context, new AppPrefs(context).getBG_Intertitial_KEY());
            fbAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    closed();
                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }

                @Override
                public void onAdLoaded(Ad ad) {
                }

                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            });
            fbAd.loadAd();
        }
        if (startAppAd == null || !startAppAd.isReady()) {
            startAppAd = new StartAppAd(context);
            startAppAd.loadAd(null);
        }
    }

    private static void show(Context context, onInterstitialAdsClose listener) {
        mContext = context;
        adsListener = listener;
        boolean facebookFirst = AllAdsKeyPlace.AdsCounter++ % 2 == 0;
        boolean shown = facebookFirst ? showFacebook() || showStartApp() : showStartApp() || showFacebook();
        if (!shown) {
            listener.onAdsClose();
        }
    }

    private static boolean showFacebook() {
        return fbAd != null && fbAd.isAdLoaded() && fbAd.show();
    }

    private static boolean showStartApp() {
        return startAppAd != null && startAppAd.isReady() && startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                closed();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }
        });
    }

    // After an ad closes: request the next ones, then let the caller go on.
    private static void closed() {
        LoadInterstitialAd(mContext, "");
        adsListener.onAdsClose();
    }

    public void ShowAdsOnCreate(Context context) {
        show(context, () -> { });
    }

    public void ChangeActivityWithAds(Activity activity, Class aClass, String finish) {
        show(activity, () -> ChangeActivityWithoutAds(activity, aClass, finish));
    }

    public void ChangeActivityWithoutAds(Activity activity, Class aClass, String finish) {
        AllInterstitialAdPriority0.ChangeActivityWithoutAds(activity, aClass, finish);
    }

    public void BackPressWithAlternate(Activity activity) {
        show(activity, activity::finish);
    }
}
