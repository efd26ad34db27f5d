// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    static boolean fill;

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }

    /** Not in the SDK: the test switch of this stand-in. With true, loads started later fill. */
    public static void setStandInFill(boolean on) {
        fill = on;
    }
}
