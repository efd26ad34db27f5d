/*
 * Acts as a gate in front of BlackVideoMainActivity. With no network it shows an alert that closes
 * the screen; within 300 minutes of the stored "video_extra_time" stamp it shows a full-screen
 * dialog counting down the rest of the wait; otherwise it registers for language data and opens
 * the main screen at once. CheckTime stores the remaining milliseconds in the time field, which
 * display_dialog then hands to startTimer, so it must run first. onGetLanguages fills the shared
 * video language list and restamps the time, which starts a new wait.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.BlackVideoMainActivity;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah.ApiGetLanguages;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.activity.splah.OnGetLanguage;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangData;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.VideoStatusData.model.getLanguage.LangItem;

public class BlackVideoSplashActivity extends Activity implements OnGetLanguage {

    Dialog dialog;
    TextView reward_text, dialog_title, dialog_wait_message;
    LinearLayout dialog_btn;
    ImageView dialog_image;
    /**
     * Selects the countdown text in display_dialog; only the CheckTime branch of onCreate sets it
     * to true.
     */
    Boolean Display_Timer = false;
    /**
     * Remaining wait in milliseconds, written by CheckTime as a side effect.
     */
    long time;
    CountDownTimer countDownTimer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_splash_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The network check comes first, so an offline user sees the alert even while a wait is
        // running.
        if (!isInternetOn()) {
            showNetworkAlert();
        } else if (CheckTime("video_extra_time")) {
            Display_Timer = true;
            display_dialog();
        } else {
            getLanguages();
            Display_Timer = false;
            startActivity(new Intent(BlackVideoSplashActivity.this, BlackVideoMainActivity.class));
            finish();
        }
    }

    // true while the 300-minute wait since the stored time has not yet passed
    private boolean CheckTime(String Key) {
        long oldTime = PrefMethods.getLong(Key, 0);
        // A zero or missing stamp means no language load has been recorded yet, so there is no
        // wait.
        if (oldTime <= 0)
            return false;

        // Example: a stamp 100 minutes old gives 18,000,000 minus 6,000,000 = 12,000,000 ms (200
        // minutes) left, so true; a stamp 301 minutes old gives a negative value and false.
        time = TimeUnit.MINUTES.toMillis(300) - (getCurrentTime() - oldTime);
        return time >= 0;
    }

    private long getCurrentTime() {
        return new Date().getTime();
    }

    private void display_dialog() {
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        AllAdsKeyPlace.LoadInterstitialAds(BlackVideoSplashActivity.this);
        new CommonAds().ShowDialogNativeAdd(BlackVideoSplashActivity.this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Back cannot close this dialog; only the button, which also finishes the activity,
        // dismisses it.
        dialog.setCancelable(false);
        dialog_image = dialog.findViewById(R.id.dialog_image);
        reward_text = dialog.findViewById(R.id.reward_text);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message = dialog.findViewById(R.id.dialog_wait_message);
        dialog_btn = dialog.findViewById(R.id.dialog_btn);
        if (Display_Timer) {
            dialog_title.setText("Sorry");
            dialog_wait_message.setVisibility(View.VISIBLE);
            dialog_wait_message.setText("Please try after");
            dialog_image.setImageResource(R.drawable.ic_happy_emoji);
            // Ticks once a second, starting from the value CheckTime computed just before.
            startTimer(time, 1000);
        }

        dialog_btn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        dialog.show();
    }

    public void startTimer(long time, long interval) {
        countDownTimer = new CountDownTimer(time, interval) {
            public void onTick(long millisUntilFinished) {
                // Example: 3,725,000 ms left gives 3725 s, that is 1 hour, 2 minutes and 5
                // seconds, shown as "1:2:5" because the parts are not zero-padded.
                int seconds = (int) (millisUntilFinished / 1000);
                int hours = seconds / 3600;
                int minutes = (seconds - (hours * 3600)) / 60;
                int sec = seconds - (hours * 3600) - (minutes * 60);
                reward_text.setText(hours + ":" + minutes + ":" + sec);
            }

            public void onFinish() {
                reward_text.setText("00:00:00");
                // When the wait ends the activity registers for language data and goes on to the
                // main screen, the same as the no-wait branch in onCreate.
                ApiGetLanguages.getInstance().setListener(BlackVideoSplashActivity.this);
                startActivity(new Intent(BlackVideoSplashActivity.this, BlackVideoMainActivity.class));
                finish();
                this.cancel();
            }
        }.start();

    }

    public void getLanguages() {
        if (isInternetOn()) {
            ApiGetLanguages.getInstance().setListener(this);
        } else {
            showNetworkAlert();
        }
    }

    /**
     * Any exception while querying connectivity is treated as offline.
     */
    public boolean isInternetOn() {
        boolean connected = false;
        try {

            ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo nwInfo = connMgr.getActiveNetworkInfo();
            connected = nwInfo != null && nwInfo.isConnected();
        } catch (Exception ignored) {

        }
        return connected;
    }

    public void showNetworkAlert() {
        // Failures while showing the alert are caught and only logged, so the screen then stays
        // open without it.
        try {
            new androidx.appcompat.app.AlertDialog.Builder(this).setMessage(R.string.check_internet)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).show();
        } catch (Exception e) {
            Log.d("BadTokenException:::", "" + e.getMessage());
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onFinish from starting the main screen after this activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onGetLanguages(LangData langData) {
        // One shared "All" item is put first in each of the four category lists.
        LangItem objects = new LangItem();
        objects.setName("All");

        ArrayList<LangItem> mLanguages = langData.getVideoCategories();
        ArrayList<LangItem> dplanguages = langData.getDpCategories();
        ArrayList<LangItem> jokeLanguages = langData.getJokeCategories();
        ArrayList<LangItem> textLanguages = langData.getTextCategories();

        // Only the video list reaches the shared Vlanguages; clearing first keeps repeated
        // callbacks from piling up duplicates.
        MainAppController.getInstance().Vlanguages.clear();

        mLanguages.add(0, objects);
        dplanguages.add(0, objects);
        jokeLanguages.add(0, objects);
        textLanguages.add(0, objects);

        MainAppController.getInstance().Vlanguages.addAll(mLanguages);
        // Stamping the current time here is what makes CheckTime show the 300-minute wait on later
        // launches.
        PrefMethods.putLong("video_extra_time", getCurrentTime());


    }
}
