package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Splash_exit.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Exit screen opened from the home screen's exit dialog: a thank-you note, a native ad and an
 * Exit button. Exit or Back closes the app.
 */
public class Sec_Launcher_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sec_launcher_activity);
        new CommonAds().NativeAdd(this, findViewById(R.id.NativeAdsContainer), findViewById(R.id.imgAds));
        findViewById(R.id.btnExit).setOnClickListener(v -> finishAffinity());
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
