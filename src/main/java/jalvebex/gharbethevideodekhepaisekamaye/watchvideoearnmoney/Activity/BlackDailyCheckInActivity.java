/*
 * Runs the daily check-in screen: after the usual full-screen layout, ads and toolbar setup, the
 * button's handler asks CheckTime whether the 24-hour wait since the stored "daily_check_time" is
 * still running. While it runs, the handler shows the milliseconds that CheckTime left in the
 * field time as hours:minutes:seconds. Otherwise it saves the current time and raises both "point"
 * and "tempPoint". The field time is shared state, so it is meaningful only right after CheckTime
 * returned true.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Daily check-in screen: the Check-in button credits 10 points once per 24 hours.
 */
public class BlackDailyCheckInActivity extends AppCompatActivity {

    public Button btnCheckIn;
    /**
     * Milliseconds still to wait, written by CheckTime and read by the click handler just after
     * CheckTime returns true.
     */
    long time;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_daily_check_in_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        // Points PrefMethods at the "UserData" file before any read below; the toolbar's subtitle
        // reads the points from it.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Daily Check-in", true);

        btnCheckIn = findViewById(R.id.btnCheckIn);
        btnCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(btnCheckIn);
                if (CheckTime("daily_check_time")) {
                    long s = time / 1000;
                    // Example: 3,723,000 ms left gives s = 3723, shown as "Come back after 1:2:3";
                    // the parts are not zero-padded.
                    PrefMethods.resultDialog(BlackDailyCheckInActivity.this, "Come back after " + (s / 3600) + ":" + (s % 3600 / 60) + ":" + (s % 60));
                    return;
                }
                // Saving the time before crediting starts the new 24-hour wait; points are kept as
                // strings, so each is parsed, raised by 10 and written back.
                PrefMethods.putLong("daily_check_time", new Date().getTime());
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 10));
                PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + 10));
                // Run again so the toolbar subtitle shows the new point total.
                PrefMethods.toolbar(BlackDailyCheckInActivity.this, "Daily Check-in", true);
                PrefMethods.resultDialog(BlackDailyCheckInActivity.this, "You won 10 points!");
            }
        });
    }

    /**
     * True while less than 24 hours have passed since the saved check-in; time then holds the ms
     * left. A missing key reads as 0 and gives false.
     */
    private boolean CheckTime(String key) {
        long times = PrefMethods.getLong(key, 0L);
        if (times > 0) {
            // Example: saved 20 hours ago gives 86,400,000 − 72,000,000 = 14,400,000 ms (4 hours)
            // and true; after 24 hours the value turns negative and the result is false.
            time = TimeUnit.HOURS.toMillis(24) - (new Date().getTime() - times);
            return time > 0;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
