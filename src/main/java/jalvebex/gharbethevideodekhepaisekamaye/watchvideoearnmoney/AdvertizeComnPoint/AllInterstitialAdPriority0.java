/*
 * Shows interstitial ads from a Facebook Audience Network unit, falling back first to a native-ad
 * dialog and then to StartApp, and keeps a separate StartApp ad for back presses, all through
 * static state shared by every caller. LoadInterstitialAd must run first: it stores the context
 * and the AppPrefs the loaders use, and it starts both request chains. While a chain's request
 * flag is set, the navigation, back-press and on-create methods skip ads and act at once. A show
 * picks the first ready source, and closing a shown ad requests new ads and then calls the stored
 * onInterstitialAdsClose, which carries the caller's navigation.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class AllInterstitialAdPriority0 {
    /**
     * Overwritten by each load and show call; loaders, dialogs and reloads inside callbacks all
     * use whichever context was stored last.
     */
    public static Context mContext;
    public static InterstitialAd ANInterstitialAd;
    /**
     * FBCreateLoadedFlag is set when a request starts and cleared when a show consumes it, so it
     * both blocks duplicate requests and gates ShowInterstitialAd. FBCreateRequestFlag stays true
     * until the chain settles (FB loaded, native loaded, or StartApp received or failed).
     * BackPressedRequestFlag does the same for the back-press StartApp ad.
     */
    public static boolean FBCreateLoadedFlag = false,FBCreateRequestFlag = false,BackPressedRequestFlag = false;
    private static boolean BackPressedLoadedFlag=false;
    /**
     * Copied from the caller's str at show time; "Fail" makes the dismiss and hide handlers skip
     * both the reload and the callback.
     */
    public static String FinishTag ="";
    /**
     * Replaced by each show call, so only the latest caller's callback runs when an ad closes.
     */
    public static onInterstitialAdsClose adsListener1;
    static AppPrefs appPrefs;
    static ProgressDialog pd;

    /**
     * The two guards are independent: the FB chain and the back-press StartApp ad are each
     * requested only if their own loaded flag is clear. A second call made before any show finds
     * both flags set and starts no request.
     */
    public static void LoadInterstitialAd(Context context,String FinishT) {
        mContext=context;
        appPrefs=new AppPrefs(mContext);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
        if (!FBCreateLoadedFlag) {
            Log.e("Ads", "FB Req");
            FinishTag=FinishT;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            loadFBInterstitialAd();
        }
        if (!BackPressedLoadedFlag) {
            Log.e("Ads", "St Back Req");
            FinishTag=FinishT;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
        }

    }

    private static void loadFBInterstitialAd(){
        // Load fallback order: this interstitial, then the native interstitial on error, then
        // StartApp if that also fails. Each step clears FBCreateRequestFlag once it settles. The
        // previous interstitial, used or never loaded, is released first.
        if (ANInterstitialAd != null) {
            ANInterstitialAd.destroy();
        }
        ANInterstitialAd = new InterstitialAd(mContext, appPrefs.getBG_Intertitial_KEY());
        ANInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requesting again sets FBCreateLoadedFlag anew, since the show cleared it, and
                // this happens before the callback runs the caller's navigation.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Error ", adError.getErrorCode() + " " +adError.getErrorMessage() );
                // FBCreateRequestFlag stays set through the native attempt, so navigation keeps
                // skipping ads until a later fallback settles.
                LoadNativeInterstitialAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }
        });
        ANInterstitialAd.loadAd();
    }

    private static StartAppAd startAppAd;
    /**
     * Replaces startAppAd on each call. Success and failure both clear FBCreateRequestFlag, so
     * callers waiting on the chain stop skipping ads even when nothing loaded.
     */
    public static void StartAppLoadAds()
    {
        startAppAd = new StartAppAd(mContext);
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void StartAppShowAds(){
        // A hidden ad and an ad that was never displayed end the same way, so the caller's
        // callback runs whether or not the ad actually appeared.
        startAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    /**
     * No ad is shown here; the chain is requested again, as after a shown ad, and the close
     * callback fires, so the caller's navigation still runs.
     */
    private static void OurThemeAd(Context context){
        LoadInterstitialAd(mContext,FinishTag);
        adsListener1.onAdsClose();
    }

    /**
     * Does nothing unless FBCreateLoadedFlag is set, so without a prior LoadInterstitialAd the
     * listener is never called and no navigation happens. Exceptions, such as a null
     * ANInterstitialAd, are caught and printed, and the listener is not called.
     */
    public static void ShowInterstitialAd(Context context, final String str, onInterstitialAdsClose adsListener){
        mContext=context;
        if (FBCreateLoadedFlag){
            try {
                adsListener1 = adsListener;
                if (ANInterstitialAd.isAdLoaded()) {
                    try {
                        init(mContext);
                        // The non-cancelable dialog stays up for 3000 ms before the ad shows; each
                        // call closes its own dialog, as a later call replaces pd. The Handler
                        // binds to the calling thread's looper, so this must be called from a
                        // looper thread.
                        final ProgressDialog shown = pd;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    shown.dismiss();
                                    FinishTag = str;
                                    ANInterstitialAd.show();
                                    FBCreateLoadedFlag = false;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 3000);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else{
                    // When the FB interstitial is not loaded, the fallback order is: the native
                    // dialog if NativeAddLoaded is 1, else a ready StartApp ad, else no ad. Every
                    // branch clears FBCreateLoadedFlag so that the next LoadInterstitialAd
                    // requests again.
                    if (AllAdsKeyPlace.NativeAddLoaded==1){
                        FinishTag = str;
                        FBCreateLoadedFlag = false;
                        ShowNativeInterstitialAd();
                    }
                    else if (startAppAd != null && startAppAd.isReady()) {
                        FBCreateLoadedFlag = false;
                        FinishTag = str;
                        StartAppShowAds();
                    } else {
                        FBCreateLoadedFlag = false;
                        FinishTag = str;
                        OurThemeAd(mContext);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private static void init(Context context){
        // Cancel on touch and cancel on back are both off, so only the delayed runnable in
        // ShowInterstitialAd dismisses this dialog.
        pd=new ProgressDialog(context);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * While a load is still in flight, the activity changes at once without an ad. The finish
     * value is also passed on as the finish tag.
     */
    public static void ChangeActivityWithAds(final Activity activity, final  Class aClass, final String finish){
        if (!FBCreateRequestFlag){
            ShowInterstitialAd(activity, finish, new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    activity.startActivity(new Intent(activity,aClass));
                    // Only the exact strings "true", "True" and "TRUE" finish the current activity
                    // after the next one starts; a value such as "tRue" or "yes" leaves it open.
                    if (finish.equals("true") || finish.equals("True") ||  finish.equals("TRUE")){
                        activity.finish();
                    }
                }
            });
        }
        else {
            activity.startActivity(new Intent(activity,aClass));
            if (finish.equals("true") || finish.equals("True") ||  finish.equals("TRUE")){
                activity.finish();
            }
        }
    }

    public static void ChangeActivityWithoutAds(Activity activity, Class aClass, String finish){
        activity.startActivity(new Intent(activity,aClass));
        if (finish.equals("true") || finish.equals("True") ||  finish.equals("TRUE")){
            activity.finish();
        }
    }

    private static StartAppAd startAppAdBackPressed;
    /**
     * Unless an exception occurs, the listener fires at once when no back-press ad was loaded or
     * the ad isn't ready; otherwise it fires from the show callbacks when the tag is not "Fail".
     * Every call clears BackPressedLoadedFlag, which lets the next LoadInterstitialAd request a
     * new ad.
     */
    private static void ShowStartAppWithAlternate(Context context, final String str, onInterstitialAdsClose adsListener){
        mContext=context;
        if (BackPressedLoadedFlag){
            try {
                adsListener1 = adsListener;
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = str;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                }
                else{
                    FinishTag = str;
                    BackPressedLoadedFlag = false;
                    adsListener1.onAdsClose();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        else {
            FinishTag = str;
            BackPressedLoadedFlag = false;
            adsListener1 = adsListener;
            adsListener1.onAdsClose();
        }
    }

    public static void BackPressWithAlternate(Activity activity){
        // While the back-press ad is still loading, the activity finishes at once; the "false" tag
        // lets the show callbacks request new ads and then finish the activity.
        if (!BackPressedRequestFlag){
            ShowStartAppWithAlternate(activity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    activity.finish();
                }
            });
        }
        else {
            activity.finish();
        }
    }

    public static void ShowAdsOnCreate(Context context){
        // The listener is empty, so this only displays an ad, and it is skipped while the FB chain
        // is still loading.
        if (!FBCreateRequestFlag){
            ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {

                }
            });
        }
    }

    private static void StartAppLoadBackPressedAds()
    {
        startAppAdBackPressed = new StartAppAd(mContext);
        // Both outcomes clear BackPressedRequestFlag, so BackPressWithAlternate stops finishing
        // without an ad even after a failed load.
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    private static void StartAppBackPressedShowAds(){
        // Closes the same way as StartAppShowAds; the reload it triggers requests a new back-press
        // ad because the show cleared BackPressedLoadedFlag.
        startAppAdBackPressed.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext,FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    public static void LoadNativeInterstitialAd(){
        try {
            final NativeAdsInterstitialAds nativeAdsInterstitialAds= new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            nativeAdsInterstitialAds.setCanceledOnTouchOutside(false);
            nativeAdsInterstitialAds.setAnimationEnable(true);
            // This dialog is neither shown nor kept: a load clears FBCreateRequestFlag, and an
            // error passes the chain on to StartAppLoadAds.
            nativeAdsInterstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    StartAppLoadAds();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog rather than reusing the one from LoadNativeInterstitialAd; both
     * listener outcomes clear FBCreateRequestFlag.
     */
    private static void ShowNativeInterstitialAd(){
        try {
            final NativeAdsInterstitialAds nativeAdsInterstitialAds= new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            nativeAdsInterstitialAds.setCanceledOnTouchOutside(false);
            nativeAdsInterstitialAds.setAnimationEnable(true);
            nativeAdsInterstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });
            nativeAdsInterstitialAds.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    // The close button and the back key run the same teardown. It dismisses the
                    // dialog, resets NativeAddLoaded to 0 so the next show skips the native path
                    // until it is set again, destroys the shared nativeAd if it is loaded, then
                    // reloads and calls back unless the tag is "Fail".
                    nativeAdsInterstitialAds.dismiss();
                    AllAdsKeyPlace.NativeAddLoaded=0;
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()){
                        NativeAdsInterstitialAds.nativeAd.destroy();
                    }
                    if (!FinishTag.equals("Fail")) {
                        LoadInterstitialAd(mContext,FinishTag);
                        adsListener1.onAdsClose();
                    }
                }
            });
            nativeAdsInterstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Matching only key-up runs the teardown once per back press, instead of on
                    // both the down and up events.
                    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
                        nativeAdsInterstitialAds.dismiss();
                        AllAdsKeyPlace.NativeAddLoaded=0;
                        if (NativeAdsInterstitialAds.nativeAd.isAdLoaded()){
                            NativeAdsInterstitialAds.nativeAd.destroy();
                        }
                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext,FinishTag);
                            adsListener1.onAdsClose();
                        }
                        // Returning false leaves the event unconsumed, so the dialog's default
                        // back handling still runs.
                        return false;
                    }
                    return false;
                }
            });
            nativeAdsInterstitialAds.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
