// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.adsCommon;

import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class Ad {
    protected boolean ready;

    public boolean isReady() {
        return ready;
    }

    protected static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Answers a load later on the main looper, as the SDK does: onReceiveAd or onFailedToReceiveAd.
    protected void answer(AdEventListener listener) {
        boolean filled = StartAppSDK.fill;
        post(() -> {
            ready = filled;
            if (listener == null) return;
            if (filled) listener.onReceiveAd(this); else listener.onFailedToReceiveAd(this);
        });
    }
}
