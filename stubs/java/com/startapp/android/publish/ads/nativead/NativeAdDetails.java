// Stand-in for the StartApp SDK, written from this app's calls: no network, no fill unless a test
// turns it on with StartAppSDK.setStandInFill(true).
package com.startapp.android.publish.ads.nativead;

import android.graphics.Bitmap;

public class NativeAdDetails {
    private final Bitmap image = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);

    NativeAdDetails() {
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "A stand-in ad";
    }

    public Bitmap getImageBitmap() {
        return image;
    }

    public float getRating() {
        return 4f;
    }

    public String getPackacgeName() {
        return "com.example.ad";
    }
}
