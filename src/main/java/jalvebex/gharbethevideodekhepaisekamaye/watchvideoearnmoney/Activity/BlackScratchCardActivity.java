/*
 * Runs a scratch-card reward game backed by PrefMethods counters, each stored as a decimal string.
 * onCreate binds views into several static fields, draws a 1 to 20 reward with loadRandomNumber,
 * and shows either the card or a "no scratches left" message depending on the "scratch" value.
 * Scratching past the threshold adds the reward to the point totals, decrements the remaining
 * count, starts MainAppController's scratch timer and shows a dialog. The dialog's button clears
 * the card and draws the next reward. onResume repeats the card-or-message choice, and back press
 * is routed through AllAdsKeyPlace.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.ScratchCard;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackScratchCardActivity extends AppCompatActivity {

    public TextView tvPoints, tvScratch;
    public String rand;
    /**
     * Replaced by the intent extra when extras exist; when it is "true", the reward dialog's
     * button reads Next and leads to the dashboard.
     */
    public String firstTimeLogin = "false";
    public Activity activity;
    /**
     * These views are static, so each new instance rebinds them in onCreate and the most recently
     * created instance owns them.
     */
    public static LinearLayout llWatchVideo;
    public static LinearLayout llMessage;
    public static TextView tvWatchVideo, tvMessage, tvTimeScratch;
    public static Button btnWatch;

    LinearLayout llspin, llvideo, llextra;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_scratch_card_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(this);

        CommonAds commonAds = new CommonAds();
        commonAds.Banner(this, findViewById(R.id.BannerAdsContainer));

        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.scratchCard), true);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString gives null when the extras lack this key, which then replaces the "false"
            // default.
            firstTimeLogin = bundle.getString("firstTimeLogin");
        }
        mScratchCard = findViewById(R.id.scratchCard);
        tvPoints = findViewById(R.id.tvPoints);
        tvScratch = findViewById(R.id.tvScratch);
        tvTimeScratch = findViewById(R.id.tvTimeScratch);

        llWatchVideo = findViewById(R.id.llWatchVideo);
        tvWatchVideo = findViewById(R.id.tvWatchVideo);

        llMessage = findViewById(R.id.llMessage);
        tvMessage = findViewById(R.id.tvMessage);
        btnWatch = findViewById(R.id.btnWatch);

        llspin = findViewById(R.id.spiin);
        llvideo = findViewById(R.id.viideo);
        llextra = findViewById(R.id.extraa);
        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llspin);
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackSpinWheelActivity.class,"false");
            }
        });
        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackVideoSplashActivity.class,"false");
            }
        });
        llextra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llextra);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackGetExtraCoinActivity.class,"false");
            }
        });

        // The count is compared as text, so only the exact string "0" counts as no scratches left.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the remaining scratches to the fixed value 2 rather than adding to the
                // current count, then shows the card again.
                PrefMethods.editor("scratch", "2");
                tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackScratchCardActivity.this);
                tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
                llMessage.setVisibility(View.GONE);
                mScratchCard.setVisibility(View.VISIBLE);
                tvPoints.setVisibility(View.VISIBLE);
            }
        });

        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackScratchCardActivity.this);
                PrefMethods.bounceClick(llWatchVideo);
                MainAppController.timerVideoAd_scratch().start();
                // Adds a flat 15 points, e.g. a stored balance of "100" becomes "115"; parseInt
                // needs the stored value to be a decimal integer.
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 15));
            }
        });

        mScratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch_main));
        // The first reward is drawn before the listener is installed, so the value shown under the
        // card is the one paid out on the first scratch.
        rand = loadRandomNumber();
        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(ScratchCard scratchCard, float percent) {
                // Reward is granted once more than 20% of the card is scratched
                if (percent > 0.2) {
                    try {
                        mScratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);

                        // With tempPoint "30", rand "7", scratchCount "4" and scratch "2",
                        // tempPoint becomes 37, scratchCount 5 and scratch 1, while point and
                        // scratchcardTemp each grow by 7.
                        int tempPoint = (Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(rand));
                        int scratchCount = (Integer.parseInt(PrefMethods.getScratchCount()) + 1);
                        int scratchLeft = (Integer.parseInt(PrefMethods.getScratch()) - 1);
                        // tempPoint, scratchCount and scratchLeft are computed before any write,
                        // and each balance is read fresh when it is written.
                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(rand)));
                        PrefMethods.editor("tempPoint", String.valueOf(tempPoint));
                        PrefMethods.editor("scratchCount", String.valueOf(scratchCount));
                        PrefMethods.editor("scratch", String.valueOf(scratchLeft));
                        PrefMethods.editor("scratchcardTemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("scratchcardTemp")) + Integer.parseInt(rand)));

                        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                        PrefMethods.toolbar(activity, getResources().getString(R.string.scratchCard), true);

                        // The count is read back after the write, so the label turns to the accent
                        // color on the scratch that uses the last one.
                        if (PrefMethods.getScratch().equals("0")) {
                            tvScratch.setTextColor(getResources().getColor(R.color.colorAccent));
                        }

                        PrefMethods.musicPlayer(R.raw.dialog);

                        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                        dialog.setContentView(R.layout.dialog_dailycheckspinscratch);

                        // Starts loading the next interstitial while the reward dialog is showing.
                        AllAdsKeyPlace.LoadInterstitialAds(BlackScratchCardActivity.this);

                        new CommonAds().ShowDialogNativeAdd(BlackScratchCardActivity.this,
                                dialog.findViewById(R.id.NativeContainar),
                                dialog.findViewById(R.id.banner_layout));
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Not cancelable, so the dialog closes only through its button, which is
                        // also where the card is reset and the next reward is drawn.
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                        final Button button = dialog.findViewById(R.id.btnOk);
                        if (firstTimeLogin.equals("true")) {
                            button.setText("Next");
                        }
                        tvDescription.setText("You won " + rand + " points!");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {
                                    tvPoints.setVisibility(View.GONE);
                                    PrefMethods.bounceClick(button);
                                    dialog.dismiss();
                                    // Clears the card passed to the listener and draws a new rand,
                                    // which also updates tvPoints for the next round.
                                    scratchCard.clearCanvas();
                                    rand = loadRandomNumber();
                                    if (firstTimeLogin.equals("true")) {
                                        Intent intent = new Intent(activity, BlackDeshboardActivity.class);
                                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above
                                        // the dashboard when one is already in the task.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    }
                                } catch (Exception ignored) {

                                }
                            }
                        });

                        // The scratch timer starts after the dialog is shown, once per successful
                        // reward.
                        MainAppController.timerScratch().start();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    /**
     * Shows the drawn reward in tvPoints, under the card, as loadRandomNumber does.
     */
    @Override
    public void onResume() {
        super.onResume();
        // rand is drawn in onCreate before the first onResume, so this shows the reward waiting
        // under the card.
        tvPoints.setText(rand + " Pt");
        // Repeats the onCreate choice; the else branch also makes tvPoints visible again after the
        // dialog button hid it.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvPoints.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    /**
     * Declared here but bound in onCreate; the scratch listener and onResume read it.
     */
    public static ScratchCard mScratchCard;

    /**
     * nextInt(20) yields 0 to 19, so rewards range from 1 to 20; tvPoints is updated as a side
     * effect, so it must be bound before this is called.
     */
    public String loadRandomNumber() {
        String randomNumber = String.valueOf(new Random().nextInt(20) + 1);
        tvPoints.setText(randomNumber + " Pt");
        return randomNumber;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving the screen depends on what BackPressWithAlternate does.
        AllAdsKeyPlace.BackPressWithAlternate(BlackScratchCardActivity.this);
    }
}
