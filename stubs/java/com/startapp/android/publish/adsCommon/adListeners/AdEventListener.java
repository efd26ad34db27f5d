// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.adsCommon.adListeners;

import com.startapp.android.publish.adsCommon.Ad;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
