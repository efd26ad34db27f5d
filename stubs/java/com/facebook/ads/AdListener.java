// Stand-in for the Facebook Audience Network SDK, written from this app's calls: no network, no fill
// unless a test turns it on with AdSettings.setStandInFill(true).
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
