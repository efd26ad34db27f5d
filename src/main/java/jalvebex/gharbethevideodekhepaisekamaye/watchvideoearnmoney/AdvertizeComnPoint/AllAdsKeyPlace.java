/*
 * Holds the ad keys and shared counters, starts the StartApp SDK, and routes every interstitial
 * request to one of two implementations. Each routing method reads the alternate-interstitial
 * setting from a fresh AppPrefs. Exactly "Yes" sends the call to a new AllInterstitialAd_Alternate
 * instance; any other value sends it to the static methods of AllInterstitialAdPriority0.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import android.app.Activity;
import android.content.Context;

import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;

public class AllAdsKeyPlace {

    /**
     * StartAppAds is the app ID passed to StartAppSDK.init, and TestDeviceFB is registered through
     * AdSettings.addTestDevice on every AllInterstitialAdPriority0 load call.
     */
    public static String StartAppAds = "YOUR_STARTAPP_APP_ID";
    public static String TestDeviceFB = "YOUR_FB_TEST_DEVICE_ID";

    public static final String FB_App_ID= "YOUR_FB_APP_ID";
    /**
     * Each placement ID is the app ID, an underscore and a suffix; the interstitial that
     * AllInterstitialAdPriority0 loads takes its key from AppPrefs instead.
     */
    public static final String FB_INTERSTITIAL= FB_App_ID+"_YOUR_FB_INTERSTITIAL_ID";
    public static final String FB_BANNER= FB_App_ID+"_"+"YOUR_FB_BANNER_ID";
    public static final String FB_NATIVE_BANNER= FB_App_ID+"_"+"YOUR_FB_NATIVE_BANNER_ID";
    public static final String FB_MEDIUM_RECTANGLE= FB_App_ID+"_"+"YOUR_FB_MEDIUM_RECTANGLE_ID";
    public static final String FB_NATIVE= FB_App_ID+"_"+"YOUR_FB_NATIVE_ID";
    /**
     * When NativeAddLoaded equals 1, AllInterstitialAdPriority0 shows its native interstitial, and
     * that dialog's close paths reset it to 0; only ShowInterstitialAdsOnCreate1 advances
     * InterstitialCounter.
     */
    public static int NativeAddLoaded=0,InterstitialCounter=0,AdsCounter=0;

    public static void StartAppSDKInit(Context context){
        StartAppSDK.init(context,StartAppAds,true);
        // Turns off the SDK's own splash and automatic interstitials; in the shown code, StartApp
        // ads appear only through explicit showAd calls.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
    }

    public static void LoadInterstitialAds(Context context){
        if (new AppPrefs(context).getAlterNetInter().equals("Yes")) {
            // The finish tag "Fail" makes the Priority0 dismiss handlers skip both the reload and
            // the close callback, so a preload alone never triggers navigation; a later show
            // replaces the tag.
            AllInterstitialAd_Alternate.LoadInterstitialAd(context, "Fail");
        } else {
            AllInterstitialAdPriority0.LoadInterstitialAd(context, "Fail");
        }
    }

    public static void ShowInterstitialAdsOnCreate(Context context){
        if (new AppPrefs(context).getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().ShowAdsOnCreate(context);
        } else {
            AllInterstitialAdPriority0.ShowAdsOnCreate(context);
        }
    }

    // Shows an ad only on every N-th call, N coming from the stored interstitial counter
    public static void ShowInterstitialAdsOnCreate1(Context context){
        AppPrefs prefs = new AppPrefs(context);
        InterstitialCounter++;
        // The stored counter must be a positive integer string: parseInt throws on anything else,
        // and a value of 0 makes the modulo throw. With "3", calls 1 and 2 return early and call 3
        // shows an ad.
        if (InterstitialCounter%Integer.parseInt(prefs.getInterstitialConumter()) != 0){
            return;
        }
        if (prefs.getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().ShowAdsOnCreate(context);
        } else {
            AllInterstitialAdPriority0.ShowAdsOnCreate(context);
        }
    }

    public static void ShowInterstitialAds(Activity activity, Class aClass, String finish){
        if (new AppPrefs(activity).getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().ChangeActivityWithAds(activity, aClass, finish);
        } else {
            AllInterstitialAdPriority0.ChangeActivityWithAds(activity, aClass, finish);
        }
    }

    public static void ChangeActivity(Activity activity, Class aClass, String finish){
        if (new AppPrefs(activity).getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().ChangeActivityWithoutAds(activity, aClass, finish);
        } else {
            AllInterstitialAdPriority0.ChangeActivityWithoutAds(activity, aClass, finish);
        }
    }

    public static void BackPressWithAlternate(Activity activity){
        if (new AppPrefs(activity).getAlterNetInter().equals("Yes")) {
            new AllInterstitialAd_Alternate().BackPressWithAlternate(activity);
        } else {
            AllInterstitialAdPriority0.BackPressWithAlternate(activity);
        }
    }
}
