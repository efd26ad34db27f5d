/*
 * Converts coins into a chosen withdrawal amount. Each amount tile sets the coin cost in
 * rewarded_coins and calls display_dialog with the rupee amount, which opens either a payment form
 * or, if the stored points are below the cost, a "not enough coins" dialog. Submitting the form
 * with a contact number waits three seconds behind a progress dialog; Success_Dialog then
 * subtracts the cost from the stored points and shows the amount to be received. rewarded_coins
 * and rewarded_rs are shared fields, so onClick and display_dialog must set them before
 * Success_Dialog reads them.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.Add_Utils.PrefMethods;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.AllAdsKeyPlace;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.AdvertizeComnPoint.CommonAds;
import jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.R;

public class BlackWithdrawActivity extends AppCompatActivity implements View.OnClickListener {
    Dialog dialog;
    LinearLayout LL_100, LL_150, LL_200, LL_250, LL_300, LL_400, get_payment;
    EditText user_name, money, contact_number, email_id;
    ImageView user_image;
    /**
     * Coin cost of the tile last tapped; zero until a tile is chosen.
     */
    int rewarded_coins = 0;
    /**
     * Amount shown to the user, set from display_dialog's argument.
     */
    int rewarded_rs = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_withdraw_activity);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.tranfsermoney), true);
        AllAdsKeyPlace.LoadInterstitialAds(BlackWithdrawActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackWithdrawActivity.this);
        new CommonAds().NativeAdd(BlackWithdrawActivity.this, findViewById(R.id.NativeAdsContainer), findViewById(R.id.imgAds));
        LL_400 = findViewById(R.id.LL_400);
        LL_300 = findViewById(R.id.LL_300);
        LL_250 = findViewById(R.id.LL_250);
        LL_200 = findViewById(R.id.LL_200);
        LL_150 = findViewById(R.id.LL_150);
        LL_100 = findViewById(R.id.LL_100);

        LL_400.setOnClickListener(this);
        LL_300.setOnClickListener(this);
        LL_250.setOnClickListener(this);
        LL_200.setOnClickListener(this);
        LL_150.setOnClickListener(this);
        LL_100.setOnClickListener(this);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void display_dialog(int Rupees, Boolean dollar_check) {
        rewarded_rs = Rupees;
        // Points are stored as a string and parsed here. Example: with 20,000 points the 200 tile
        // (cost 20,000) passes because the test is inclusive, while the 250 tile (25,000) opens
        // the failure dialog.
        if (Integer.parseInt(PrefMethods.getPoints()) >= rewarded_coins) {
            dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.payment_dialog);
            dialog.show();
            user_image = dialog.findViewById(R.id.user_image);
            email_id = dialog.findViewById(R.id.email_id);
            user_name = dialog.findViewById(R.id.user_name);
            money = dialog.findViewById(R.id.amount);
            contact_number = dialog.findViewById(R.id.contact_number);
            get_payment = dialog.findViewById(R.id.get_payment);

            get_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the contact number is checked; the form's other fields are not read
                    // here.
                    if (!contact_number.getText().toString().equals("") && !contact_number.getText().toString().equals(null)) {
                        dialog.dismiss();
                        ProgressDialog progressDialog = new ProgressDialog(BlackWithdrawActivity.this);
                        progressDialog.setMessage("Please Wait");
                        progressDialog.show();
                        // The success step runs three seconds later on the UI thread, after the
                        // form dialog is gone, and it closes the progress dialog first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Success_Dialog(dollar_check);
                            }
                        }, 3000);
                    } else {
                        Toast.makeText(BlackWithdrawActivity.this, "Please enter the contact number", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // Every tile in onClick passes false, so these calls always show the rupee sign.
            if (dollar_check) {
                money.setText(rewarded_rs + " $");
            } else {
                money.setText(rewarded_rs + " ₹");
            }

        } else {
            dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.bjp_dialog);
            AllAdsKeyPlace.LoadInterstitialAds(BlackWithdrawActivity.this);
            new CommonAds().ShowDialogNativeAdd(BlackWithdrawActivity.this, dialog.findViewById(R.id.NativeContainar), dialog.findViewById(R.id.banner_layout));
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);
            LinearLayout dialog_btn;
            TextView dialog_title, reward_text;
            dialog_btn = dialog.findViewById(R.id.dialog_btn);
            dialog_title = dialog.findViewById(R.id.dialog_title);
            reward_text = dialog.findViewById(R.id.reward_text);
            ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
            dialog_image.setImageResource(R.drawable.paisa_fail);
            dialog_title.setText("Sorry");
            reward_text.setText("You have not enough coins");
            dialog_btn.setOnClickListener(v -> {
                PrefMethods.musicPlayer(R.raw.click);
                dialog.dismiss();
            });
            // This also turns cancelling back on, so back or an outside touch closes the dialog
            // despite setCancelable(false) above.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    public void Success_Dialog(Boolean dollar) {
        int oldpoint = Integer.parseInt(PrefMethods.getPoints());
        // Example: with 32,000 points, the 400 tile (cost 32,000) leaves 0.
        int newpoint = oldpoint - rewarded_coins;
        // The same new total goes to both "point" and "tempPoint" so the two keys agree.
        PrefMethods.editor("point", String.valueOf(newpoint));
        PrefMethods.editor("tempPoint", String.valueOf(newpoint));
        dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);
        LinearLayout dialog_btn;
        TextView dialog_title, reward_text;
        dialog_btn = dialog.findViewById(R.id.dialog_btn);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        reward_text = dialog.findViewById(R.id.reward_text);
        ImageView dialog_image = dialog.findViewById(R.id.dialog_image);
        dialog_image.setImageResource(R.drawable.bhajp);
        dialog_title.setText("Congratulations");
        if (dollar) {
            reward_text.setText("You are going to receive " + rewarded_rs + "$ in 2 business days");
        } else {
            reward_text.setText("You are going to receive " + rewarded_rs + "₹ in 2 business days");
        }

        // Closing with the button also finishes the activity; an outside touch only dismisses the
        // dialog and leaves the tiles on screen.
        dialog_btn.setOnClickListener(v -> {
            dialog.dismiss();
            finish();

        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The cost must be set before display_dialog, because that method compares against this
        // field and Success_Dialog later subtracts it.
        switch (v.getId()) {
            case R.id.LL_400:
                rewarded_coins = 32000;
                display_dialog(400, false);
                break;
            case R.id.LL_300:
                rewarded_coins = 30000;
                display_dialog(300, false);
                break;
            case R.id.LL_250:
                rewarded_coins = 25000;
                display_dialog(250, false);
                break;
            case R.id.LL_200:
                rewarded_coins = 20000;
                display_dialog(200, false);
                break;
            case R.id.LL_150:
                rewarded_coins = 18000;
                display_dialog(150, false);
                break;
            case R.id.LL_100:
                rewarded_coins = 15000;
                display_dialog(100, false);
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
