/*
 * Shows the points earned from spin, scratch card, video and extra rewards, read from the
 * "UserData" preferences, and offers a button that opens BlackWithdrawActivity. The preference
 * file is selected before any point is read, so every value shown comes from that store.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackViewHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    TextView luckyspinpoint, scratchpoint, videopoint, Extrapoint, withdraw;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_view_history_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before the getPoints calls below so that they read from "UserData".
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.viewHistory), true);
        new CommonAds().NativeAdd(BlackViewHistoryActivity.this, findViewById(R.id.NativeAdsContainer), findViewById(R.id.imgAds));
        luckyspinpoint = findViewById(R.id.luckyspinpoint);
        scratchpoint = findViewById(R.id.scratchpoint);
        videopoint = findViewById(R.id.videopointss);
        Extrapoint = findViewById(R.id.dailyattendancepoint);
        withdraw = findViewById(R.id.withdraw);
        withdraw.setOnClickListener(this);
        luckyspinpoint.setText(PrefMethods.getPoints("spintemp"));
        scratchpoint.setText(PrefMethods.getPoints("scratchcardTemp"));
        videopoint.setText(PrefMethods.getPoints("videotemp"));
        Extrapoint.setText(PrefMethods.getPoints("Extratemp"));
        new CommonAds().NativeBannerAdd120(BlackViewHistoryActivity.this, findViewById(R.id.ad_view));
    }


    @Override
    public void onClick(View v) {
        PrefMethods.musicPlayer(R.raw.click);
        // Only the withdraw button is registered with this listener; any other id just plays the
        // click sound.
        switch (v.getId()) {

            case R.id.withdraw:
                AllAdsKeyPlace.ChangeActivity(this, BlackWithdrawActivity.class, "false");
                break;
        }
    }

    /**
     * Adds nothing to the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
