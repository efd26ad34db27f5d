// Stand-in for the Facebook Audience Network SDK, written from this app's calls: no network, no fill
// unless a test turns it on with AdSettings.setStandInFill(true).
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

public class AdSettings {
    private static boolean fill;

    public static void addTestDevice(String deviceIdHash) {
    }

    /** Not in the SDK: the test switch of this stand-in. With true, loads started later fill. */
    public static void setStandInFill(boolean on) {
        fill = on;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Answers a load later on the main looper, as the SDK does: onFill then onAdLoaded, or onError.
    static void answer(Ad ad, AdListener listener, Runnable onFill) {
        boolean filled = fill;
        post(() -> {
            if (filled) onFill.run();
            if (listener == null) return;
            if (filled) listener.onAdLoaded(ad); else listener.onError(ad, AdError.NO_FILL);
        });
    }

    // What a rendered ad shows: a plain "Ad" text when loaded, else an empty view
    static View view(Context context, boolean loaded) {
        if (!loaded) return new View(context);
        TextView text = new TextView(context);
        text.setText("Ad");
        return text;
    }
}
