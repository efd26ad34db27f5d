/*
 * Runs the slot machine: on first open it seeds the "slotSpin" counter, then each Spin tap reads
 * it and, at zero, opens the out-of-spin dialog instead of spinning. A spin draws three random
 * indexes into symbols and shows them. It scores them with slotPrize, lowers the counter by one
 * and adds the prize to "point" and "tempPoint". It then refreshes the toolbar and counter text
 * before the result dialog. The dialog's Watch button sets the counter back to 3 and shows an
 * interstitial; its other button only closes it.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

/**
 * Slot machine screen. Each spin uses one of the spins stored in "slotSpin" and draws one of six
 * symbols on each of the three reels.
 */
public class BlackSlotMachineActivity extends AppCompatActivity {

    /**
     * One generator shared by all spins; nextInt(6) yields 0 to 5, each an index into symbols.
     */
    public static final Random random = new Random();
    /**
     * The drawn indexes, not these images, are what slotPrize compares.
     */
    private static final int[] symbols = {R.drawable.slot_1, R.drawable.slot_2, R.drawable.slot_3,
            R.drawable.slot_4, R.drawable.slot_5, R.drawable.slot_6};
    public ImageView imgReel1, imgReel2, imgReel3;
    public TextView tvSlotSpin;
    public Button btnSpin;
    /**
     * A new dialog is built each time the spins run out, so this field holds only the latest one.
     */
    public Dialog dialogOutOfSpin;

    /**
     * Three alike win 50 points, two alike 10, all different 0.
     */
    public static int slotPrize(int a, int b, int c) {
        // Example: (2,2,2) gives 50; this check must come first because three alike also matches
        // every pair test below.
        if (a == b && b == c) {
            return 50;
        }
        // Any one matching pair is enough: (4,1,4) gives 10, while (0,3,5) gives 0.
        if (a == b || b == c || a == c) {
            return 10;
        }
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_slot_machine_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        new CommonAds().NativeBannerAdd120(this, findViewById(R.id.ad_view));
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, "Slot Machine", true);

        // getPoints("slotSpin") gives "0" for a missing key too, so the first run is told apart by
        // the key's absence in "UserData" and starts with 3 spins, as many as Watch gives.
        if (!getSharedPreferences("UserData", MODE_PRIVATE).contains("slotSpin")) {
            PrefMethods.editor("slotSpin", "3");
        }

        imgReel1 = findViewById(R.id.imgReel1);
        imgReel2 = findViewById(R.id.imgReel2);
        imgReel3 = findViewById(R.id.imgReel3);
        tvSlotSpin = findViewById(R.id.tvSlotSpin);
        tvSlotSpin.setText("Spin Left: " + PrefMethods.getPoints("slotSpin"));
        btnSpin = findViewById(R.id.btnSpin);
        btnSpin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(btnSpin);
                // The counter is stored as a string and parsed here; onCreate has already seeded
                // it, so the first tap finds 3.
                int spin = Integer.parseInt(PrefMethods.getPoints("slotSpin"));
                if (spin == 0) {
                    showOutOfSpin();
                    return;
                }
                int a = random.nextInt(6), b = random.nextInt(6), c = random.nextInt(6);
                imgReel1.setImageResource(symbols[a]);
                imgReel2.setImageResource(symbols[b]);
                imgReel3.setImageResource(symbols[c]);
                int point = slotPrize(a, b, c);
                // A zero prize still uses up the spin and writes both point values back unchanged.
                PrefMethods.editor("slotSpin", String.valueOf(spin - 1));
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + point));
                PrefMethods.editor("tempPoint", String.valueOf(Integer.parseInt(PrefMethods.getTempPoint()) + point));
                // Refreshes the toolbar subtitle with the new point total.
                PrefMethods.toolbar(BlackSlotMachineActivity.this, "Slot Machine", true);
                tvSlotSpin.setText("Spin Left: " + PrefMethods.getPoints("slotSpin"));
                PrefMethods.resultDialog(BlackSlotMachineActivity.this, "You won " + point + " points!");
            }
        });
    }

    private void showOutOfSpin() {
        dialogOutOfSpin = new Dialog(this, R.style.PopupDialog);
        dialogOutOfSpin.setContentView(R.layout.dialog_out_of_slotspin);
        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogOutOfSpin.show();
        final TextView btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
        final TextView btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(btnWatch);
                // Sets the counter to 3 rather than adding to it; the counter text is refreshed by
                // hand, since nothing else updates it while this screen is open.
                PrefMethods.editor("slotSpin", "3");
                dialogOutOfSpin.dismiss();
                tvSlotSpin.setText("Spin Left: " + PrefMethods.getPoints("slotSpin"));
                // The interstitial is asked for only after the spins are stored and the dialog
                // dismissed.
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackSlotMachineActivity.this);
            }
        });
        btnLetter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(btnLetter);
                dialogOutOfSpin.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
