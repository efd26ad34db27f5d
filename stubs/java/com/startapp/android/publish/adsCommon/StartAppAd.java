// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdEventListener listener) {
        answer(listener);
    }

    // Shows a ready ad once; the user closes it later on the main looper.
    public boolean showAd(AdDisplayListener listener) {
        if (!ready) return false;
        ready = false;
        listener.adDisplayed(this);
        post(() -> listener.adHidden(this));
        return true;
    }
}
