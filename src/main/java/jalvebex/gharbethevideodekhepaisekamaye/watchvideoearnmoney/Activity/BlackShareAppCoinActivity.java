/*
 * Shows the stored "refCode" in tvRefCode and, on an Invite tap, sends a plain-text message
 * through the system share chooser. The message holds that code and a store address built from
 * this app's package name. The code is read again at tap time, so a value stored after the screen
 * opened is still used.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Invite screen: shows the referral code made by BlackHomeActivity and shares it with the store
 * link.
 */
public class BlackShareAppCoinActivity extends AppCompatActivity {

    public TextView tvRefCode;
    public Button btnInvite;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_share_app_coin_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        // Selects the "UserData" file that getRefCode and the toolbar's point count read from.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Invite Friends", true);

        tvRefCode = findViewById(R.id.tvRefCode);
        // An unset code shows as empty text.
        tvRefCode.setText(PrefMethods.getRefCode());
        btnInvite = findViewById(R.id.btnInvite);
        btnInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(btnInvite);
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, "Use my referral code " + PrefMethods.getRefCode()
                        + " and earn coins: https://play.google.com/store/apps/details?id=" + getPackageName());
                // createChooser shows the app picker on every tap, titled with the share_using
                // string, instead of reusing a default app.
                startActivity(Intent.createChooser(i, getString(R.string.share_using)));
            }
        });
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
