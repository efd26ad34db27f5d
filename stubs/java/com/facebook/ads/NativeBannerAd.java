// Stand-in for the Facebook Audience Network SDK, written from this app's calls: no network, no fill
// unless a test turns it on with AdSettings.setStandInFill(true).
package com.facebook.ads;

import android.content.Context;

public class NativeBannerAd implements Ad {
    private NativeAdListener listener;
    boolean loaded;

    public NativeBannerAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener, () -> loaded = true);
    }
}
