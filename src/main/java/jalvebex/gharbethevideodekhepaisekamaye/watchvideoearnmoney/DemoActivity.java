/*
 * Shows the home layout full screen with ads. An interstitial is loaded and then shown on
 * creation, and a native ad is placed in the layout's native container together with its image
 * view.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;

public class DemoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_home_activity);

        // Here full screen is set after setContentView, with the window flag, on every API level.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AllAdsKeyPlace.LoadInterstitialAds(DemoActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(DemoActivity.this);

//        Native ADD
        FrameLayout NativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        new CommonAds().NativeAdd(DemoActivity.this,NativeAdsContainer, findViewById(R.id.imgAds));

    }
}
