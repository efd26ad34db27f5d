package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils;

import android.app.Application;
import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.Locale;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackScratchCardActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity.BlackSpinWheelActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangItem;

/**
 * The app's Application: opens the UserData preferences for PrefMethods, keeps the video
 * languages, and builds the 30-second timers of the spin wheel and scratch card screens. The
 * timers write into those screens' static views, that is into the newest instance of each.
 */
public class MainAppController extends Application {

    private static MainAppController instance;
    public ArrayList<LangItem> Vlanguages = new ArrayList<>();

    public static MainAppController getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PrefMethods.sharedPreferences("UserData");
    }

    /** "Time Left: NN", NN the whole seconds still to go. */
    private static String timeLeft(long millisUntilFinished) {
        return String.format(Locale.US, "Time Left: %02d", (millisUntilFinished + 999) / 1000);
    }

    public static CountDownTimer timerSpin() {
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                BlackSpinWheelActivity.tvTime.setText(timeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                BlackSpinWheelActivity.tvTime.setText("Time Left: 00");
            }
        };
    }

    public static CountDownTimer timerScratch() {
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                BlackScratchCardActivity.tvTimeScratch.setText(timeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                BlackScratchCardActivity.tvTimeScratch.setText("Time Left: 00");
            }
        };
    }

    /** Keeps llWatchVideoAds disabled while counting on tvWatchVideoAd, then restores its label. */
    public static CountDownTimer timerVideoAd_spin() {
        final CharSequence label = BlackSpinWheelActivity.tvWatchVideoAd.getText();
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                BlackSpinWheelActivity.llWatchVideoAds.setEnabled(false);
                BlackSpinWheelActivity.tvWatchVideoAd.setText(timeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                BlackSpinWheelActivity.tvWatchVideoAd.setText(label);
                BlackSpinWheelActivity.llWatchVideoAds.setEnabled(true);
            }
        };
    }

    /** Keeps llWatchVideo disabled while counting on tvWatchVideo, then restores its label. */
    public static CountDownTimer timerVideoAd_scratch() {
        final CharSequence label = BlackScratchCardActivity.tvWatchVideo.getText();
        return new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                BlackScratchCardActivity.llWatchVideo.setEnabled(false);
                BlackScratchCardActivity.tvWatchVideo.setText(timeLeft(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                BlackScratchCardActivity.tvWatchVideo.setText(label);
                BlackScratchCardActivity.llWatchVideo.setEnabled(true);
            }
        };
    }
}
