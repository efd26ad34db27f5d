// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.ads.nativead;

import android.content.Context;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

public class StartAppNativeAd extends Ad {
    static boolean empty;

    /** Not in the SDK: the test switch of this stand-in. With true, a filled load holds no ads. */
    public static void setStandInEmpty(boolean on) {
        empty = on;
    }

    public StartAppNativeAd(Context context) {
    }

    public void loadAd(NativeAdPreferences preferences, AdEventListener listener) {
        answer(listener);
    }

    // One ad once a load has filled, else none
    public ArrayList<NativeAdDetails> getNativeAds() {
        ArrayList<NativeAdDetails> ads = new ArrayList<>();
        if (isReady() && !empty) ads.add(new NativeAdDetails());
        return ads;
    }
}
