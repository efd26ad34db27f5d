// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

// Loads itself when made, as the SDK's banner does, and shows a plain "Ad" text only when filled.
public class Banner extends RelativeLayout {

    public Banner(Context context) {
        super(context);
        new StartAppAd(context).loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                TextView text = new TextView(getContext());
                text.setText("Ad");
                addView(text);
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
            }
        });
    }
}
