// Stand-in for the Facebook Audience Network SDK, written from this app's calls: no network, no fill
// unless a test turns it on with AdSettings.setStandInFill(true).
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type { HEIGHT_120 }

    public static View render(Context context, NativeBannerAd ad, Type type) {
        return AdSettings.view(context, ad.loaded);
    }
}
