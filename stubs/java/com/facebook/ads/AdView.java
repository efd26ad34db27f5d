// Stand-in for the Facebook Audience Network SDK, written from this app's calls: no network, no fill
// unless a test turns it on with AdSettings.setStandInFill(true).
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdSettings.answer(this, listener, () -> addView(AdSettings.view(getContext(), true)));
    }
}
