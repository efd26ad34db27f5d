/*
 * Runs a pick-three-of-six card game that pays random coins, guarded by a two-hour cooldown stored
 * in preferences under "get_extra_time". onCreate checks the cooldown first. While it is still
 * running, Display_Timer blocks every card and display_dialog shows a countdown. Otherwise each
 * card click draws a 5 to 50 coin value into total_coins, flips the card and flips one of the
 * three option markers. The third reveal saves the current time and opens the result dialog, which
 * adds total_coins to the "point" and "Extratemp" balances, while three tiles lead to the scratch
 * card, video and spin wheel screens.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackGetExtraCoinActivity extends AppCompatActivity implements View.OnClickListener {


    ImageView option1, option2, option3;
    Dialog dialog;

    TextView dialog_title;
    LinearLayout dialog_btn;
    ImageView dialog_image;
    /**
     * Set only in onCreate when the cooldown is still running. It stops card reveals in onClick
     * and switches display_dialog into countdown mode.
     */
    Boolean Display_Timer = false;
    /**
     * Milliseconds left of the cooldown, written by CheckTime and passed to startTimer. It holds a
     * usable value only after CheckTime has returned true.
     */
    long time;
    TextView reward_text, dialog_wait_message;
    /**
     * Click count that also chooses which option marker rotate_animation flips, so onClick must
     * increment it before calling rotate_animation.
     */
    int counter = 0;
    /**
     * Bounds for one card's payout; generate_random_number treats both as inclusive.
     */
    final int max = 50;
    final int min = 5;
    ImageView img_rotate, img_rotate1, img_rotate2, img_rotate3, img_rotate4, img_rotate5;
    TextView txt_rotate, txt_rotate1, txt_rotate2, txt_rotate3, txt_rotate4, txt_rotate5;
    /**
     * Sum of the coins drawn so far in this visit, which display_dialog credits. When the dialog
     * opens from onCreate it is still 0, so nothing is added to the balances then.
     */
    int total_coins = 0;
    LinearLayout llscratch, llvideo, llspin;
    CountDownTimer countDownTimer;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_get_extra_coin_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        ViewGroup adContainer = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this, adContainer);
        PrefMethods.toolbar(this, getResources().getString(R.string.getcoin), true);

        // Checked before the cards are wired, so a user returning within the two hours sees the
        // countdown dialog at once.
        if (CheckTime("get_extra_time")) {
            Display_Timer = true;
            display_dialog();
        }

        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);

        img_rotate = findViewById(R.id.img_rotate);
        img_rotate.setOnClickListener(this);

        img_rotate1 = findViewById(R.id.img_rotate1);
        img_rotate1.setOnClickListener(this);

        img_rotate2 = findViewById(R.id.img_rotate2);
        img_rotate2.setOnClickListener(this);

        img_rotate3 = findViewById(R.id.img_rotate3);
        img_rotate3.setOnClickListener(this);

        img_rotate4 = findViewById(R.id.img_rotate4);
        img_rotate4.setOnClickListener(this);

        img_rotate5 = findViewById(R.id.img_rotate5);
        img_rotate5.setOnClickListener(this);

        txt_rotate = findViewById(R.id.txt_rotate);
        txt_rotate1 = findViewById(R.id.txt_rotate1);
        txt_rotate2 = findViewById(R.id.txt_rotate2);
        txt_rotate3 = findViewById(R.id.txt_rotate3);
        txt_rotate4 = findViewById(R.id.txt_rotate4);
        txt_rotate5 = findViewById(R.id.txt_rotate5);

        llscratch = findViewById(R.id.llscratch);
        llvideo = findViewById(R.id.llwatch);
        llspin = findViewById(R.id.llspin);

        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackVideoSplashActivity.class, "false");
            }
        });

        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llspin);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackSpinWheelActivity.class, "false");
            }
        });
    }

    /**
     * Returns true while fewer than 120 minutes have passed since the stored timestamp, and leaves
     * the remainder in time. A stored 0 means never played and gives false. Example: played 30
     * minutes ago gives time = 7,200,000 - 1,800,000 = 5,400,000 ms, so true; played 3 hours ago
     * gives a negative time and false.
     */
    private boolean CheckTime(String key) {
        boolean timecheck = false;
        long times = PrefMethods.getLong(key, 0L);
        if (times > 0) {
            time = TimeUnit.MINUTES.toMillis(120) - (getCurrentTime() - times);
            if (time >= 0) {
                timecheck = true;
            }
        }
        return timecheck;
    }

    private long getCurrentTime() {
        return new Date().getTime();
    }

    @Override
    public void onClick(View view) {
        // Every click on a closed card counts; an opened card no longer listens. Only the first
        // three reveal a card, and later clicks do nothing; none does while the cooldown runs.
        counter++;
        if (counter < 4 && !Display_Timer) {
            switch (view.getId()) {
                case R.id.img_rotate:
                    txt_rotate.setVisibility(View.VISIBLE);
                    int coin1 = generate_random_number();
                    txt_rotate.setText(coin1 + " coins");
                    rotate_animation(img_rotate);
                    break;
                case R.id.img_rotate1:
                    txt_rotate1.setVisibility(View.VISIBLE);
                    int coin2 = generate_random_number();
                    txt_rotate1.setText(coin2 + " coins");
                    rotate_animation(img_rotate1);
                    break;
                case R.id.img_rotate2:
                    txt_rotate2.setVisibility(View.VISIBLE);
                    int coin3 = generate_random_number();
                    txt_rotate2.setText(coin3 + " coins");
                    rotate_animation(img_rotate2);
                    break;

                case R.id.img_rotate3:
                    txt_rotate3.setVisibility(View.VISIBLE);
                    int coin4 = generate_random_number();
                    txt_rotate3.setText(coin4 + " coins");
                    rotate_animation(img_rotate3);
                    break;

                case R.id.img_rotate4:
                    txt_rotate4.setVisibility(View.VISIBLE);
                    int coin5 = generate_random_number();
                    txt_rotate4.setText(coin5 + " coins");
                    rotate_animation(img_rotate4);
                    break;

                case R.id.img_rotate5:
                    txt_rotate5.setVisibility(View.VISIBLE);
                    int coin6 = generate_random_number();
                    txt_rotate5.setText(coin6 + " coins");
                    rotate_animation(img_rotate5);
                    break;
            }
            view.setOnClickListener(null);
        }
    }

    /**
     * nextInt(46) yields 0 to 45, so after adding min each card pays 5 to 50 coins and three cards
     * total 15 to 150. Each value is added to total_coins as soon as it is drawn.
     */
    private int generate_random_number() {
        int num = (new Random().nextInt(max - min + 1) + min);
        total_coins += num;

        return num;
    }

    /**
     * Flips a card by squeezing its width to zero, swapping in the opened image at that point,
     * then growing it back. scaleUp starts from scaleDown's end listener, so the image swap
     * happens while the card is flat.
     */
    private void rotate_animation(ImageView imageView) {

        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator scaleUp = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);

        scaleDown.setInterpolator(new DecelerateInterpolator());
        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                imageView.setImageResource(R.drawable.ic_card_opened);
                scaleUp.start();
            }
        });
        scaleDown.start();
        // counter was already incremented in onClick, so the first reveal flips option1 and the
        // third reveal flips option3 and ends the round.
        if (counter == 1) {
            rotate_small_animation(option1);
        } else if (counter == 2) {
            rotate_small_animation(option2);
        } else {
            rotate_small_animation(option3);
            // The timestamp is saved before the dialog opens, so the cooldown starts even if the
            // user leaves at once. The dialog appears while the third card is still turning.
            PrefMethods.putLong("get_extra_time", getCurrentTime());
            display_dialog();
        }
    }

    private void display_dialog() {

        // Full-screen dialog that cannot be cancelled, so only dialog_btn closes it.
        dialog = new Dialog(this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        ViewGroup adLayout = dialog.findViewById(R.id.NativeContainar);
        ImageView imgad = dialog.findViewById(R.id.banner_layout);
        new CommonAds().ShowDialogNativeAdd(this, adLayout, imgad);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        dialog_image = dialog.findViewById(R.id.dialog_image);
        reward_text = dialog.findViewById(R.id.reward_text);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message = dialog.findViewById(R.id.dialog_wait_message);
        dialog_btn = dialog.findViewById(R.id.dialog_btn);

        reward_text.setText("You have earned " + total_coins + " Coins");
        // Credits the balances each time the dialog is built. Balances are stored as strings, so
        // Integer.parseInt throws if a stored value is not a decimal number.
        PrefMethods.editor("point", "" + (Integer.parseInt(PrefMethods.getPoints()) + total_coins));
        PrefMethods.editor("Extratemp", Integer.parseInt(PrefMethods.getPoints("Extratemp")) + total_coins + "");

        // Countdown mode: startTimer overwrites the earned-coins text in reward_text on every
        // tick.
        if (Display_Timer) {
            dialog_title.setText("Sorry");
            dialog_wait_message.setVisibility(View.VISIBLE);
            dialog_wait_message.setText("Please try after");
            dialog_image.setImageResource(R.drawable.ic_happy_emoji);
            startTimer(time, 1000);
        }

        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Drives the countdown shown in reward_text, ticking every countDownInterval milliseconds
     * until input runs out. The instance is kept in countDownTimer so onDestroy can stop it.
     */
    public void startTimer(long input, long countDownInterval) {
        countDownTimer = new CountDownTimer(input, countDownInterval) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {

                // Splits the remaining time without zero padding. For example 5,400,000 ms is 5400
                // s, which gives h = 1, m = 30, s = 0 and the text 1:30:0.
                int h = (int) (millisUntilFinished / 1000) / 3600;
                int m = (int) ((millisUntilFinished / 1000) - (h * 3600)) / 60;
                int s = (int) (millisUntilFinished / 1000) - (h * 3600) - m * 60;
                reward_text.setText(h + ":" + (m) + ":" + (s));

            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                reward_text.setText("00:00:00");
                this.cancel();
            }
        }.start();
    }

    /**
     * Same flip as rotate_animation, but applied to the small option markers and ending on the
     * ectra1 image.
     */
    private void rotate_small_animation(ImageView imageView) {
        ObjectAnimator scaleDown = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 0f);
        final ObjectAnimator scaleUp = ObjectAnimator.ofFloat(imageView, "scaleX", 0f, 1f);

        scaleDown.setInterpolator(new DecelerateInterpolator());
        scaleUp.setInterpolator(new AccelerateDecelerateInterpolator());

        scaleDown.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                imageView.setImageResource(R.drawable.ectra1);
                scaleUp.start();
            }
        });

        scaleDown.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not keep updating the dialog after the activity
        // is destroyed. The field is null when no cooldown was shown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
