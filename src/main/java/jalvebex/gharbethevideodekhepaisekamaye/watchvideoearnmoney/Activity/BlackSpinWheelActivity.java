/*
 * Runs a lucky-wheel screen. When spins remain and the tvTime label reads "Time Left: 00", a tap
 * on the spin button turns the wheel image by a random angle. When the animation ends, the final
 * angle goes through getSector to a point value, which is saved along with the spin and scratch
 * counters. Points, spins and counters live in PrefMethods as strings and are parsed to int on
 * each read, so every handler sees what the last one wrote. With no spins left, a tap offers a
 * refill dialog instead (timer at zero) or a wait dialog. Side tiles add 20 points after an ad or
 * open the scratch-card, video and extra-coin screens.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Random;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.MainAppController;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackSpinWheelActivity extends AppCompatActivity {

    /**
     * Static, so code outside this activity can reach the timer label and the video-ad tile. The
     * spin button compares tvTime's text with "Time Left: 00" to decide whether a spin or a refill
     * is allowed.
     */
    public static TextView tvTime, tvWatchVideoAd;
    public static LinearLayout llWatchVideoAds;
    /**
     * One generator shared by all instances, used only for the spin angle.
     */
    public static final Random random = new Random();
    public Dialog dialogTimer;
    public String firstTimeLogin = "false";
    public Activity activity;
    public Dialog dialogAdLoad, dialogOutOfSpin;
    LinearLayout llextra, llvideo, llscratch;

    /**
     * Point labels indexed by slice, starting with the slice that begins 15 degrees past zero.
     * getSector returns one of these, and onAnimationEnd parses it as the reward.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07", "08",
            "09", "10", "11", "12", "01"};
    public ImageView imgLuckyWheel;
    public ImageView imgSpinButton;
    public TextView tvSpin;
    /**
     * degree holds the absolute end angle of the last spin, from 7000 to 7359. degreeOld is the
     * angle the next animation starts from, so the wheel resumes where setFillAfter left it.
     */
    public int degree = 0, degreeOld = 0;

    /**
     * Half of a 30-degree slice, which is 15; getSector casts it to int, and that cast is exact
     * here.
     */
    private static final float HALF_SECTOR = 360f / 12 / 2;

    /**
     * Adds point to both the running total and tempPoint, then rebuilds the toolbar so the shown
     * balance matches. Both stored values must parse as int, or this throws NumberFormatException.
     */
    public void addCoins(int point) {

        int tempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + point;
        int totalScore = Integer.parseInt(PrefMethods.getPoints()) + point;
        PrefMethods.editor("point", String.valueOf(totalScore));
        PrefMethods.editor("tempPoint", String.valueOf(tempPoint));
        PrefMethods.toolbar(activity,getResources().getString(R.string.luckySpinner),true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_spin_wheel_activity);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        new CommonAds().Banner(this, findViewById(R.id.BannerAdsContainer));
        // Opens the UserData preferences before the spin count is read below for the label.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity,getResources().getString(R.string.luckySpinner),true);

        // firstTimeLogin stays "false" unless the launching intent carries extras; the value
        // "true" only relabels the result dialog's button to "Next".
        Bundle param = getIntent().getExtras();
        if (param != null) {
            firstTimeLogin = param.getString("firstTimeLogin");
        }
        tvSpin = findViewById(R.id.tvSpin);
        tvTime = findViewById(R.id.tvTime);

        llextra = findViewById(R.id.llextracoin);
        llvideo = findViewById(R.id.llwatchvideos);
        llscratch = findViewById(R.id.llscratchcard);
        llWatchVideoAds = findViewById(R.id.llWatchVideoAds);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideoAd);

        llWatchVideoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llWatchVideoAds);
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackSpinWheelActivity.this);
                // Starts the controller's video-ad timer and credits 20 points at once, in the
                // same click as the interstitial call.
                MainAppController.timerVideoAd_spin().start();
                addCoins(20);
            }
        });

        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackScratchCardActivity.class, "false");
            }
        });
        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackVideoSplashActivity.class, "false");
            }
        });
        llextra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llextra);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackGetExtraCoinActivity.class, "false");
            }
        });
        imgLuckyWheel = findViewById(R.id.imgLuckyWheel);
        imgSpinButton = findViewById(R.id.imgSpinButton);
        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
        PrefMethods.bounceContinue(imgSpinButton);

        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        }

        imgSpinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabled while the click is handled, and through a spin until the wheel stops.
                imgSpinButton.setEnabled(false);
                // No spins left: if the timer reads zero the user is offered a refill, otherwise a
                // wait dialog. The button is re-enabled at the end of this branch either way,
                // because no animation runs.
                if (Integer.parseInt(PrefMethods.getSpin()) == 0) {
                    PrefMethods.musicPlayer(R.raw.error);
                    if (tvTime.getText().toString().matches("Time Left: 00")) {
                        dialogOutOfSpin = new Dialog(activity, R.style.PopupDialog);
                        dialogOutOfSpin.setContentView(R.layout.dialog_out_of_slotspin);
                        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogOutOfSpin.show();

                        final TextView btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
                        final TextView btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);
                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.bounceClick(btnWatch);
                                dialogAdLoad = new Dialog(activity);
                                dialogAdLoad.setContentView(R.layout.layout_dialog_ad_load);
                                dialogAdLoad.setCancelable(false);
                                dialogAdLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                Glide.with(activity).load(R.drawable.ic_loading_gif_transparant).apply(new RequestOptions().centerCrop()).into((ImageView) dialogAdLoad.findViewById(R.id.imgLoading));
                                dialogAdLoad.show();
                                // The refill writes 3 to both spin and spinCount. The loading
                                // dialog shown just above is dismissed in the same call, so it is
                                // only up for this one handler run.
                                PrefMethods.editor("spin", "3");
                                PrefMethods.editor("spinCount", "3");
                                dialogAdLoad.dismiss();
                                dialogOutOfSpin.dismiss();
                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackSpinWheelActivity.this);
                                tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        });
                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.bounceClick(btnLetter);
                                dialogOutOfSpin.dismiss();
                            }
                        });
                    } else {
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();
                        final Button btnOk = dialogTimer.findViewById(R.id.btnOk);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");

                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogTimer.dismiss();
                            }
                        });
                    }
                    imgSpinButton.setEnabled(true);
                } else {

                    PrefMethods.bounceClick(imgSpinButton);

                    // Spins remain, but the wheel only turns when the timer label reads exactly
                    // "Time Left: 00"; otherwise the wait dialog below is shown.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Reduces the previous end angle to 0–359, so the new animation starts
                        // from the wheel's visible position instead of from zero.
                        degreeOld = degree % 360;

                        // we calculate random angel for rotation
                        degree = random.nextInt(360) + 7000;

                        // rotate the wheel.
                        RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF,
                                0.5f);
                        // The end angle of 7000 plus a random 0–359 makes about nineteen turns
                        // over 7 seconds, slowing down. Since 7000 % 360 is 160, a random 100 ends
                        // at 7100, which is 260 degrees on the dial.
                        rotateAnimation.setDuration(7000);
                        // Keeps the wheel at its end angle after the animation instead of snapping
                        // back to its layout rotation.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                PrefMethods.musicPlayer(R.raw.spin_wheel);
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // Defaults to 1 because getSector returns null for angles 1–14,
                                // which lie before the first slice. Integer.parseInt(null) throws
                                // NumberFormatException, which is caught below and leaves 1.
                                int point = 1;
                                try {
                                    // 360 minus the end angle gives the dial position now under
                                    // the fixed reference point. For degree 7100: 7100 % 360 =
                                    // 260, and 360 - 260 = 100, which falls in slice 2 (75–105)
                                    // and pays "04", 4 points. The argument ranges over 1–360, and
                                    // 345–360 maps to "01".
                                    point = Integer.parseInt(getSector(360 - (degree % 360)));
                                } catch (NumberFormatException e) {
                                }

                                // Every counter is read before any is written: the total and
                                // tempPoint gain the reward, spin drops by one, spinCount rises by
                                // one and scratchBySpin drops by one.
                                int tempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + point;
                                int spinCount = Integer.parseInt(PrefMethods.getSpinCount()) + 1;
                                int spin = Integer.parseInt(PrefMethods.getSpin());
                                int scratchBySpin = Integer.parseInt(PrefMethods.getScratchBySpin()) - 1;
                                int totalScore = Integer.parseInt(PrefMethods.getPoints()) + point;
                                PrefMethods.editor("point", String.valueOf(totalScore));
                                PrefMethods.editor("tempPoint", String.valueOf(tempPoint));
                                PrefMethods.editor("spin", String.valueOf(spin - 1));
                                // spintemp is read through getPoints with an explicit key and
                                // gains the same reward.
                                PrefMethods.editor("spintemp",
                                        (Integer.parseInt(
                                                PrefMethods.getPoints("spintemp")) +
                                                point) + "");
                                PrefMethods.editor("spinCount", String.valueOf(spinCount));
                                PrefMethods.editor("scratchBySpin", String.valueOf(scratchBySpin));
                                PrefMethods.toolbar(activity,getResources().getString(R.string.luckySpinner),true);
                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                // The label turns to the primary color once the last spin is used,
                                // matching what onResume shows for zero spins.
                                if (PrefMethods.getSpin().equals("0")) {
                                    tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
                                }
                                // Re-enables the spin button only here, after the counters are
                                // saved, so a second spin cannot start while the wheel is still
                                // turning.
                                imgSpinButton.setEnabled(true);
                                PrefMethods.musicPlayer(R.raw.dialog);
                                final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                                dialog.setContentView(R.layout.dialog_dailycheckspinscratch);
                                new CommonAds().ShowDialogNativeAdd(BlackSpinWheelActivity.this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setCancelable(false);
                                dialog.show();
                                TextView tvDescription = dialog.findViewById(R.id.tvDescription);
                                final Button button = dialog.findViewById(R.id.btnOk);
                                if (firstTimeLogin.equals("true")) {
                                    button.setText("Next");
                                }
                                // The scratch-card message appears only when the decremented
                                // scratchBySpin is exactly "0" as text; any other value, negatives
                                // included, shows just the points.
                                if (PrefMethods.getScratchBySpin().equals("0")) {
                                    tvDescription.setText("You won " + point + " points, and get 1 scratch card!");
                                } else {
                                    tvDescription.setText("You won " + point + " points!");
                                }
                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PrefMethods.musicPlayer(R.raw.click);
                                        PrefMethods.bounceClick(button);
                                        dialog.dismiss();
                                    }
                                });
                                // Starts the controller's spin timer after each completed spin.
                                MainAppController.timerSpin().start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                                });

                        imgLuckyWheel.startAnimation(rotateAnimation);

                    } else {
                        PrefMethods.musicPlayer(R.raw.error);
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        new CommonAds().ShowDialogNativeAdd(BlackSpinWheelActivity.this, dialogTimer.findViewById(R.id.NativeContainar), dialogTimer.findViewById(R.id.banner_layout));
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();
                        final Button button = dialogTimer.findViewById(R.id.btnOk);
                        TextView tvDescription = dialogTimer.findViewById(R.id.tvDescription);
                        tvDescription.setText("Please wait until 30 seconds to finish.");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PrefMethods.musicPlayer(R.raw.click);
                                dialogTimer.dismiss();
                            }
                        });
                        imgSpinButton.setEnabled(true);
                    }
                }
                // Restarts the button's idle bounce after every branch, including the ones that
                // only opened a dialog.
                PrefMethods.bounceContinue(imgSpinButton);
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Recolors the spin label each time the activity returns to the front: primary when the
        // stored count is "0", accent otherwise.
        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    /**
     * Maps an angle to a slice label, where slice i covers [(2i+1)·15, (2i+3)·15). So slice 0
     * spans 15–44 and slice 11 spans 345–374. The loop stops at the first match or after all
     * twelve slices, and returns null for 0–14 and for 375 or more.
     */
    public String getSector(int degrees) {
        int i = 0;
        String text = null;

        do {
            int start = (2 * i + 1) * (int) HALF_SECTOR;
            int end = (2 * i + 3) * (int) HALF_SECTOR;

            if (degrees >= start && degrees < end) {
                try {
                    text = sectors[i];
                } catch (Exception e) {
                    System.out.println("HHH..." + e.toString());
                }
            }
            i++;
        } while (text == null && i < sectors.length);

        return text;
    }

    @Override
    public void onBackPressed() {
        // Back presses go to AllAdsKeyPlace.BackPressWithAlternate instead of calling super.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
