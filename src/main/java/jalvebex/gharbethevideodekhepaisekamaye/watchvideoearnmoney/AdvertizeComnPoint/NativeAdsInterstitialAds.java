/*
 * Wraps a Facebook native ad in a full-screen dialog. Construction starts the ad request at once;
 * on success the callback stores the ad in the shared static field, sets
 * AllAdsKeyPlace.NativeAddLoaded to 1 and tells any OnAdsListener set by then, while an error only
 * reaches that listener. show() builds the content on each call, adds the rendered ad when one is
 * stored, wires the close button to OnCloseListener and fades the container in when animation is
 * on. The close button only calls the listener, so dismissing the dialog is up to it.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.AppPrefs;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * A full-screen dialog with a Facebook native ad. Every new instance requests an ad; the ad that
 * loads is kept in the static nativeAd, so an instance made only to show renders the ad an earlier
 * instance loaded.
 */
public class NativeAdsInterstitialAds extends Dialog {

    /**
     * Shared by all instances and not cleared here: each successful load replaces it, so show()
     * renders whichever ad loaded most recently, and it stays null until the first success.
     */
    public static NativeAd nativeAd;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;
    private boolean animationEnable;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public NativeAdsInterstitialAds(Context context, int theme) {
        super(context, theme);
        // The placement id comes from AppPrefs, and every construction makes a fresh NativeAd even
        // when nativeAd already holds one.
        final NativeAd ad = new NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
        // The answer comes later, so the listeners set after construction receive it.
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad loaded) {
                // Stored only on success, so a failed request leaves any earlier ad in place for
                // show().
                nativeAd = ad;
                AllAdsKeyPlace.NativeAddLoaded = 1;
                if (onAdsListener != null) {
                    onAdsListener.onAddLoadedListener();
                }
            }

            @Override
            public void onError(Ad failed, AdError adError) {
                // There is no retry; the dialog can still be shown and then uses any ad stored
                // earlier, or an empty container.
                if (onAdsListener != null) {
                    onAdsListener.onAddErrorListener();
                }
            }

            @Override
            public void onAdClicked(Ad clicked) {
            }

            @Override
            public void onLoggingImpression(Ad shown) {
            }

            @Override
            public void onMediaDownloaded(Ad downloaded) {
            }
        });
        ad.loadAd();
    }

    public void setOnAdsListener(OnAdsListener onAdsListener) {
        this.onAdsListener = onAdsListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setAnimationEnable(boolean animationEnable) {
        this.animationEnable = animationEnable;
    }

    @Override
    public void show() {
        // Setting the content inside show() inflates a new layout each time, so the container
        // starts empty and the ad view is not added twice.
        setContentView(R.layout.native_ads_interstitial_dialog);
        ViewGroup container = findViewById(R.id.nativeAdContainer);
        if (nativeAd != null) {
            // With no ad stored the container stays empty, but the dialog is still shown with its
            // close button.
            container.addView(NativeAdView.render(getContext(), nativeAd, NativeAdView.Type.HEIGHT_300));
        }
        findViewById(R.id.btnAdsClose).setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.onAdsCloseClick();
            }
        });
        if (animationEnable) {
            container.startAnimation(AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in));
        }
        super.show();
        // Stretches the dialog window to the full width and height of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
